/*
 * Declares a mapping that turns a value of type B into type A.
 */
package app.core.startup;

public interface ValueMapper<A, B> {
    A map(B param);
}
