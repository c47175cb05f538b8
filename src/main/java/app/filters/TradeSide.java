/*
 * Marks which side of a trade applies, selling or buying.
 */
package app.filters;

import java.io.Serializable;

public enum TradeSide implements Serializable {
    SELLING,
    BUYING
}
