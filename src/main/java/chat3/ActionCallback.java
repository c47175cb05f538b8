/*
 * Declares a single callback, run through execute, that takes no arguments and returns nothing.
 */
package chat3;

public interface ActionCallback {

    void execute();

}
