/*
 * Immutable holder of a channel URL, a custom type and a boxed account id, all set once in the
 * constructor.
 */
package app.messaging;

public class ChannelParams {

    private final String channelUrl;
    private final String customType;
    /**
     * Boxed, so a null account id is accepted.
     */
    private final Long accountId;

    public ChannelParams(String channelUrl, String customType, Long accountId) {
        this.channelUrl = channelUrl;
        this.customType = customType;
        this.accountId = accountId;
    }

}
