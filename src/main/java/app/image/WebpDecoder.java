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

    @Override
    public final boolean handles(Object obj, Options encodeOptions) throws IOException {
        // Mode 0 reads from a ByteBuffer, any other mode from an InputStream
        switch (this.mode) {
            case 0:
                ImageHeaderParser.ImageType j = ImageHeaderParserUtils.getType((ArrayList) this.decoderState.extra, (ByteBuffer) obj);
                // Only animated WebP is claimed; every other type returns false and is left to
                // other decoders.
                return j == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                InputStream inputStream = (InputStream) obj;
                ResponseCallback responseCallback = this.decoderState;
                ImageHeaderParser.ImageType i = ImageHeaderParserUtils.getType((ArrayList) responseCallback.extra, inputStream, (ArrayPool) responseCallback.target);
                return i == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options encodeOptions) throws IOException {
        switch (this.mode) {
            case 0:
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource((ByteBuffer) obj), i, i2, encodeOptions);
            default:
                // ImageDecoder needs a buffer here, so the whole stream is read into memory first.
                return ResponseCallback.decodeAnimatedWebp(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj)), i, i2, encodeOptions);
        }
    }
}
