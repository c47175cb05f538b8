/*
 * Declares three detail levels, in order COMPACT, EXTENDED, DETAILED, with no behavior of their
 * own.
 */
package jewelry;

public enum  DetailLevel {
    COMPACT, EXTENDED, DETAILED
}
