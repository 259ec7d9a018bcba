// Stands in for the Play services safe parcelable a VersionedPayload carries: one text value.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadData extends ParcelableBase {
    public static final Parcelable.Creator<PayloadData> CREATOR = new Parcelable.Creator<PayloadData>() {
        @Override
        public PayloadData createFromParcel(Parcel parcel) {
            return new PayloadData(parcel.readString());
        }

        @Override
        public PayloadData[] newArray(int size) {
            return new PayloadData[size];
        }
    };

    public final String value;

    public PayloadData(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
