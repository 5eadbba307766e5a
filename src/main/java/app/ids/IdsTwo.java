/*
 * Exposes one public int constant, fixed once in a static initializer.
 */
package app.ids;

public abstract class IdsTwo {
    public static final int resourceId;

    static {
        resourceId = 2131887193;
    }
}
