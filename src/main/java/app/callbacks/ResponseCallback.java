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
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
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
import com.ratankhatriv1.appm.activityclass.AddCoinActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

import adapters.GameListAdapter;
import fragments.GamesFragment;
import logging.ErrorLogger;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Q_2;
import storage.AppPreferences;

public final class ResponseCallback implements Callback, n0.l_2, w0.o_2 {
    public final int kind;
    public Object extra;
    public Object target;


    @Override
    public int c(n0.i_2 options) {
        return 2;
    }

    @Override
    public boolean d(Object data, File file, n0.i_2 options) {

        p0.x_2 drawableResource = (p0.x_2) data;
        w0.c_2 bitmapResource =
                new w0.c_2(((BitmapDrawable) drawableResource.get()).getBitmap(), (q0.b_2) extra);
        return ((w0.b_2) target).d(bitmapResource, file, options);
    }

    public static w0.z_2 decodeAnimatedWebp(
            final ImageDecoder.Source source, final int targetWidth,
            final int targetHeight, final n0.i_2 options) throws IOException {
        final Drawable realSizeDrawable =
                ImageDecoder.decodeDrawable(source, /*listener=*/ new v0.b_2(targetWidth,
                        targetHeight, options));

        if (realSizeDrawable instanceof AnimatedImageDrawable) {
            return new w0.z_2(2, (AnimatedImageDrawable) realSizeDrawable);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated webp, failing: " + realSizeDrawable);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                ((DashboardActivity) target).progressBar.setVisibility(View.GONE);
                System.out.println("game list Error " + t);
                String failureMessage = ((DashboardActivity) target).getString(2131820774);
                Toast.makeText((DashboardActivity) extra, failureMessage, Toast.LENGTH_SHORT).show();
                break;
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

            default:
                ErrorLogger.print("addFund Error ", t, System.out);
                String failureMessage1 = ((AddCoinActivity) target).getString(2131820774);
                Toast.makeText((AddCoinActivity) extra, failureMessage1, Toast.LENGTH_SHORT).show();
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Q_2 response) {
        switch (kind) {
            case 0:
                if (response.a.isSuccessful()) {
                    DataGameList gameList = (DataGameList) response.b;
                    if (gameList.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession((DashboardActivity) extra);
                        Toast.makeText((DashboardActivity) extra, gameList.getMessage(), Toast.LENGTH_SHORT).show();
                        ((DashboardActivity) target).startActivity(new Intent((DashboardActivity) extra, SignInActivity.class));
                        ((DashboardActivity) target).finish();
                    }
                    if (gameList.getStatus().equalsIgnoreCase("success")) {
                        List<DataGameList.Data> dataArrayList = gameList.getData();
                        MaterialTextView headerText = GamesFragment.headerText;
                        GamesFragment.gameAdapter = new GameListAdapter(((DashboardActivity) extra), (ArrayList<DataGameList.Data>) dataArrayList, new GameItemListener((DashboardActivity) extra));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(((DashboardActivity) extra), RecyclerView.VERTICAL, false);
                        GamesFragment.gameRecyclerView.setLayoutManager(mLayoutManager);
                        GamesFragment.gameRecyclerView.setAdapter(GamesFragment.gameAdapter);
                    }
                    ((DashboardActivity) target).tabLayout.getSelectedTabPosition();

                } else {
                    Toast.makeText((DashboardActivity) extra, ((DashboardActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                (((DashboardActivity) target)).progressBar.setVisibility(View.GONE);
                break;

            case 2:
                if (response.a.isSuccessful()) {
                    DataMain result = (DataMain) response.b;
                    if (result.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession(((DesawarBPActivity) extra));
                        Toast.makeText(((DesawarBPActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((DesawarBPActivity) target).startActivity(new Intent(((DesawarBPActivity) extra), SignInActivity.class));
                        ((DesawarBPActivity) target).finish();
                    }
                    if (result.getStatus().equals("success")) {
                        AppPreferences.saveWalletPoints(((DesawarBPActivity) target), (((DesawarBPActivity) target)).toolbar.getTitle().toString());
                        (((DesawarBPActivity) target)).bidList.clear();
                        (((DesawarBPActivity) target)).bidAdapter.refresh();
                        (((DesawarBPActivity) target)).bidListLayout.setVisibility(View.GONE);
                        AlertDialog.Builder successBuilder = new AlertDialog.Builder(((DesawarBPActivity) target));
                        final View successView = LayoutInflater.from(((DesawarBPActivity) target)).inflate(2131492924, null);
                        successBuilder.setView(successView);
                        (((DesawarBPActivity) target)).successDialog = successBuilder.create();
                        (((DesawarBPActivity) target)).successDialog.show();
                        (((DesawarBPActivity) target)).successDialog.getWindow().setBackgroundDrawableResource(2131165545);
                        (((DesawarBPActivity) target)).successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    Toast.makeText(((DesawarBPActivity) target), result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((DesawarBPActivity) target), ((DesawarBPActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                (((DesawarBPActivity) target)).progressBar.setVisibility(View.GONE);
                break;

            case 3:
                if (response.a.isSuccessful()) {
                    DataPlayTraining inner = (DataPlayTraining) response.b;
                    if (inner.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession(((GameValuesActivity) extra));
                        Toast.makeText(((GameValuesActivity) extra), inner.getMessage(), Toast.LENGTH_SHORT).show();
                        ((GameValuesActivity) target).startActivity(new Intent(((GameValuesActivity) extra), SignInActivity.class));
                        ((GameValuesActivity) target).finish();
                    }
                    if (inner.getStatus().equals(((GameValuesActivity) target).getString(2131820843))) {
                        ((GameValuesActivity) target).contentText.setText(inner.getData());
                    }
                } else {
                    Toast.makeText(((GameValuesActivity) extra), ((GameValuesActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((GameValuesActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 5:
                if (response.a.isSuccessful()) {
                    DataMain result = (DataMain) response.b;
                    if (result.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession(((PlayingActivity) extra));
                        Toast.makeText(((PlayingActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((PlayingActivity) target).startActivity(new Intent(((PlayingActivity) extra), SignInActivity.class));
                        ((PlayingActivity) target).finish();
                    }
                    if (result.getStatus().equals("success")) {
                        AppPreferences.saveWalletPoints((PlayingActivity) target, ((PlayingActivity) target).toolbar.getTitle().toString());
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
            case 7:
                if (response.a.isSuccessful()) {
                    DataMain result = (DataMain) response.b;
                    if (result.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession(((SLBPActivity) extra));
                        Toast.makeText(((SLBPActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((SLBPActivity) target).startActivity(new Intent(((SLBPActivity) extra), SignInActivity.class));
                        ((SLBPActivity) target).finish();
                    }
                    if (result.getStatus().equals("success")) {
                        AppPreferences.saveWalletPoints(((SLBPActivity) target), (((SLBPActivity) target)).toolbar.getTitle().toString());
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
            case 8:
                if (response.a.isSuccessful()) {
                    DataMain result = (DataMain) response.b;
                    if (result.getCode().equalsIgnoreCase("505")) {
                        AppPreferences.clearSession(((TCoinActivity) extra));
                        Toast.makeText(((TCoinActivity) extra), result.getMessage(), Toast.LENGTH_SHORT).show();
                        ((TCoinActivity) target).startActivity(new Intent(((TCoinActivity) extra), SignInActivity.class));
                        ((TCoinActivity) target).finish();
                    }
                    if (result.getStatus().equalsIgnoreCase(((TCoinActivity) target).getString(2131820843))) {
                        ((TCoinActivity) target).receiverInput.setText("");
                        ((TCoinActivity) target).pointsInput.setText("");
                        AppPreferences.saveWalletPoints((TCoinActivity) extra, String.valueOf(((TCoinActivity) target).walletPoints - ((TCoinActivity) target).transferAmount));
                        ((TCoinActivity) target).showWalletPoints(((TCoinActivity) target).walletPoints - ((TCoinActivity) target).transferAmount);
                        ((TCoinActivity) target).transferSuccessLayout.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText((TCoinActivity) target, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((TCoinActivity) extra, ((TCoinActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((TCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 9:
                if (response.a.isSuccessful()) {
                    DataPlayTraining inner = (DataPlayTraining) response.b;

                    System.out.println(inner.getCode());
                    if (inner.getCode().equals("100")) {
                        SharedPreferences.Editor ectron = AppPreferences.getPreferences((WelcomeActivity) extra).edit();
                        boolean dev = false;
                        ectron.putBoolean("developerMode", dev);
                        ectron.apply();
                        ((WelcomeActivity) target).startActivity(new Intent(((WelcomeActivity) target), RegistrationActivity.class));
                        ((WelcomeActivity) target).finish();
                    } else {
                        AppPreferences.saveAppData((WelcomeActivity) extra, inner.getData());
                        SharedPreferences.Editor ectron = AppPreferences.getPreferences((WelcomeActivity) extra).edit();
                        boolean dev = true;
                        ectron.putBoolean("developerMode", dev);
                        ectron.apply();
                        ((WelcomeActivity) target).progressBar.setVisibility(View.VISIBLE);
                        ApiClient.getService().fetchAppInfo("").enqueue(new WelcomeAppCallback(((WelcomeActivity) target), ((WelcomeActivity) target)));
                    }
                }
                ((WelcomeActivity) target).progressBar.setVisibility(View.GONE);
                break;
            default:
                if (response.a.isSuccessful()) {
                    // a successful body never has the type this callback expects
                    response.b.getClass();
                    throw new ClassCastException();
                }
                Toast.makeText((AddCoinActivity) extra, ((AddCoinActivity) target).getString(2131820829), Toast.LENGTH_SHORT).show();
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;

        }
    }

    public ResponseCallback() {
        this.kind = 12;
    }

    public ResponseCallback(e.i_2 target, Object extra, int kind) {
        this.kind = kind;

        this.target = target;
        this.extra = extra;
    }

    public ResponseCallback(Object extra, Object target, int kind) {
        this.kind = kind;

        this.extra = extra;
        this.target = target;
    }

    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        x.m_2 baseConstraintSet = new x.m_2();

        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attr = parser.getAttributeName(i);
            String val = parser.getAttributeValue(i);
            if (attr != null && val != null) {
                if ("id".equals(attr)) {
                    int id;
                    if (val.contains("/")) {
                        String name = val.substring(val.indexOf('/') + 1);
                        id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                    } else {
                        id = -1;
                    }
                    if (id == -1) {
                        if (val.length() > 1) {
                            id = Integer.parseInt(val.substring(1));
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }


                    x.h_2 entry = null;
                    try {
                        int eventType = parser.getEventType();
                        parsing:
                        while (eventType != XmlResourceParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlResourceParser.START_DOCUMENT:
                                    parser.getName();
                                    break;
                                case XmlResourceParser.START_TAG:
                                    String tagName = parser.getName();
                                    switch (tagName) {
                                        case "Guideline":
                                            entry = x.m_2.d(context, Xml.asAttributeSet(parser), false);
                                            entry.d.a = true;
                                            break;
                                        case "Transform":
                                            if (entry == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            entry.e.a(context, Xml.asAttributeSet(parser));
                                            break;
                                        case "CustomAttribute":
                                        case "CustomMethod":
                                            if (entry == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            x.a_2.a(context, parser, entry.f);
                                            break;
                                        case "Barrier":
                                            entry = x.m_2.d(context, Xml.asAttributeSet(parser), false);
                                            entry.d.h0 = 1;
                                            break;
                                        case "Motion":
                                            if (entry == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            entry.c.a(context, Xml.asAttributeSet(parser));
                                            break;
                                        case "PropertySet":
                                            if (entry == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            entry.b.a(context, Xml.asAttributeSet(parser));
                                            break;
                                        case "Layout":
                                            if (entry == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            entry.d.a(context, Xml.asAttributeSet(parser));
                                            break;
                                        case "Constraint":
                                            entry = x.m_2.d(context, Xml.asAttributeSet(parser), false);
                                            break;
                                        case "ConstraintOverride":
                                            entry = x.m_2.d(context, Xml.asAttributeSet(parser), true);
                                            break;
                                    }

                                    break;
                                case XmlResourceParser.END_TAG:
                                    String name = parser.getName();
                                    switch (name.toLowerCase(Locale.ROOT)) {
                                        case "constraintset":
                                            break parsing;
                                        case "constraintoverride":
                                        case "constraint":
                                        case "guideline":
                                            baseConstraintSet.c.put(entry.a, entry);
                                            entry = null;
                                            break;
                                    }
                                    break;
                                case XmlResourceParser.TEXT:
                                    break;
                            }
                            eventType = parser.next();
                        }
                    } catch (XmlPullParserException | IOException e) {
                        e.printStackTrace();
                    }

                    ((SparseArray) target).put(id, baseConstraintSet);
                    return;
                }
            }
        }
    }

    @Override
    public void o() {
        synchronized (((w0.w_2) extra)) {
            ((w0.w_2) extra).c = ((w0.w_2) extra).a.length;
        }
    }

    @Override
    public void j(Bitmap bitmap, q0.b_2 pool) {
        IOException exception = ((J0.f) target).b;
        if (exception != null) {
            if (bitmap != null) {
                pool.f(bitmap);
            }
            throw sneakyThrow(exception);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
