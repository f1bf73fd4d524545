/*
 * Decodes a StreetViewPanoramaCamera from safe-parcel data, reading field ids 2, 3 and 4 as floats
 * for zoom, tilt and bearing, skipping other ids and leaving any missing one at 0.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StreetViewPanoramaCameraCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float zoom = 0.0f;
        float bearing = 0.0f;
        float tilt = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                zoom = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 3) {
                tilt = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes zoom, tilt, bearing, which is field-id order and not the order the
        // locals are declared in; mixing them up would still compile.
        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }
}
