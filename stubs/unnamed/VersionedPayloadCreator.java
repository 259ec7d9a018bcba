// Stands in for the Play services creator of VersionedPayload: version (id 1) and payload (id 2).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedPayloadCreator implements Parcelable.Creator<VersionedPayload> {
    @Override
    public VersionedPayload createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        PayloadData payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    payload = SafeParcelReader.createParcelable(parcel, header, PayloadData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionedPayload(version, payload);
    }

    @Override
    public VersionedPayload[] newArray(int size) {
        return new VersionedPayload[size];
    }
}
