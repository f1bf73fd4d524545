package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SingleIntCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SingleInt[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            // Only id 2 is read; if it is absent the value stays 0, and if it repeats the last one
            // wins.
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new SingleInt(value);
    }
}
