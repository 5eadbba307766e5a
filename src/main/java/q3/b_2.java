/*
 * Runs a two-argument block on a receiver and routes what it returns or throws. a hands the result
 * or throwable to the d method of a completion derived from the given one, except when the result
 * is T2.b_2.c(). b calls the block with coroutine as the second argument and turns the outcome
 * into a return value or a throw.
 */
package q3;

import P2.m_2;
import P2.n_2;

import S2.d_2;
import S2.g_2;

import U2.h_2;

import a3.p_2;

import b3.v_2;

import k3.y0_2;
import k3.z_2;

import p3.B_2;
import p3.J_2;

public abstract class b_2 {
    public static final void a(p_2 block, Object receiver, d_2 completion) {
        d_2 actualCompletion = h_2.a(completion);
        Object result;
        try {
            g_2 context = completion.getContext();
            // The finally step hands J_2.a the state returned here, even when the block throws.
            Object oldState = J_2.c(context, null);
            try {
                result = ((p_2) v_2.a(block, 2)).g(receiver, actualCompletion);
            } finally {
                J_2.a(context, oldState);
            }
        } catch (Throwable th) {
            m_2.a_2 companion = m_2.m;
            actualCompletion.d(m_2.a(n_2.a(th)));
            return;
        }
        if (result != T2.b_2.c()) {
            actualCompletion.d(m_2.a(result));
        }
    }

    public static final Object b(B_2 coroutine, Object receiver, p_2 block) {
        try {
            Object result;
            try {
                result = ((p_2) v_2.a(block, 2)).g(receiver, coroutine);
            } catch (Throwable th) {
                // A throwable from the block is wrapped in a z_2 and given to coroutine.l0 like
                // any other result, so it resurfaces through field a if a z_2 state comes back.
                result = new z_2(th, false, 2, null);
            }
            Object value;
            if (result == T2.b_2.c()) {
                value = T2.b_2.c();
            } else {
                Object state = coroutine.l0(result);
                if (state == y0_2.b) {
                    value = T2.b_2.c();
                } else {
                    if (state instanceof z_2) {
                        throw ((z_2) state).a;
                    }
                    value = y0_2.h(state);
                }
            }
            return value;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
