/*
 * Holds everything one engine job is built with: four Glide executors, the two listeners told of
 * completion and release, and the pool it returns to. All fields are final and set only by the
 * constructor, so a job's collaborators never change after creation.
 */
package app.job;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * An engine job as built by ClickHost.create(): its four executors, its two listeners and the pool
 * it returns to.
 */
public final class EngineJob {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final EngineListener engineJobListener;
    public final EngineListener resourceListener;
    public final Pools.Pool pool;

    /**
     * Arguments follow field order; because all four executors share one type, swapping two of
     * them still compiles but mixes up their roles.
     */
    public EngineJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
            GlideExecutor animationExecutor, EngineListener engineJobListener, EngineListener resourceListener, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
