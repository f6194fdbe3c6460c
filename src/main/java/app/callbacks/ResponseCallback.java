/*
 * Dispatches Retrofit responses and failures to one of several screens, and also serves Glide and
 * ConstraintLayout as a bitmap encoder, a set of decode callbacks and a constraint-set loader. The
 * `kind` code selects the branch in `onFailure` and `onResponse`. Each branch casts the untyped
 * `target` and `extra` slots to the types it expects. On failure a screen gets a toast and its
 * progress bar is hidden. On success the body's code and status decide between sign-out, a screen
 * update or a message. The objects put in `target` and `extra` must match the role and kind used,
 * because no cast is checked.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.DesawarBPActivity;
import com.jalnorix.market.activityclass.GameValuesActivity;
import com.jalnorix.market.activityclass.PlayingActivity;
import com.jalnorix.market.activityclass.RegistrationActivity;
import com.jalnorix.market.activityclass.SLBPActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TCoinActivity;
import com.jalnorix.market.activityclass.WelcomeActivity;
import com.jalnorix.market.responseclass.DataGameList;
import com.jalnorix.market.responseclass.DataMain;
import com.jalnorix.market.responseclass.DataPlayTraining;
import com.jalnorix.market.activityclass.AddCoinActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.GameListAdapter;
import app.net.ApiClient;
import app.resource.AnimatedDrawableResource;
import fragments.GamesFragment;
import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback, ResourceEncoder, Downsampler.DecodeCallbacks {
    /**
     * Chooses the branch in onFailure and onResponse. Values 0, 2, 3, 5, 7, 8 and 9 have their own
     * cases. Any other value, including the 12 set by the no-argument constructor, takes the
     * default AddCoinActivity branch.
     */
    public final int kind;
    /**
     * Depending on role: the activity used as a Context for toasts, prefs and intents; the
     * BitmapPool for encode; or the RecyclableBufferedInputStream for onObtainBounds.
     */
    public Object extra;
    /**
     * Depending on role: the activity whose views are updated; the BitmapEncoder for encode; the
     * ExceptionPassthroughInputStream for onDecodeComplete; or the SparseArray filled by
     * loadConstraintSet.
     */
    public Object target;


    /**
     * TRANSFORMED tells Glide that this encoder writes the transformed resource, not the original
     * source data.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {

        // The data must be a Resource whose get() returns a BitmapDrawable, or these casts throw
        // ClassCastException.
        Resource drawableResource = (Resource) data;
        // The drawable's bitmap is rewrapped as a BitmapResource tied to the pool in extra, so the
        // BitmapEncoder in target can write it. Its boolean result is returned unchanged.
        BitmapResource bitmapResource =
                new BitmapResource(((BitmapDrawable) drawableResource.get()).getBitmap(), (BitmapPool) extra);
        return ((BitmapEncoder) target).encode(bitmapResource, file, options);
    }

    /**
     * Decodes through ImageDecoder, with DefaultOnHeaderDecodedListener applying targetWidth,
     * targetHeight and options when the header is read. Only an AnimatedImageDrawable result is
     * accepted and wrapped. Any other drawable, such as a still image, raises IOException.
     */
    public static AnimatedDrawableResource decodeAnimatedWebp(
            final ImageDecoder.Source source, final int targetWidth,
            final int targetHeight, final Options options) throws IOException {
        final Drawable realSizeDrawable =
                ImageDecoder.decodeDrawable(source, /*listener=*/ new DefaultOnHeaderDecodedListener(targetWidth,
                        targetHeight, options));

        if (realSizeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource(2, (AnimatedImageDrawable) realSizeDrawable);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated webp, failing: " + realSizeDrawable);
        }
    }

    /**
     * Every branch shows a toast with string resource 2131820774 and hides the screen's progress
     * bar. Case 0 logs through System.out.println, case 9 does not log, and the rest use
     * ErrorLogger.print to System.out.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                ((DashboardActivity) target).progressBar.setVisibility(View.GONE);
                System.out.println("game list Error " + t);
                String failureMessage = ((DashboardActivity) target).getString(2131820774);
                Toast.makeText((DashboardActivity) extra, failureMessage, Toast.LENGTH_SHORT).show();
                break;
            // Cases 2, 5 and 7 toast through the target's application context with LENGTH_LONG.
            // The other cases toast through extra with LENGTH_SHORT.
            case 2:
                Toast.makeText(((DesawarBPActivity) target).getApplicationContext(),
                        ((DesawarBPActivity) target).getString(2131820774),
                        Toast.LENGTH_LONG).show();
                ErrorLogger.print("starlinePlaceBid OnFailure ", t, System.out);
                (((DesawarBPActivity) target)).progressBar.setVisibility(View.GONE);
                break;
            case 3:
                ErrorLogger.print("howToPlay Error ", t, System.out);
                String failureMessage2 = ((GameValuesActivity) target).getString(2131820774);
                Toast.makeText((GameValuesActivity) extra, failureMessage2, Toast.LENGTH_SHORT).show();
                ((GameValuesActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 5:
                Toast.makeText(((PlayingActivity) target).getApplicationContext(),
                        ((PlayingActivity) target).getString(2131820774),
                        Toast.LENGTH_LONG).show();
                ErrorLogger.print("Placed Bid OnFailure ", t, System.out);
                (((PlayingActivity) target)).progressBar.setVisibility(View.GONE);
                break;
            case 7:
                Toast.makeText(((SLBPActivity) target).getApplicationContext(),
                        ((SLBPActivity) target).getString(2131820774),
                        Toast.LENGTH_LONG).show();
                ErrorLogger.print("starlinePlaceBid OnFailure ", t, System.out);
                (((SLBPActivity) target)).progressBar.setVisibility(View.GONE);
                break;
            case 8:
                ErrorLogger.print("transferPoints Error ", t, System.out);
                String failureMessage3 = ((TCoinActivity) target).getString(2131820774);
                Toast.makeText((TCoinActivity) extra, failureMessage3, Toast.LENGTH_SHORT).show();
                ((TCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 9:
                String failureMessage4 = ((WelcomeActivity) target).getString(2131820774);
                Toast.makeText((WelcomeActivity) extra, failureMessage4, Toast.LENGTH_SHORT).show();
                ((WelcomeActivity) target).progressBar.setVisibility(View.GONE);
                break;

            // Handles AddCoinActivity and also every kind value not listed above.
            default:
                ErrorLogger.print("addFund Error ", t, System.out);
                String failureMessage1 = ((AddCoinActivity) target).getString(2131820774);
                Toast.makeText((AddCoinActivity) extra, failureMessage1, Toast.LENGTH_SHORT).show();
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Common shape of every case: a raw HTTP status outside 2xx gives a toast with string resource
     * 2131820829. Otherwise the body is cast to the kind's response class. Code "505" clears the
     * session, toasts the server message, starts SignInActivity and finishes the target. A
     * matching status then applies the screen-specific update.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // response.raw() is the OkHttp response, whose isSuccessful() is true for status
                // codes 200 to 299.
                if (response.raw().isSuccessful()) {
                    DataGameList gameList = (DataGameList) response.body();
                    // Code "505" is matched case-insensitively. Here, with no break, the status
                    // check below still runs after finish().
                    if (gameList.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession((DashboardActivity) extra);
                        Toast.makeText((DashboardActivity) extra, gameList.getMessage(), Toast.LENGTH_SHORT).show();
                        ((DashboardActivity) target).startActivity(new Intent((DashboardActivity) extra, SignInActivity.class));
                        ((DashboardActivity) target).finish();
                    }
                    // Rebuilds the game list on the static GamesFragment recycler view: new
                    // adapter plus a vertical LinearLayoutManager. The ArrayList cast requires
                    // getData to return an ArrayList.
                    if (gameList.getStatus().equalsIgnoreCase("success")) {
                        List<DataGameList.Data> dataArrayList = gameList.getData();
                        GamesFragment.gameAdapter = new GameListAdapter(((DashboardActivity) extra), (ArrayList<DataGameList.Data>) dataArrayList, new GameItemListener((DashboardActivity) extra));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(((DashboardActivity) extra), RecyclerView.VERTICAL, false);
                        GamesFragment.gameRecyclerView.setLayoutManager(mLayoutManager);
                        GamesFragment.gameRecyclerView.setAdapter(GamesFragment.gameAdapter);
                    }

                } else {
                    Toast.makeText((DashboardActivity) extra, ((DashboardActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                (((DashboardActivity) target)).progressBar.setVisibility(View.GONE);
                break;

            // Bid placement for DesawarBPActivity. The same flow is repeated for PlayingActivity
            // (5) and SLBPActivity (7).
            case 2:
                if (response.raw().isSuccessful()) {
                    DataMain result = (DataMain) response.body();
                    if (result.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((DesawarBPActivity) extra));
                        Toast.makeText(((DesawarBPActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((DesawarBPActivity) target).startActivity(new Intent(((DesawarBPActivity) extra), SignInActivity.class));
                        ((DesawarBPActivity) target).finish();
                        // The break after finish() skips both the message toast and the
                        // progress-bar reset below.
                        break;
                    }
                    // Unlike case 0, the status here is compared case-sensitively.
                    if (result.getStatus().equals("success")) {
                        // The toolbar title text is stored as the available points, so the title
                        // must hold the points value at this moment.
                        SessionPrefs.saveAvailablePoints(((DesawarBPActivity) target), (((DesawarBPActivity) target)).toolbar.getTitle().toString());
                        (((DesawarBPActivity) target)).bidList.clear();
                        (((DesawarBPActivity) target)).bidAdapter.refresh();
                        (((DesawarBPActivity) target)).bidListLayout.setVisibility(View.GONE);
                        // The success dialog is inflated from layout 2131492924. Its window
                        // background and its 700-pixel width are set only after show(), on the
                        // created dialog's window.
                        AlertDialog.Builder successBuilder = new AlertDialog.Builder(((DesawarBPActivity) target));
                        final View successView = LayoutInflater.from(((DesawarBPActivity) target)).inflate(2131492924, null);
                        successBuilder.setView(successView);
                        (((DesawarBPActivity) target)).successDialog = successBuilder.create();
                        (((DesawarBPActivity) target)).successDialog.show();
                        (((DesawarBPActivity) target)).successDialog.getWindow().setBackgroundDrawableResource(2131165545);
                        (((DesawarBPActivity) target)).successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // The server message is toasted whether or not the status was success.
                    Toast.makeText(((DesawarBPActivity) target), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((DesawarBPActivity) target), ((DesawarBPActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                (((DesawarBPActivity) target)).progressBar.setVisibility(View.GONE);
                break;

            // For GameValuesActivity the 505 path has no break, so the status check and the
            // progress-bar reset still run.
            case 3:
                if (response.raw().isSuccessful()) {
                    DataPlayTraining inner = (DataPlayTraining) response.body();
                    if (inner.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((GameValuesActivity) extra));
                        Toast.makeText(((GameValuesActivity) extra), inner.getMessage(), Toast.LENGTH_SHORT).show();
                        ((GameValuesActivity) target).startActivity(new Intent(((GameValuesActivity) extra), SignInActivity.class));
                        ((GameValuesActivity) target).finish();
                    }
                    // The status is matched against string resource 2131820843, not a literal. On
                    // a match, the body's data text fills contentText.
                    if (inner.getStatus().equals(((GameValuesActivity) target).getString(2131820843))) {
                        ((GameValuesActivity) target).contentText.setText(inner.getData());
                    }
                } else {
                    Toast.makeText(((GameValuesActivity) extra), ((GameValuesActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((GameValuesActivity) target).progressBar.setVisibility(View.GONE);
                break;
            // Same flow as kind 2, applied to PlayingActivity.
            case 5:
                if (response.raw().isSuccessful()) {
                    DataMain result = (DataMain) response.body();
                    if (result.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((PlayingActivity) extra));
                        Toast.makeText(((PlayingActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((PlayingActivity) target).startActivity(new Intent(((PlayingActivity) extra), SignInActivity.class));
                        ((PlayingActivity) target).finish();
                        break;
                    }
                    if (result.getStatus().equals("success")) {
                        SessionPrefs.saveAvailablePoints((PlayingActivity) target, ((PlayingActivity) target).toolbar.getTitle().toString());
                        (((PlayingActivity) target)).bidList.clear();
                        (((PlayingActivity) target)).bidAdapter.refresh();
                        (((PlayingActivity) target)).bidListLayout.setVisibility(View.GONE);
                        AlertDialog.Builder successBuilder = new AlertDialog.Builder(((PlayingActivity) target));
                        final View successView = LayoutInflater.from(((PlayingActivity) target)).inflate(2131492924, null);
                        successBuilder.setView(successView);
                        ((PlayingActivity) target).successDialog = successBuilder.create();
                        ((PlayingActivity) target).successDialog.show();
                        ((PlayingActivity) target).successDialog.getWindow().setBackgroundDrawableResource(2131165545);
                        ((PlayingActivity) target).successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    Toast.makeText(((PlayingActivity) target), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((PlayingActivity) target, ((PlayingActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((PlayingActivity) target).progressBar.setVisibility(View.GONE);
                break;
            // Same flow as kind 2, applied to SLBPActivity.
            case 7:
                if (response.raw().isSuccessful()) {
                    DataMain result = (DataMain) response.body();
                    if (result.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((SLBPActivity) extra));
                        Toast.makeText(((SLBPActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((SLBPActivity) target).startActivity(new Intent(((SLBPActivity) extra), SignInActivity.class));
                        ((SLBPActivity) target).finish();
                        break;
                    }
                    if (result.getStatus().equals("success")) {
                        SessionPrefs.saveAvailablePoints(((SLBPActivity) target), (((SLBPActivity) target)).toolbar.getTitle().toString());
                        (((SLBPActivity) target)).bidList.clear();
                        (((SLBPActivity) target)).bidAdapter.refresh();
                        (((SLBPActivity) target)).bidListLayout.setVisibility(View.GONE);
                        AlertDialog.Builder successBuilder = new AlertDialog.Builder(((SLBPActivity) target));
                        final View successView = LayoutInflater.from(((SLBPActivity) target)).inflate(2131492924, null);
                        successBuilder.setView(successView);
                        (((SLBPActivity) target)).successDialog = successBuilder.create();
                        (((SLBPActivity) target)).successDialog.show();
                        (((SLBPActivity) target)).successDialog.getWindow().setBackgroundDrawableResource(2131165545);
                        (((SLBPActivity) target)).successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    Toast.makeText(((SLBPActivity) target), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((SLBPActivity) target), ((SLBPActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                (((SLBPActivity) target)).progressBar.setVisibility(View.GONE);
                break;
            // Point transfer for TCoinActivity.
            case 8:
                if (response.raw().isSuccessful()) {
                    DataMain result = (DataMain) response.body();
                    if (result.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((TCoinActivity) extra));
                        Toast.makeText(((TCoinActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((TCoinActivity) target).startActivity(new Intent(((TCoinActivity) extra), SignInActivity.class));
                        ((TCoinActivity) target).finish();
                        break;
                    }
                    // On a case-insensitive match with string resource 2131820843, both inputs are
                    // cleared and the new balance is walletPoints minus transferAmount. For
                    // example, 500 − 120 = 380 is saved as "380" and shown, and the success layout
                    // is revealed.
                    if (result.getStatus().equalsIgnoreCase(((TCoinActivity) target).getString(2131820843))) {
                        ((TCoinActivity) target).receiverInput.setText("");
                        ((TCoinActivity) target).amountInput.setText("");
                        SessionPrefs.saveAvailablePoints((TCoinActivity) extra, String.valueOf(((TCoinActivity) target).walletPoints - ((TCoinActivity) target).transferAmount));
                        ((TCoinActivity) target).showWalletPoints(((TCoinActivity) target).walletPoints - ((TCoinActivity) target).transferAmount);
                        ((TCoinActivity) target).transferSuccessLayout.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText((TCoinActivity) target, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((TCoinActivity) extra, ((TCoinActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((TCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
            // For WelcomeActivity there is no 505 check, and a non-2xx response gives no toast,
            // only a progress-bar reset.
            case 9:
                if (response.raw().isSuccessful()) {
                    DataPlayTraining inner = (DataPlayTraining) response.body();

                    System.out.println(inner.getCode());
                    // Code "100" stores developerMode false and moves to RegistrationActivity. Any
                    // other code takes the else path.
                    if (inner.getCode().equals("100")) {
                        SharedPreferences.Editor ectron = SessionPrefs.getPrefs((WelcomeActivity) extra).edit();
                        boolean dev = false;
                        ectron.putBoolean("developerMode", dev);
                        ectron.apply();
                        ((WelcomeActivity) target).startActivity(new Intent(((WelcomeActivity) target), RegistrationActivity.class));
                        ((WelcomeActivity) target).finish();
                    } else {
                        // The body's data is saved as app data and developerMode is set true
                        // before the follow-up request.
                        SessionPrefs.saveAppData((WelcomeActivity) extra, inner.getData());
                        SharedPreferences.Editor ectron = SessionPrefs.getPrefs((WelcomeActivity) extra).edit();
                        boolean dev = true;
                        ectron.putBoolean("developerMode", dev);
                        ectron.apply();
                        ((WelcomeActivity) target).progressBar.setVisibility(View.VISIBLE);
                        // The follow-up response goes to WelcomeAppCallback, which receives the
                        // same activity in both arguments.
                        ApiClient.getService().fetchAppInfo("").enqueue(new WelcomeAppCallback(((WelcomeActivity) target), ((WelcomeActivity) target)));
                        // the progress bar stays visible while the app details load
                        break;
                    }
                }
                ((WelcomeActivity) target).progressBar.setVisibility(View.GONE);
                break;
            // AddCoinActivity only handles the 505 sign-out and toasts the server message. There
            // is no status-specific update.
            default:
                if (response.raw().isSuccessful()) {
                    DataMain result = (DataMain) response.body();
                    if (result.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession(((AddCoinActivity) extra));
                        Toast.makeText(((AddCoinActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((AddCoinActivity) target).startActivity(new Intent(((AddCoinActivity) extra), SignInActivity.class));
                        ((AddCoinActivity) target).finish();
                        break;
                    }
                    Toast.makeText(((AddCoinActivity) target), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((AddCoinActivity) extra, ((AddCoinActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * kind 12 routes both Retrofit methods to the default branch. extra and target start null and
     * are public, so they must be assigned before any method that casts them runs.
     */
    public ResponseCallback() {
        this.kind = 12;
    }

    /**
     * Takes target first and requires it to be an AppCompatActivity. The constructor below takes
     * extra first, so swapping between the two swaps the roles of the slots.
     */
    public ResponseCallback(AppCompatActivity target, Object extra, int kind) {
        this.kind = kind;

        this.target = target;
        this.extra = extra;
    }

    public ResponseCallback(Object extra, Object target, int kind) {
        this.kind = kind;

        this.extra = extra;
        this.target = target;
    }

    /**
     * Finds the first "id" attribute of the parser's current element, resolves it to an int, loads
     * a ConstraintSet from the parser and stores it under that id in the SparseArray in target. An
     * element without an id attribute stores nothing.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSet baseConstraintSet = new ConstraintSet();

        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attr = parser.getAttributeName(i);
            String val = parser.getAttributeValue(i);
            if (attr != null && val != null) {
                if ("id".equals(attr)) {
                    int id;
                    // A value with a slash is looked up by its name part, e.g. "@+id/header" gives
                    // "header". Resources.getIdentifier returns 0 for an unknown name, so such a
                    // value ends with id 0, not -1.
                    if (val.contains("/")) {
                        String name = val.substring(val.indexOf('/') + 1);
                        id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                    } else {
                        id = -1;
                    }
                    // Only slash-free values reach here. The text after the first character is
                    // parsed as an int, e.g. "@42" gives 42. Non-numeric text throws
                    // NumberFormatException.
                    if (id == -1) {
                        if (val.length() > 1) {
                            id = Integer.parseInt(val.substring(1));
                        } else {
                            // A value of one character keeps id -1, and the set is still stored
                            // under -1.
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }


                    // Loading happens after the id is resolved. The method then returns, so later
                    // attributes are not read.
                    baseConstraintSet.load(context, parser);

                    ((SparseArray) target).put(id, baseConstraintSet);
                    return;
                }
            }
        }
    }

    /**
     * Called by Downsampler once image bounds are read; it forwards to fixMarkLimit on the stream
     * held in extra.
     */
    @Override
    public void onObtainBounds() {
        ((RecyclableBufferedInputStream) extra).fixMarkLimit();
    }

    /**
     * If the stream in target recorded an exception during decoding, a non-null decoded bitmap is
     * returned to the pool before that exception is rethrown. Without a recorded exception this
     * does nothing.
     */
    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) throws IOException {
        IOException exception = ((ExceptionPassthroughInputStream) target).getException();
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap);
            }
            throw exception;
        }
    }
}
