/*
 * Registers an AppReceiver on a given activity with an IntentFilter, and clears or sets
 * colour-space and config fields on BitmapFactory.Options. Every register helper makes the same
 * three-argument registerReceiver call and differs from the others only in the activity type it
 * accepts. Each passes Context.RECEIVER_NOT_EXPORTED, so the receiver is not exported to other
 * apps. The Options helpers each write a single field and return nothing. The caller keeps and
 * reuses the Options object.
 */
package app.callbacks;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import com.jalnorix.market.activityclass.ForPassActivity;
import com.jalnorix.market.activityclass.GameValuesActivity;
import com.jalnorix.market.activityclass.NewPassActivity;
import com.jalnorix.market.activityclass.OTPActivity;
import com.jalnorix.market.activityclass.PMethodActivity;
import com.jalnorix.market.activityclass.PlayingActivity;
import com.jalnorix.market.activityclass.RegistrationActivity;
import com.jalnorix.market.activityclass.SLBPActivity;
import com.jalnorix.market.activityclass.SLTurnamentActivity;
import com.jalnorix.market.activityclass.SPinActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TCoinActivity;
import com.jalnorix.market.activityclass.TableActivity;
import com.jalnorix.market.activityclass.TakeOutActivity;
import com.jalnorix.market.activityclass.TurnamentActivity;
import com.jalnorix.market.activityclass.UPIDActivity;
import com.jalnorix.market.activityclass.UserHelpActivity;
import com.jalnorix.market.activityclass.UserInfoActivity;
import com.jalnorix.market.activityclass.VerifyingActivity;
import com.jalnorix.market.activityclass.WelcomeActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;

import receivers.AppReceiver;

/**
 * Abstract and made up only of static methods, so it is called through the class and never
 * instantiated.
 */
public abstract class ActivityReceiverHelper {
    /**
     * Registers on the activity's own Context, so the registration is tied to that activity. The
     * caller owns the matching unregisterReceiver call, and Android reports a leaked receiver if
     * the activity is destroyed while it is still registered.
     */
    public static void registerForPassReceiver(ForPassActivity activity, AppReceiver receiver, IntentFilter filter) {
        // The three-argument overload with a flags int needs API 26 or later.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app, and every
        // helper below repeats this line.
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPlayingReceiver(PlayingActivity activity, AppReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNewPassReceiver(NewPassActivity activity, AppReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOtpReceiver(OTPActivity activity, AppReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPMethodReceiver(PMethodActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerUpidReceiver(UPIDActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerRegistrationReceiver(RegistrationActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSpinReceiver(SPinActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSignInReceiver(SignInActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSlTurnamentReceiver(SLTurnamentActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerGameValuesReceiver(GameValuesActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerSlbpReceiver(SLBPActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTCoinReceiver(TCoinActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTurnamentReceiver(TurnamentActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerUserHelpReceiver(UserHelpActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerUserInfoReceiver(UserInfoActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerVerifyingReceiver(VerifyingActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWelcomeReceiver(WelcomeActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWonHistoryReceiver(WonHistoryActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTableReceiver(TableActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTakeOutReceiver(TakeOutActivity activity, AppReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter,Context.RECEIVER_NOT_EXPORTED);
    }


    /**
     * outColorSpace is an output field that a decode fills in. Nulling it keeps a reused Options
     * object from carrying the previous image's value into the next read.
     */
    public static void resetOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /**
     * outConfig is also written by the decoder, so clearing it before reusing the Options object
     * means any value seen afterwards comes from the next decode.
     */
    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * With inPreferredColorSpace set to null the decoder is asked for no particular colour space
     * and chooses on its own.
     */
    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * Later decodes with these options try to produce this colour space. The BitmapFactory decode
     * methods reject a colour space whose model is not RGB with an IllegalArgumentException.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
