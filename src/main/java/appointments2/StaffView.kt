/*
 * Models a staff choice as a sealed hierarchy: one practitioner type with its own id, initials and
 * photo URL, and three generic options whose id, initials and photo URL are set by their
 * constructors. Each subtype has its own CREATOR and the base has none, so a StaffView is written
 * with writeParcelable and read with readParcelable, which uses the stored class name to pick the
 * subtype's CREATOR.
 */
package appointments2

import android.os.Parcel
import android.os.Parcelable

/**
 * The properties are open so each subtype supplies its own values; the generic subtypes pass
 * constants here for id, initials and photoUrl.
 */
sealed class StaffView(
    open val id: Long,
    open val name: String,
    open val initials: String,
    open val photoUrl: String,
    open val skipPhoto: Boolean
) : Parcelable {

    /**
     * This is the only subtype that sends every field through the parcel: a long, three strings,
     * then skipPhoto as an int.
     */
    data class StaffPractitionerView(
        override val id: Long,
        override val name: String,
        override val initials: String,
        override val photoUrl: String,
        override val skipPhoto: Boolean
    ) : StaffView(id, name, initials, photoUrl, skipPhoto) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StaffPractitionerView> = object : Parcelable.Creator<StaffPractitionerView> {
                // The non-null casts mean a null string in the parcel fails the read instead of
                // giving a null field.
                override fun createFromParcel(parcel: Parcel): StaffPractitionerView =
                    StaffPractitionerView(
                        parcel.readLong(),
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<StaffPractitionerView?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeString(initials)
            parcel.writeString(photoUrl)
            // skipPhoto is written as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (skipPhoto) 1 else 0)
        }
    }

    // The generic staff options use fixed negative ids and carry no initials or photo
    data class AnyStaffView(override val name: String, override val skipPhoto: Boolean) : StaffView(-10, name, "", "", skipPhoto) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnyStaffView> = object : Parcelable.Creator<AnyStaffView> {
                override fun createFromParcel(parcel: Parcel): AnyStaffView =
                    AnyStaffView(parcel.readString() as String, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<AnyStaffView?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Only name and skipPhoto are written; when read back, the constructor restores id -10 and
         * the empty initials and photo URL, so those never travel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (skipPhoto) 1 else 0)
        }
    }

    data class MaleStaffView(override val name: String, override val skipPhoto: Boolean) : StaffView(-20, name, "", "", skipPhoto) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaleStaffView> = object : Parcelable.Creator<MaleStaffView> {
                override fun createFromParcel(parcel: Parcel): MaleStaffView =
                    MaleStaffView(parcel.readString() as String, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<MaleStaffView?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Uses the same two-field layout as AnyStaffView; the id comes back as -20 from the
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (skipPhoto) 1 else 0)
        }
    }

    data class FemaleStaffView(override val name: String, override val skipPhoto: Boolean) : StaffView(-30, name, "", "", skipPhoto) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FemaleStaffView> = object : Parcelable.Creator<FemaleStaffView> {
                override fun createFromParcel(parcel: Parcel): FemaleStaffView =
                    FemaleStaffView(parcel.readString() as String, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<FemaleStaffView?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Uses the same two-field layout; the id is restored as -30.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (skipPhoto) 1 else 0)
        }
    }

}
