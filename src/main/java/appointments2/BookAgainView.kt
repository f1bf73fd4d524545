/*
 * Holds the data for booking an appointment again and moves it across Android parcels. Fields are
 * written and read in one fixed order, so writeToParcel and createFromParcel must change together.
 */
package appointments2

import android.os.Parcel
import android.os.Parcelable

data class BookAgainView(
    val appointmentId: Long,
    override val serviceId: Long,
    val serviceName: String,
    override val location: LocationView,
    override val staff: StaffView?,
    val hideStaffInfo: Boolean
) : BookAgainDetails, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookAgainView> = object : Parcelable.Creator<BookAgainView> {
            override fun createFromParcel(parcel: Parcel): BookAgainView =
                BookAgainView(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString() as String,
                    LocationView.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<StaffView>(BookAgainView::class.java.classLoader),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<BookAgainView?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(appointmentId)
        parcel.writeLong(serviceId)
        parcel.writeString(serviceName)
        // Location is written inline with no class marker; this works because its type is fixed
        // and the reader calls LocationView.CREATOR directly.
        location.writeToParcel(parcel, flags)
        // writeParcelable records the StaffView subtype's class name, so readParcelable can
        // rebuild the right subtype or null.
        parcel.writeParcelable(staff, flags)
        parcel.writeInt(if (hideStaffInfo) 1 else 0)
    }
}
