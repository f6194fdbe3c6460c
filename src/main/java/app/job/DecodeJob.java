package app.job;

import androidx.core.util.Pools;

import app.disk.DiskCacheProvider;

/**
 * A decode job as built by ClickHost.create() (tag 7): its disk cache provider and the pool it returns to.
 */
public final class DecodeJob {
    public final DiskCacheProvider diskCacheProvider;
    public final Pools.Pool pool;

    public DecodeJob(DiskCacheProvider diskCacheProvider, Pools.Pool pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
