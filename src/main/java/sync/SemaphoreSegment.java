/*
 * A fixed-capacity segment that keeps per-index state in an atomic slot array. Cancelling at an
 * index overwrites that slot with the shared cancelled marker and then calls p on the base
 * segment.
 */
package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

final class SemaphoreSegment extends Segment {
    /**
     * Sized from the same segment size that getMaxSlots reports, so every index the segment
     * accepts fits in the array.
     */
    private final AtomicReferenceArray slots = new AtomicReferenceArray(SegmentKt.getSegmentSize());

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getMaxSlots() {
        return SegmentKt.getSegmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol cancelled = SegmentKt.getCancelled();
        // The marker is stored before p is called, so the slot is already marked when p runs.
        this.getSlots().set(index, cancelled);
        this.p();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + o + ", hashCode=" + hashCode() + "]";
    }
}
