/*
 * Decodes a StreetViewPanoramaOrientation from safe-parcel data: field id 2 is read as tilt and id
 * 3 as bearing, other ids are skipped, and a missing field stays 0. ensureAtEnd then checks that
 * reading stopped on the object's boundary.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StreetViewPanoramaOrientationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaOrientation[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                tilt = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaOrientation(tilt, bearing);
    }
}
