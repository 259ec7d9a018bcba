package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for ParcelData: four int fields (ids 1-4) and a long field (id 5).
 */
public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data; fields are read until it is reached.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int accuracyInMonths = 0;
        int state = 0;
        int serialNumber = 0;
        int inOneToMM = 0;
        long keyId = 0L;
        while (parcel.dataPosition() < i) {
            int n2 = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Absent fields
            // stay 0; a repeated id keeps the last value.
            switch ((char) n2) {
                case 1:
                    accuracyInMonths = SafeParcelReader.readInt(parcel, n2);
                    break;
                case 2:
                    state = SafeParcelReader.readInt(parcel, n2);
                    break;
                case 3:
                    serialNumber = SafeParcelReader.readInt(parcel, n2);
                    break;
                case 4:
                    inOneToMM = SafeParcelReader.readInt(parcel, n2);
                    break;
                case 5:
                    keyId = SafeParcelReader.readLong(parcel, n2);
                    break;
                default:
                    // Unknown ids are skipped so data with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, n2);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ParcelData(accuracyInMonths, state, serialNumber, inOneToMM, keyId);
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelData[i];
    }
}
