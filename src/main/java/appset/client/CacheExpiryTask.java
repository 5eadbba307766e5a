/*
 * Runnable that checks the local store's recorded expiry time against the current clock.
 */
package appset.client;

import clock.SystemClockProvider;

final class CacheExpiryTask implements Runnable {
    final LocalAppSetIdStore cache;

    CacheExpiryTask(LocalAppSetIdStore cache, CacheAccessMarker config) {
        this.cache = cache;
    }

    // Clears the stored ID once its expiry time has passed
    @Override
    public final void run() {
        long b = cache.getExpiryTime();
        // An expiry of -1 means none is set, so nothing is cleared; the ID is reset only when the
        // current time is strictly past the expiry.
        if (b!=-1 && SystemClockProvider.getInstance().currentTimeMillis() > b) {
           LocalAppSetIdStore.resetAppSetId(LocalAppSetIdStore.getContext(cache));
        }
    }
}
