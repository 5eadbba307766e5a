/*
 * Builds MutexImpl instances and holds two shared marker symbols. createMutex$default stands for
 * the omitted-argument form: when bit 0 of mask is set, it creates an unlocked mutex.
 */
package sync;

import kotlinx.coroutines.internal.Symbol;

public abstract class MutexKt {
    private static final Symbol noOwner = new Symbol("NO_OWNER");
    private static final Symbol alreadyLockedByOwner;

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    public static Mutex createMutex$default(boolean locked, int mask, Object handler) {
        // Bit 0 set means the caller gave no locked value, so the default false is used.
        if ((mask & 1) != 0) {
            locked = false;
        }

        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return noOwner;
    }

    static {
        alreadyLockedByOwner = new Symbol("ALREADY_LOCKED_BY_OWNER");
    }
}
