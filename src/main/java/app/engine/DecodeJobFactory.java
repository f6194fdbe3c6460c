package app.engine;

import androidx.core.util.Pools;

import app.disk.DiskCacheProvider;

/**
 * What ClickHost (tag 7) builds each DecodeJob from.
 */
public final class DecodeJobFactory {
    public DiskCacheProvider diskCacheProvider;
    public Pools.Pool pool;
}
