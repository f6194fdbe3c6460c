/*
 * Glide transcoder with two modes: mode 0 returns the resource unchanged, while any other mode
 * reads a GifDrawable's buffer into bytes and returns them as an AnimatedDrawableResource.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import app.resource.AnimatedDrawableResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class BytesTranscoder implements ResourceTranscoder {

    /**
     * Shared mode-0 instance; ClassRegistry returns it when the data class already fits the
     * requested type.
     */
    public static final BytesTranscoder IDENTITY = new BytesTranscoder(0);
    public final int mode;

    public BytesTranscoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transcode(Resource toTranscode, Options options) {
        switch (mode) {
            case 0:
                return toTranscode;
            default:
                // Copies the raw data held by the drawable's frame loader into a byte array.
                ByteBuffer buffer = ((GifDrawable) toTranscode.get()).getBuffer();
                byte[] bytes = ByteBufferUtil.toBytes(buffer);
                return new AnimatedDrawableResource(bytes);
        }
    }
}
