/*
 * Exposes one public int constant, fixed once in a static initializer.
 */
package app.ids;

public abstract class IdsOne {
    public static final int resourceId;

    static {
        resourceId = 2130903375;
    }
}
