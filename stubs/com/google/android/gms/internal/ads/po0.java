// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a future-like value holder
// (oo0 is one). e(value) completes it once; get() waits for the value.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CountDownLatch;

public abstract class po0<T> {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T value;

    /** Completes with the value; returns false, changing nothing, if already completed. */
    protected boolean e(T value) {
        synchronized (done) {
            if (done.getCount() == 0) {
                return false;
            }
            this.value = value;
            done.countDown();
            return true;
        }
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    /** Waits until completed, then returns the value. */
    public T get() throws InterruptedException {
        done.await();
        return value;
    }
}
