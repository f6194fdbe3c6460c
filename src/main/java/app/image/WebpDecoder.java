/*
 * Glide decoder that accepts only animated WebP data and decodes it with the platform
 * ImageDecoder. The mode set at construction fixes the source type: 0 expects a ByteBuffer and any
 * other value an InputStream. Both handles and decode cast the source to that type. The shared
 * ResponseCallback supplies the header parser list in extra and, for streams only, the array pool
 * in target.
 */
package app.image;

import com.bumptech.glide.util.ByteBufferUtil;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import app.callbacks.ResponseCallback;

public final class WebpDecoder implements ResourceDecoder {
    public final ResponseCallback decoderState;
    public final int mode;

    public WebpDecoder(ResponseCallback responseCallback, int i) {
        this.mode = i;
        this.decoderState = responseCallback;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // Mode 0 reads from a ByteBuffer, any other mode from an InputStream
        switch (this.mode) {
            case 0:
                // getType checks the buffer header with the listed parsers. Any type other than
                // ANIMATED_WEBP, a static WebP included, makes this decoder decline the source.
                ImageHeaderParser.ImageType bufferType = ImageHeaderParserUtils.getType((ArrayList) this.decoderState.extra, (ByteBuffer) source);
                return bufferType == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                InputStream inputStream = (InputStream) source;
                ResponseCallback responseCallback = this.decoderState;
                ImageHeaderParser.ImageType streamType = ImageHeaderParserUtils.getType((ArrayList) responseCallback.extra, inputStream, (ArrayPool) responseCallback.target);
                return streamType == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.mode) {
            case 0:
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // The stream is first read fully into a ByteBuffer, and that buffer becomes the
                // ImageDecoder source.
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source)), width, height, options);
        }
    }
}
