/*
 * Holds the seven values an EngineJob takes, named like its constructor arguments, as public
 * fields that stay open to change until they are read.
 */
package app.support;

import androidx.core.util.Pools;

import app.job.EngineListener;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * What ClickHost builds each EngineJob from.
 */
public final class EngineJobFactory {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor sourceUnlimitedExecutor;
    public GlideExecutor animationExecutor;
    public EngineListener engineJobListener;
    public EngineListener resourceListener;
    public Pools.Pool pool;
}
