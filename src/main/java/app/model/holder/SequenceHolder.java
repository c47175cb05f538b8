/*
 * Wraps one boxed sequence number, which may be null, in an immutable holder.
 */
package app.model.holder;

public class SequenceHolder  {
    public final Long sequenceNumber;

    public SequenceHolder(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Long getSequenceNumber() {
        return sequenceNumber;
    }
}
