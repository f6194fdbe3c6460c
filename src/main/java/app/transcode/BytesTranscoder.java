package app.transcode;

import buffers.ByteBufferUtils;
import buffers.SafeArray;

import engine.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import load.EncodeOptions;

import resource.AnimatedDrawableResource;

import support.FrameDrawable;
import support.FrameLoader;

public final class BytesTranscoder implements Transcoder {

    public static final BytesTranscoder IDENTITY = new BytesTranscoder(0);
    public final int mode;

    public BytesTranscoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transcode(Resource toTranscode, EncodeOptions options) {
        switch (mode) {
            case 0:
                return toTranscode;
            default:
                // Copies the raw data held by the drawable's frame loader into a byte array.
                FrameLoader wrapper = (FrameLoader) ((FrameDrawable)
                        toTranscode.get()).state.frameLoader;
                ByteBuffer buffer = wrapper.decoder.rawData.asReadOnlyBuffer();
                AtomicReference ref = ByteBufferUtils.bufferRef;
                byte[] bytes;
                SafeArray buf = null;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] bytesx = buffer.array();
                    int offset = buffer.arrayOffset();
                    int capacity = buffer.limit();
                    buf = new SafeArray(bytesx, offset, capacity);
                }
                if (buf != null && buf.offset == 0 && buf.limit == ((byte[]) buf.data).length) {
                    bytes = buffer.array();
                } else {
                    ByteBuffer wrapperBuf = buffer.asReadOnlyBuffer();
                    bytes = new byte[wrapperBuf.limit()];
                    ((Buffer) wrapperBuf).position(0);
                    wrapperBuf.get(bytes);
                }
                return new AnimatedDrawableResource(bytes);
        }
    }
}
