/*
 * Rebuilds a ParcelData from a parcel in the SafeParcel layout. It reads the object header to
 * learn where the object ends, then reads field headers until that position and dispatches on each
 * field id. Ids 1 to 4 fill ints, id 5 fills the long, and fields that are absent stay 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for ParcelData: four int fields (ids 1-4) and a long field (id 5).
 */
public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        long id = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, so a header of 0x00040002
            // selects case 2.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    id = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Fields with any other id are passed over by their encoded size rather than
                    // misread.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position reported by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelData(first, second, third, fourth, id);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelData[size];
    }
}
