/*
 * Describes a service, whether it can be booked and an optional staff choice, and parcels these
 * fields in declaration order.
 */
package appointments2

import android.os.Parcel
import android.os.Parcelable

data class ServiceView(
    val id: Long,
    val name: String,
    val isBookable: Boolean,
    val staff: StaffView?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceView> = object : Parcelable.Creator<ServiceView> {
            override fun createFromParcel(parcel: Parcel): ServiceView =
                ServiceView(
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readInt() != 0,
                    parcel.readParcelable<StaffView>(ServiceView::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<ServiceView?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // isBookable is written as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isBookable) 1 else 0)
        // The class name written here lets the reader rebuild the exact StaffView subclass, or
        // null.
        parcel.writeParcelable(staff, flags)
    }
}
