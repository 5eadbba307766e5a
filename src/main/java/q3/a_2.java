/*
 * Starts work through helpers from other packages. b passes the given continuation through
 * T2.b_2.b, c first builds one from block, receiver and completion, and d forwards to c. If
 * starting throws, the throwable goes to completion.d and is then rethrown unchecked.
 */
package q3;

import P2.m_2;
import P2.n_2;
import P2.s_2;

import S2.d_2;

import a3.l_2;
import a3.p_2;

import p3.k_2;

public abstract class a_2 {
    /**
     * The throwable reaches continuation.d before the throw, so the catch passes the same
     * throwable to rethrow.
     */
    private static final void a(d_2 continuation, Throwable exception) {
        try {
            m_2.a_2 companion = m_2.m;
            continuation.d(m_2.a(n_2.a(exception)));
            throw exception;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void b(d_2 continuation, d_2 completion) {
        try {
            d_2 intercepted = T2.b_2.b(continuation);
            m_2.a_2 companion = m_2.m;
            k_2.c(intercepted, m_2.a(s_2.a), null, 2, null);
        } catch (Throwable th) {
            a(completion, th);
        }
    }

    public static final void c(p_2 block, Object receiver, d_2 completion, l_2 onCancellation) {
        try {
            d_2 intercepted = T2.b_2.b(T2.b_2.a(block, receiver, completion));
            m_2.a_2 companion = m_2.m;
            k_2.b(intercepted, m_2.a(s_2.a), onCancellation);
        } catch (Throwable th) {
            a(completion, th);
        }
    }

    // Default-argument bridge: bit 4 of the mask drops the cancellation handler.
    public static void d(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker) {
        // A mask with bit 4 set, such as 4 or 5, passes null; a mask of 1 keeps the handler.
        // marker is never read.
        c(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
