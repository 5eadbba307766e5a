/*
 * Exposes three public int constants, each assigned once in a static initializer.
 */
package app.styleids;

public abstract class IdsThree {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2130903088;
        secondId = 2130903654;
        thirdId = 2130903887;
    }
}
