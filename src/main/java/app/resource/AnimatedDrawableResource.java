/*
 * Wraps one of four payload kinds behind Glide's Resource interface, with an integer tag deciding
 * how the stored object is cast, sized, typed and released. getSize, getResourceClass, recycle and
 * get each switch on that same tag, so the tag and the object must agree: 0 is a Bitmap, 1 a byte
 * array, 2 an AnimatedImageDrawable, and any other value is handled as a File. The byte-array and
 * File constructors set the tag themselves and reject a null argument. The general constructor
 * checks neither the tag nor the object.
 */
package app.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class AnimatedDrawableResource implements com.bumptech.glide.load.engine.Resource {
    /**
     * Typed as Object; its real type comes only from type, and a mismatch shows up as a
     * ClassCastException in whichever accessor casts it.
     */
    public final Object data;
    public final int type;

    // Constructors

    public AnimatedDrawableResource(int type, Object obj) {
        this.type = type;
        this.data = obj;
    }

    public AnimatedDrawableResource(byte[] bytes) {
        this.type = 1;
        com.bumptech.glide.util.Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    public AnimatedDrawableResource(File file) {
        this.type = 3;
        com.bumptech.glide.util.Preconditions.checkNotNull(file, "Argument must not be null");
        this.data = file;
    }

    private final void noOpHook() {

    }

    private final void noOpStub() {

    }

    private final void noOpCallback() {

    }

    @Override
    public int getSize() {
        // Tags 0 and 1 report exact byte counts, tag 2 reports an estimate, and every other tag
        // reports a fixed 1.
        switch (this.type) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.data;
                return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
            }
            case 1: {
                byte[] bytes = (byte[]) this.data;
                return bytes.length;
            }
            case 2: {
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.data;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Example: a 100 by 50 drawable gives an area of 5000, and at 4 bytes per
                // ARGB_8888 pixel the result is 5000 * 4 * 2 = 40000 bytes.
                int area = width * height;
                int bytesPerPixel = com.bumptech.glide.util.Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
                return area * bytesPerPixel * 2;
            }
            default:
                // File and unknown tags count as size 1 instead of the file's length on disk.
                return 1;
        }
    }

    @Override
    public Class getResourceClass() {
        switch (this.type) {
            case 0: {
                return Bitmap.class;
            }
            case 1: {
                return byte[].class;
            }
            case 2: {
                return Drawable.class;
            }
            default:
                // Returns the runtime class of the stored object, not a fixed File.class.
                return ((File) this.data).getClass();
        }
    }

    @Override
    public void recycle() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            // Stops the animation and removes its callbacks, then falls through to default, which
            // just returns; bitmaps and byte arrays are left untouched.
            case 2: {
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.data;
                drawable.stop();
                drawable.clearAnimationCallbacks();
            }
            default:
                return;
        }
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.data;
                return bitmap;
            }
            case 1: {
                byte[] bytes = (byte[]) this.data;
                return bytes;
            }
            case 2: {
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.data;
                return drawable;
            }
            default:
                return (File) this.data;
        }
    }
}
