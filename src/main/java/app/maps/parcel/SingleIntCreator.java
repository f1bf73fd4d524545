/*
 * Decodes a SingleInt from safe-parcel data: it walks field headers up to the object's end, keeps
 * the int stored under field id 2 and skips every other field. A parcel without id 2 yields 0, and
 * if id 2 appears twice the later value wins.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SingleIntCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SingleInt[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SingleInt(value);
    }
}
