/*
 * Holds an integer lower bound and upper bound and carries them through Android Parcels; nothing
 * checks that lower is at most upper.
 */
package welledor.android.com.welledor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bound implements Parcelable {
    private int lower_bound;
    private int upper_bound;

    public int getLowerBound() {
        return lower_bound;
    }

    public void setLowerBound(int lower_bound) {
        this.lower_bound = lower_bound;
    }

    public int getUpperBound() {
        return upper_bound;
    }

    public void setUpperBound(int upper_bound) {
        this.upper_bound = upper_bound;
    }

    public Bound() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes lower and then upper. Bound(Parcel) reads in that same order, and the two must stay
     * in step or the values come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lower_bound);
        dest.writeInt(this.upper_bound);
    }

    Bound(Parcel in) {
        this.lower_bound = in.readInt();
        this.upper_bound = in.readInt();
    }

    public static final Parcelable.Creator<Bound> CREATOR = new Bound$1();
}
