/*
 * Abstract Serializable base shared by request bodies such as DiamondIdsRequest and
 * UploadActionRequest.
 */
package app.messaging;

import java.io.Serializable;

public abstract class BaseRequest implements Serializable {


}
