/*
 * Holds a location's display text and writes it into an Android parcel as four strings in field
 * order, which CREATOR reads back in that same order.
 */
package appointments2

import android.os.Parcel
import android.os.Parcelable

data class LocationView(
    val name: String,
    val accountName: String,
    val phone: String?,
    val fullAddress: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationView> = object : Parcelable.Creator<LocationView> {
            override fun createFromParcel(parcel: Parcel): LocationView =
                LocationView(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString() as String
                )

            override fun newArray(size: Int): Array<LocationView?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(accountName)
        // Phone is the only nullable field; the other three reads cast to String, so a null string
        // in their place fails the read.
        parcel.writeString(phone)
        parcel.writeString(fullAddress)
    }
}
