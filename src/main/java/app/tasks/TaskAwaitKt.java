/*
 * Suspends a coroutine until a task object finishes, then returns its result or throws. When
 * task.m() is already true, the outcome is read straight away. Otherwise a cancellable
 * continuation is created, and a completion listener resumes it. The listener runs through
 * DirectExecutor, so it executes on whichever thread completes the task.
 */
package app.tasks;

import E1.e_2;
import E1.j_2;

import P2.n_2;

import S2.d_2;

import T2.b_2;

import U2.h_2;

import java.util.concurrent.CancellationException;

import k3.l_2;
import k3.m_2;

public abstract class TaskAwaitKt {
    public static final Object await(j_2 task, d_2 continuation) {
        // Passes no cancellation token.
        return awaitImpl(task, null, continuation);
    }

    private static final Object awaitImpl(j_2 task, E1.a_2 cancellationToken, d_2 continuation) {
        d_2 continuation2 = continuation;
        if (task.m()) {
            Exception exc = task.j();
            if (exc != null) {
                // A stored exception is rethrown as it is, including checked exceptions.
                throw sneakyThrow(exc);
            } else if (task.l()) {
                // When l() is true and there is no exception, the caller gets a
                // CancellationException.
                throw new CancellationException("Task " + task + " was cancelled normally.");
            } else {
                Object k = task.k();
                return k;
            }
        } else {
            m_2 cancellableContinuationImpl = new m_2(b_2.b(continuation2), 1);
            l_2 cancellableContinuation = cancellableContinuationImpl;
            cancellableContinuationImpl.B();
            // Resumes the suspended caller once the task completes
            task.c(DirectExecutor.INSTANCE, new e_2() {
                @Override
                public final void a(j_2 completedTask) {
                    // There are three outcomes: an exception resumes the caller with it, l()
                    // cancels the continuation, and otherwise the result from k() is delivered.
                    Exception exception = completedTask.j();
                    if (exception == null) {
                        if (completedTask.l()) {
                            l_2.a_2.a(cancellableContinuation, null, 1, null);
                        } else {
                            cancellableContinuation.d(P2.m_2.a(completedTask.k()));
                        }
                    } else {
                        cancellableContinuation.d(P2.m_2.a(n_2.a(exception)));
                    }
                }
            });
            Object y = cancellableContinuationImpl.y();
            // When y() returns the b_2.c() marker, h_2.c receives the continuation before y is
            // returned.
            if (y == b_2.c()) {
                h_2.c(continuation2);
            }
            return y;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any throwable passes through without a throws clause.
        // The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
