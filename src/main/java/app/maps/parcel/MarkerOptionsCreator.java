/*
 * Rebuilds a MarkerOptions from a Parcel in the safe-parcel format. The object header gives the
 * position where this object's data ends. The loop then reads one field header at a time and
 * dispatches on its id to a typed read, and the collected values go to the MarkerOptions
 * constructor in one call. Ids with no case are skipped, and an id that never appears keeps its
 * starting value below. newArray only allocates a typed array for Parcelable array reads.
 */
package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is a parcel position, not a length; the loop compares dataPosition against it, so
        // data after this object is never read here.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals are named after the parcel field ids they are read from.
        LatLng latLng = null;
        String field3 = null;
        String field4 = null;
        IBinder field5 = null;
        float field6 = 0.0f;
        float field7 = 0.0f;
        boolean field8 = false;
        boolean field9 = false;
        boolean field10 = false;
        float field11 = 0.0f;
        float field13 = 0.0f;
        float field15 = 0.0f;
        // Unlike the other fields, ids 12 and 14 start at 0.5 and 1.0, so a parcel that omits them
        // still yields those values rather than zero.
        float field12 = 0.5f;
        float field14 = 1.0f;
        float field21 = 0.0f;
        int field17 = 0;
        int field19 = 0;
        IBinder field18 = null;
        String field20 = null;
        // Reads until the end offset from validateObjectHeader; each branch must consume exactly its own
        // field or every later header is misread.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The id picks which reader runs; the whole header is passed on because it also
            // carries the field's size, which the readers use to advance past the field.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 17:
                    field17 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    field18 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 19:
                    field19 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    field20 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    field21 = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Ids 1 and 16, and any id above 21, have no case and land here, so they are
                    // consumed without being kept.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop stopped anywhere but exactly at end, for example when a field read
        // past the object's declared size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in field-id order with 16 absent; the many float arguments are easy to swap
        // by mistake, and the compiler cannot catch it.
        return new MarkerOptions(latLng, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field17, field18, field19, field20, field21);
    }
}
