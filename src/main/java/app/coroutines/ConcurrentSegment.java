package app.coroutines;

import app.coroutines.e_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import ze.u1_2;

public abstract class ConcurrentSegment<S extends ConcurrentSegment<S>> extends e_2<S> implements u1_2 {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(ConcurrentSegment.class, "cleanedAndPointers");
    private volatile int cleanedAndPointers;
    public final long id;

    public ConcurrentSegment(long id, S prev, int pointers) {
        super(prev);
        this.id = id;
        // The pointer count lives in the upper 16 bits, the cleaned slot count in the lower ones.
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract int getSlotsPerSegment();

    @Override
    public final boolean c() {
        // True only when the packed value equals the slot count exactly: zero pointers in the
        // upper half, every slot cleaned in the lower half, and b() non-null.
        return cleanedAndPointersUpdater.get(this) == getSlotsPerSegment() && b() != null;
    }

    public abstract void onSlotCleaned(int index, CoroutineContext context);

    public final boolean tryDecPointers() {
        // Subtracting 65536 removes one pointer from the upper half. The result matches the slot
        // count only when no pointers remain and all slots are cleaned.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSlotsPerSegment() && b() != null;
    }

    public final void incPointers() {
        // This adds one to the lower half, the cleaned count. With 32 slots, no pointers and 31
        // cleaned, this call reaches 32 and runs d().
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSlotsPerSegment()) {
            d();
        }
    }

    public final boolean tryIncPointers() {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        int current;
        do {
            atomicIntegerFieldUpdater = cleanedAndPointersUpdater;
            current = atomicIntegerFieldUpdater.get(this);
            // No pointer is added once the segment is fully cleaned with none left. The CAS loop
            // retries on any concurrent change, so the check and the add act as one step.
            if (current == getSlotsPerSegment() && b() != null) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, current, current + 65536));
        return true;
    }
}
