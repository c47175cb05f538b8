/*
 * Rebuilds a ReviewInfo from a parcel by reading the PendingIntent and then an int where any
 * non-zero value means no-op; the parcel must hold them in that order.
 */
package review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReviewInfo((PendingIntent) parcel.readParcelable(ReviewInfoBase.class.getClassLoader()), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReviewInfoBase[size];
    }

}
