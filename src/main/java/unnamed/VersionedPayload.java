/*
 * Parcelable that pairs an int version with a PayloadData. writeToParcel writes them as fields 1
 * and 2 between a header opened and closed by ParcelWriter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedPayload
extends ParcelableBase {
    public static final Parcelable.Creator<VersionedPayload> CREATOR = new VersionedPayloadCreator();
    public final int version;
    public final PayloadData payload;

    public VersionedPayload(int version, PayloadData payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the position returned here, so every field must be written between
        // the two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 is declared with size 4 to match the int written next.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
