/*
 * Immutable value holding the confirmation PendingIntent and the no-op flag, equal to any
 * ReviewInfoBase whose getters return the same intent and flag.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {

    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, final boolean isNoOp) {
        // A null intent is rejected here, so the getter, equals, hashCode and toString can use it
        // without null checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
        }
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public final boolean isNoOpFlag() {
        return isNoOp;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ReviewInfoBase) {
            ReviewInfoBase otherInfo = (ReviewInfoBase) other;
            return this.pendingIntent.equals(otherInfo.getPendingIntent()) && isNoOp == otherInfo.isNoOpFlag();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with 1000003, then XORs 1231 for a true flag or 1237 for a false
        // one; int overflow simply wraps.
        return ((1000003 * (this.pendingIntent.hashCode() ^ 1000003)) ^ (!isNoOp ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        String pendingIntentText = this.pendingIntent.toString();
        // The capacity is only a starting size; StringBuilder grows when the text is longer.
        return (new StringBuilder(27 + pendingIntentText.length())).append("ReviewInfo{pendingIntent=").append(pendingIntentText).append(", isNoOp=").append(isNoOp).append("}").toString();
    }
}
