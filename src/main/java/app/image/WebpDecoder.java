package app.image;

import app.util.BufferUtils;

import android.graphics.ImageDecoder;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.load.EncodeOptions;
import app.load.ResourceDecoder;

import app.engine.Resource;

import app.pool.ArrayPool;

import app.callbacks.ResponseCallback;

/**
 * Decodes animated WebP through ImageDecoder. decoderState.extra holds the header parsers; for
 * streams, target holds the ArrayPool.
 */
public final class WebpDecoder implements ResourceDecoder {
    public final ResponseCallback decoderState;
    public final int mode;

    public WebpDecoder(ResponseCallback responseCallback, int i) {
        this.mode = i;
        this.decoderState = responseCallback;
    }

    @Override // app.load.ResourceDecoder
    public final boolean handles(Object obj, EncodeOptions encodeOptions) throws IOException {
        // Mode 0 reads from a ByteBuffer, any other mode from an InputStream
        switch (this.mode) {
            case 0:
                ImageHeaderParser.ImageType j = e_2.j((ArrayList) this.decoderState.extra, (ByteBuffer) obj);
                // Only animated WebP is claimed; every other type returns false and is left to
                // other decoders.
                return j == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                InputStream inputStream = (InputStream) obj;
                ResponseCallback responseCallback = this.decoderState;
                ImageHeaderParser.ImageType i = e_2.i((ArrayList) responseCallback.extra, inputStream, (ArrayPool) responseCallback.target);
                return i == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    @Override // app.load.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, EncodeOptions encodeOptions) throws IOException {
        switch (this.mode) {
            case 0:
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource((ByteBuffer) obj), i, i2, encodeOptions);
            default:
                // ImageDecoder needs a buffer here, so the whole stream is read into memory first.
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource(BufferUtils.fromStream((InputStream) obj)), i, i2, encodeOptions);
        }
    }
}
