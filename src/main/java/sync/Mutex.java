/*
 * Declares a coroutine mutex that is locked with an owner and a continuation, plus a static helper
 * for calling unlock with the owner argument left out.
 */
package sync;

import kotlin.coroutines.Continuation;

public interface Mutex {
    Object lock(Object owner, Continuation continuation);

    boolean isLocked();

    void unlock(Object owner);

    abstract class DefaultImpls {
        public static void unlock(Mutex mutex, Object owner, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                // Bit 0 of mask marks the owner as omitted, so it falls back to null before the
                // call is passed on.
                if ((mask & 1) != 0) {
                    owner = null;
                }

                mutex.unlock(owner);
            }
        }
    }
}
