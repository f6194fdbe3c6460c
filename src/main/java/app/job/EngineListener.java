package app.job;

/**
 * Told when an EngineJob completes or its resource is released (Glide's listeners are package-private).
 */
public interface EngineListener {
}
