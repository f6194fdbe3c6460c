package encoders;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One registered encoder for resources of dataClass.
 */
public final class EncoderEntry {
    public final Class dataClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class dataClass, ResourceEncoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
