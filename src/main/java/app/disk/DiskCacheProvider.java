package app.disk;

/**
 * Supplies the disk cache to a DecodeJob (Glide's DecodeJob.DiskCacheProvider is package-private).
 */
public interface DiskCacheProvider {
}
