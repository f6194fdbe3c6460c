/*
 * Exercises library code carried in the app's own classes, calling it the way the app's callers do
 * and checking only observable results. Robolectric supplies the Android runtime, the main looper
 * and parcels. ClickHost appears with different leading numbers and arguments and is driven as a
 * stream reader, a stream encoder, a constructor and a job factory. The only state shared between
 * tests is the static attach counter in Probe.
 */
package com.jalnorix.market;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.*;
import android.os.*;
import android.util.*;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pools;
import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.*;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.*;
import com.bumptech.glide.load.model.*;
import com.bumptech.glide.load.resource.*;
import com.bumptech.glide.load.resource.gif.*;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.jalnorix.market.responseclass.DataGameList;
import com.romainpiel.shimmer.ShimmerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import adapters.GameListAdapter;
import app.behavior.*;
import app.callbacks.ResponseCallback;
import app.dispatch.ClickHost;
import app.engine.DecodeJobFactory;
import app.resource.*;
import app.transcode.*;
import app.ui.ShimmerGameViewHolder;
import encoders.EncoderEntry;

/** Library copies in the app's classes, called as their callers call them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Behavior subclass named by the layout attribute. Its counter rises on attach and falls on
     * detach, and because it is static it counts every Probe made in the run.
     */
    public static class Probe extends LayoutBehavior {
        static int attached;

        public Probe(Context context, AttributeSet attrs) { super(context, attrs); }

        @Override public void onAttachedToParams(CoordinatorLayoutParams params) { attached++; }

        @Override public void onDetachedFromParams() { attached--; }
    }

    public static class Boom {
        /**
         * Throws from its no-argument constructor, so the test can check how construct() reports
         * the failure.
         */
        public Boom() { throw new IllegalStateException("boom"); }
    }

    @Test
    public void gameTitlesShimmerInTheGameList() {
        // With the choreographer paused, frames advance only when frames() idles the main looper,
        // which gives the animation a fixed clock.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One empty game entry gives exactly one row, at adapter position 0; the listener argument
        // is null.
        list.setAdapter(new GameListAdapter(activity, new ArrayList<>(Arrays.asList(new DataGameList.Data())), null));
        activity.setContentView(list);
        // 50 ms is four 16 ms steps, enough for the first layout, so the row's holder exists.
        frames(50);
        ShimmerTextView title = ((ShimmerGameViewHolder) list.findViewHolderForAdapterPosition(0)).titleText;
        float sweep = 0;
        for (int step = 0; step < 2; step++) {
            frames(300);
            // Each 300 ms span must move the sweep further right without reaching the title's
            // width, which shows the shimmer is running and has not wrapped.
            assertTrue(title.isShimmering() && title.getGradientX() > sweep && title.getGradientX() < title.getWidth());
            sweep = title.getGradientX();
        }
    }

    private static void frames(int millis) {
        // Steps in 16 ms frames, so 300 gives 19 steps, or 304 ms, slightly past the value asked
        // for.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void streamReaderReadsBigEndianValuesAndThrowsAtTheEnd() throws IOException {
        // The eight bytes are read big-endian: 0x12 then 0x34 give 0x1234, and 0xff comes back as
        // 255 because the byte is read unsigned.
        ClickHost reader = new ClickHost(0, new ByteArrayInputStream(new byte[]{0x12, 0x34, (byte) 0xff, 1, 2, 3, 4, 5}));
        assertEquals(0x1234, reader.getUInt16());
        assertEquals(255, reader.getUInt8());
        // After skipping bytes 1 and 2 only three bytes remain, so a 10-byte read returns 3; a
        // negative skip returns 0.
        assertEquals(2, reader.skip(2));
        assertEquals(0, reader.skip(-1));
        assertEquals(3, reader.read(10, new byte[10]));
        // At the end a skip returns 0, while getUInt8 and a one-byte read throw EndOfFileException
        // instead of returning a short count.
        assertEquals(0, reader.skip(3));
        assertThrows(EndOfFileException.class, reader::getUInt8);
        assertThrows(EndOfFileException.class, () -> reader.read(1, new byte[1]));
        // The stream's own skip always returns 0, yet the reported counts are still 4 and then the
        // last 2 of 6, so the reader does not depend on that skip.
        ClickHost noSkip = new ClickHost(0, new FilterInputStream(new ByteArrayInputStream(new byte[6])) {
            @Override public long skip(long n) { return 0; }
        });
        assertEquals(4, noSkip.skip(4));
        assertEquals(2, noSkip.skip(4));
    }

    @Test
    public void encodeCopiesTheStreamAndAlwaysHandsThePooledBufferBack() throws IOException {
        LruArrayPool pool = new LruArrayPool();
        // Taking a 64 KiB buffer and putting it back leaves that exact array in the pool, so the
        // final assertSame shows whether encode returned it.
        byte[] buffer = pool.get(65536, byte[].class);
        pool.put(buffer);
        File file = File.createTempFile("stream", ".bin");
        assertTrue(new ClickHost(0, pool).encode(new ByteArrayInputStream("hello".getBytes()), file, null));
        assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
        assertSame(buffer, pool.get(65536, byte[].class));
    }

    @Test
    public void constructBuildAndCreate() throws Exception {
        // Code 5 wraps a constructor. ArrayList's constructor yields an empty list, and Boom's
        // failure comes back as a RuntimeException whose cause carries the "boom" message.
        assertEquals(new ArrayList<>(), new ClickHost(5, ArrayList.class.getConstructor()).construct());
        assertEquals("boom", assertThrows(RuntimeException.class, new ClickHost(5, Boom.class.getConstructor())::construct).getCause().getMessage());
        // A full EnumSet type gives the element class, so an empty set is built; with a wildcard
        // element type construct throws JsonIOException.
        assertEquals(EnumSet.noneOf(Thread.State.class), new ClickHost(0, new TypeToken<EnumSet<Thread.State>>() {}.getType()).construct());
        assertThrows(JsonIOException.class, new ClickHost(0, new TypeToken<EnumSet<?>>() {}.getType())::construct);
        // The built loader must return the same key object for two equal URLs, which is checked by
        // identity.
        ModelLoader loader = new ClickHost(23).build(null);
        Object key = loader.buildLoadData(new GlideUrl("http://h/a"), 1, 1, new Options()).sourceKey;
        assertSame(key, loader.buildLoadData(new GlideUrl("http://h/a"), 1, 1, new Options()).sourceKey);
        DecodeJobFactory factory = new DecodeJobFactory();
        // Every job from create() must share the factory's pool, yet each call gives a new job.
        factory.pool = new Pools.SimplePool<>(2);
        ClickHost jobs = new ClickHost(7, factory);
        assertSame(factory.pool, ((app.job.DecodeJob) jobs.create()).pool);
        assertNotSame(jobs.create(), jobs.create());
    }

    @Test
    public void layoutParamsReadTheirAttributesAndResolveBehaviorNames() {
        // The leading dot places the name under the app's package, while the bare "Missing" is
        // looked up under the coordinator layout package, as the expected message shows. Creating
        // the behaviour attaches it.
        CoordinatorLayoutParams params = new CoordinatorLayoutParams(context, attributes(".LibraryCopiesTest$Probe"));
        assertTrue(params.behavior instanceof Probe);
        assertEquals(1, Probe.attached);
        // Keyline "3" is read as 3, and "@id/home_recycler" resolves to that id.
        assertEquals(3, params.keyline);
        assertEquals(R.id.home_recycler, params.anchorId);
        // Clearing the behaviour detaches the old one, which brings the counter back to 0.
        params.setBehavior(null);
        assertEquals(0, Probe.attached);
        assertEquals("Could not inflate Behavior subclass androidx.coordinatorlayout.widget.Missing",
                assertThrows(RuntimeException.class, () -> new CoordinatorLayoutParams(context, attributes("Missing"))).getMessage());
    }

    private AttributeSet attributes(String behavior) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.layout_behavior, behavior)
                .addAttribute(R.attr.layout_keyline, "3").addAttribute(R.attr.layout_anchor, "@id/home_recycler")
                .addAttribute(android.R.attr.layout_width, "1px").addAttribute(android.R.attr.layout_height, "1px").build();
    }

    @Test
    public void savedStateComesBackFromAParcel() {
        // A state with a rectangle under key 7 must come back equal. A state whose childStates was
        // never set must come back with an empty, non-null array.
        CoordinatorSavedState state = new CoordinatorSavedState(AbsSavedState.EMPTY_STATE);
        state.childStates = new SparseArray();
        state.childStates.put(7, new Rect(1, 2, 3, 4));
        assertEquals(new Rect(1, 2, 3, 4), parcelled(state).childStates.get(7));
        assertEquals(0, parcelled(new CoordinatorSavedState(AbsSavedState.EMPTY_STATE)).childStates.size());
    }

    private static CoordinatorSavedState parcelled(CoordinatorSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Without rewinding, the position would stay at the end of the written data and the reader
        // would see nothing.
        parcel.setDataPosition(0);
        return CoordinatorSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void registriesResourcesAndTranscoders() {
        ClassRegistry transcoders = new ClassRegistry(1);
        BytesTranscoder gifBytes = new BytesTranscoder(1);
        transcoders.entries.add(new TranscoderEntry(GifDrawable.class, byte[].class, gifBytes));
        // The exact pair returns the registered transcoder. A target the resource class already is
        // (Object) returns IDENTITY, and an unregistered pair throws.
        assertSame(gifBytes, transcoders.findTranscoder(GifDrawable.class, byte[].class));
        assertSame(BytesTranscoder.IDENTITY, transcoders.findTranscoder(GifDrawable.class, Object.class));
        assertEquals(Arrays.asList(byte[].class), transcoders.getTranscodeTypes(GifDrawable.class, byte[].class));
        assertThrows(IllegalArgumentException.class, () -> transcoders.findTranscoder(Bitmap.class, byte[].class));
        ClassRegistry encoders = new ClassRegistry(2);
        encoders.entries.add(new EncoderEntry(GifDrawable.class, new ResponseCallback()));
        // Encoder lookup returns null for an unregistered class instead of throwing.
        assertNull(encoders.findEncoder(Bitmap.class));

        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        AnimatedDrawableResource bitmap = new AnimatedDrawableResource(0, frame);
        // A 4 by 4 ARGB_8888 bitmap takes 4 bytes per pixel: 4 × 4 × 4 = 64.
        assertEquals(64, bitmap.getSize());
        assertEquals(Bitmap.class, bitmap.getResourceClass());
        byte[] gif = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, 0, 0, 0, 59};
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new LruBitmapPool(4096)));
        decoder.read(gif);
        // The transcoder must return the decoder's input bytes unchanged, and the resource size is
        // their count, 14.
        Resource bytes = gifBytes.transcode(new SimpleResource<>(new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, frame)), null);
        assertArrayEquals(gif, (byte[]) bytes.get());
        assertEquals(14, bytes.getSize());
    }

    @Test
    public void loadConstraintSetStoresTheParsedSetUnderItsId() throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.sample_constraint_set);
        // Advances to the first start tag, which is where loadConstraintSet expects the parser to
        // be.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        SparseArray sets = new SparseArray();
        // Both map arguments are the same SparseArray, and the parsed set must land in it under
        // its own id.
        new ResponseCallback(sets, sets, 0).loadConstraintSet(context, parser);
        ConstraintSet set = (ConstraintSet) sets.get(R.id.sample_set);
        assertEquals(View.GONE, set.getVisibility(R.id.sample_view));
        assertEquals(12, set.getConstraint(R.id.sample_view).layout.mWidth);
    }
}
