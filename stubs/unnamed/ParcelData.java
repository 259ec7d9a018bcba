// Stands in for the Play services safe parcelable ParcelCreator makes: four int fields (ids 1-4) and a long (id 5).
package unnamed;

import android.os.Parcel;

public final class ParcelData extends ParcelableBase {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long id;

    public ParcelData(int first, int second, int third, int fourth, long id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        int[] ints = {first, second, third, fourth};
        for (int i = 0; i < ints.length; i++) {
            ParcelWriter.writeFieldHeader(parcel, i + 1, 4);
            parcel.writeInt(ints[i]);
        }
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(id);
        ParcelWriter.finishHeader(parcel, start);
    }
}
