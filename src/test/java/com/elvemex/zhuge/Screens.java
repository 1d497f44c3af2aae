/*
 * Helpers that drive the app under Robolectric as a user would, by starting MainActivity, tapping
 * views, pressing back and answering the latest MaterialDialog, and that read back screen text and
 * the stored player. Each action that sets off UI work ends by idling the main looper with no
 * delay, so that work posted to the looper runs before the test asserts. Work delayed by some time
 * still waits until a test calls advance with that many milliseconds. Tests call startMain first,
 * because the other helpers act on the activity or application it sets up.
 */
package com.elvemex.zhuge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app in the tests as a person would: starts, taps, presses back, answers dialogs.
 */
final class Screens {

    /**
     * Only static helpers live here, so no instance is made.
     */
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts MainActivity on a device with an ANDROID_ID, as every real device has.
     */
    static MainActivity startMain() {
        // The ID is written before buildActivity, so it is already in place when setup() takes the
        // activity through create, start and resume.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void offline() {
        // A null active network makes later connectivity checks in the same test see no
        // connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void advance(int millis) {
        // Runs main-looper tasks that fall due within millis of fake time; 0 runs only those
        // already due, such as runnables just posted.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // performClick runs the listener at once, but anything it posts to the main looper needs
        // this idle before the test can see it.
        advance(0);
    }

    static void back(Activity activity) {
        // A full press, down then up, is sent because back handling can act on the release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(0);
    }

    static Fragment shownFragment(MainActivity activity) {
        // Returns whatever fragment sits in the rl_fragment container now, or null if it is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static MaterialDialog dialog() {
        // Casting to MaterialDialog fails if the latest dialog is of another kind.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void answer(DialogAction action) {
        dialog().getActionButton(action).performClick();
        // Idling lets the button's callback finish its effects before the next check.
        advance(0);
    }

    static Player player() {
        // A fresh data source on the application's database, so the player read back reflects what
        // the app has stored.
        AppDataSource datasource = new AppDataSource(app());
        datasource.open();
        return datasource.GetPlayer(1);
    }
}
