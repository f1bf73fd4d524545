/*
 * Appointment model shown on cards and passed between components as a Parcelable. Equality,
 * hashing and the text form are hand-written over the ten constructor properties. Parceling writes
 * them in a fixed order that CREATOR reads back in the same order. The staff and service id used
 * for booking again come from the first service.
 */
package appointments2

import android.os.Parcel
import android.os.Parcelable
import app.common.section.SectionItemFactory
import org.threeten.bp.LocalDateTime

class AppointmentView(
        val id: Long,
        val date: LocalDateTime,
        val endDateTime: LocalDateTime,
        val time: String,
        override val location: LocationView,
        val packageName: String?,
        val totalPrice: String,
        val services: List<ServiceView>,
        val hideStaffInfo: Boolean,
        val confirmable: Boolean
) : SectionItemFactory, BookAgainDetails, Parcelable {

    /**
     * Both are null when services is empty, since getOrNull(0) returns null.
     */
    override val staff: StaffView? = services.getOrNull(0)?.staff
    override val serviceId: Long? = services.getOrNull(0)?.id

    val cachedId: Long = id

    /**
     * Derived staff, serviceId and cachedId are left out, because they follow from services and
     * id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentView) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (endDateTime != other.endDateTime) return false
        if (time != other.time) return false
        if (location != other.location) return false
        if (packageName != other.packageName) return false
        if (totalPrice != other.totalPrice) return false
        if (services != other.services) return false
        if (hideStaffInfo != other.hideStaffInfo) return false
        if (confirmable != other.confirmable) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, using the usual multiply-by-31 scheme, so equal
     * views hash equally. A null packageName counts as 0, and booleans count as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + endDateTime.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + services.hashCode()
        result = 31 * result + (if (hideStaffInfo) 1 else 0)
        result = 31 * result + (if (confirmable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AppointmentView(" +
                "id=$id, " +
                "date=$date, " +
                "endDateTime=$endDateTime, " +
                "time=$time, " +
                "location=$location, " +
                "packageName=$packageName, " +
                "totalPrice=$totalPrice, " +
                "services=$services, " +
                "hideStaffInfo=$hideStaffInfo, " +
                "confirmable=$confirmable" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is a contract with createFromParcel: any field added or moved here must move
     * there too. Services go as a count followed by each item, and booleans go as 1 or 0 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeSerializable(date)
            writeSerializable(endDateTime)
            writeString(time)
            location.writeToParcel(dest, flags)
            writeString(packageName)
            writeString(totalPrice)
            writeInt(services.size)
            services.forEach { it.writeToParcel(dest, flags) }
            writeInt(if (hideStaffInfo) 1 else 0)
            writeInt(if (confirmable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentView> = object : Parcelable.Creator<AppointmentView> {
            // Reads fields back in write order. time and totalPrice must be non-null or a
            // NullPointerException is thrown, while packageName may be null. A count of 3 makes
            // the map read three ServiceView records.
            override fun createFromParcel(p: Parcel): AppointmentView {
                return AppointmentView(
                        p.readLong(),
                        p.readSerializable() as LocalDateTime,
                        p.readSerializable() as LocalDateTime,
                        p.readString() ?: throw NullPointerException(),
                        LocationView.CREATOR.createFromParcel(p),
                        p.readString(),
                        p.readString() ?: throw NullPointerException(),
                        (0 until p.readInt()).map { ServiceView.CREATOR.createFromParcel(p) },
                        p.readInt() != 0,
                        p.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AppointmentView>(size)
        }
    }
}
