/*
 * Drives MainActivity on Robolectric through its menu: creating the player on first start, the
 * stored tap counters, the logo delay, each menu button's page, dialog or store link, the settings
 * panel, the offline checks and the quit dialog. Each test starts the screen with
 * Screens.startMain and reads the stored player back with Screens.player, so the database state
 * carries across restarts within one test.
 */
package com.elvemex.zhuge;

import static com.elvemex.zhuge.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartCreatesPlayerOneThenTheMenuShowsAfterTheLogo() {
        MainActivity main = startMain();

        // The first start must have created the player with these defaults.
        Player player = player();
        assertEquals("test-device", player.get_device_id());
        assertEquals("500", player.get_user_chip_on_hand());
        assertEquals("000000", player.get_user_id_server());
        assertEquals("0", player.get_user_rate());
        // remark01 holds the per-button tap counters, thirteen zeros here, each followed by a
        // semicolon.
        assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;", player.get_remark01());
        for (int i = 0; i < AllConstants.tv_mm_id.length; i++) {
            // Each label comes from row 1, the traditional texts.
            assertEquals(AllConstants.ib_mm_btn_id_text[1][i], text(main, AllConstants.tv_mm_id[i]));
        }
        assertTrue(shadowOf((WebView) main.findViewById(R.id.wv)).getLastLoadedUrl().endsWith("promote_zhuge.html"));

        // At 6000 ms the logo still covers the menu; by 7000 ms it is gone and the menu shows.
        advance(6000);
        assertTrue(shows(main, R.id.rl_logo));
        advance(1000);
        assertFalse(shows(main, R.id.rl_logo));
        assertTrue(shows(main, R.id.rl_main_menu));
    }

    @Test
    public void menuTapCountersAreStoredAndKeptOnTheNextStart() {
        // ib_mm_2 is menu button 1, so counter 1 goes from 0 to 1.
        tap(startMain(), R.id.ib_mm_2);
        assertEquals("1", player().get_remark01().split(";")[1]);

        // A second start must read the stored counters rather than start over: the next tap makes
        // the counter 2, and still under user id 1, so no second player was created.
        MainActivity second = startMain();
        tap(second, R.id.ib_mm_2);
        assertTrue(shownFragment(second) instanceof MainActivity_mm2);
        assertEquals("2", player().get_remark01().split(";")[1]);
        assertEquals(1, player().get_user_id());
    }

    @Test
    public void tooFewStoredCountersAreReset() {
        startMain();
        AppDataSource datasource = new AppDataSource(app());
        datasource.open();
        // Leaves only two counters stored.
        datasource.updatePlayerChipOnHand(1, "500", "4;4;");

        tap(startMain(), R.id.ib_mm_1);
        // Starting from the short list yields twenty counters with the stored 4s dropped: counter
        // 0 is 1 from the tap, and counter 1 is 0.
        String[] counters = player().get_remark01().split(";");
        assertEquals(20, counters.length);
        assertEquals("1", counters[0]);
        assertEquals("0", counters[1]);
    }

    @Test
    public void menuZeroOpensTheAboutPageAndBackBringsTheMenuBack() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_1);
        assertTrue(shownFragment(main) instanceof MainActivity_mm1);
        assertEquals(AllConstants.mm1_text[1], text(main, R.id.tv_mm1_text));
        assertFalse(shows(main, R.id.rl_main_menu));

        // Back on the page swaps in BlankFragment at once, but the menu returns only after 500 ms.
        back(main);
        assertTrue(shownFragment(main) instanceof BlankFragment);
        assertFalse(shows(main, R.id.rl_main_menu));
        advance(500);
        assertTrue(shows(main, R.id.rl_main_menu));
        // Once the menu shows, the fragment container is hidden again.
        assertFalse(shows(main, R.id.rl_fragment));

        // A back key that no view of the page takes reaches the activity, and leaves the page too.
        tap(main, R.id.ib_mm_1);
        // Sent to the activity directly, not through the page's key listener.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(500);
        assertTrue(shownFragment(main) instanceof BlankFragment);
        assertTrue(shows(main, R.id.rl_main_menu));
    }

    @Test
    public void settingsAppliesTheTouchedLanguageOnOkAndDropsItOnCancel() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_5);
        assertTrue(shows(main, R.id.rl_settings));

        // touch sends only a down event, so this checks that the box reacts to that event alone.
        touch(main, R.id.iv_settings_sc);
        assertEquals(R.drawable.check_box_checked_150x150, image(main, R.id.iv_settings_sc));
        assertEquals(R.drawable.check_box_unchecked_150x150, image(main, R.id.iv_settings_tc));
        // Before OK is pressed, the OK label already shows the touched language's text.
        assertEquals(AllConstants.ib_mm_btn_id_text[0][6], text(main, R.id.btn_settings_ok));
        tap(main, R.id.btn_settings_ok);
        assertFalse(shows(main, R.id.rl_settings));
        // OK applies language 0, so the fourth menu label switches to its simplified text.
        assertEquals(AllConstants.ib_mm_btn_id_text[0][3], text(main, R.id.tv_mm_4));

        tap(main, R.id.ib_mm_5);
        touch(main, R.id.iv_settings_tc);
        assertEquals(AllConstants.ib_mm_btn_id_text[1][6], text(main, R.id.btn_settings_ok));
        // Cancel drops the touched traditional choice, so pressing OK on the reopened panel keeps
        // language 0.
        tap(main, R.id.btn_settings_cancel);
        tap(main, R.id.ib_mm_5);
        tap(main, R.id.btn_settings_ok);
        assertEquals(0, AllConstants.detected_lang);
        assertEquals(AllConstants.ib_mm_btn_id_text[0][3], text(main, R.id.tv_mm_4));
    }

    @Test
    public void otherAppButtonOpensThatAppsStorePage() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_7);
        // ib_mm_7 is the first other-app button, linked to appName[1].
        assertStarted(main, "market://details?id=" + AllConstants.appName[1]);
    }

    @Test
    public void upgradeYesOpensTheFullVersionsStorePage() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_upgrade);
        assertEquals(AllConstants.dialog_box_upgrade[1][0], dialog().getTitleView().getText().toString());
        answer(DialogAction.POSITIVE);
        assertStarted(main, "market://details?id=" + AllConstants.appName_zhugeFullVersion);
    }

    @Test
    public void offlineTheOnlineButtonsShowTheNoInternetDialog() {
        offline();
        MainActivity main = startMain();
        // Each of the three buttons that need the network shows the no-internet text instead of
        // acting, and no page opens.
        for (int id : new int[]{R.id.ib_mm_3, R.id.ib_mm_4, R.id.ib_mm_7}) {
            tap(main, id);
            assertEquals(AllConstants.dialog_box_content[1][5], dialog().getContentView().getText().toString());
            dialog().dismiss();
        }
        assertNull(shownFragment(main));

        tap(main, R.id.ib_mm_upgrade);
        // Yes on the upgrade dialog checks the network too, and starts nothing when offline.
        answer(DialogAction.POSITIVE);
        assertEquals(AllConstants.dialog_box_content[1][5], dialog().getContentView().getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backOnTheMenuAsksToQuitAndOnlyYesFinishes() {
        MainActivity main = startMain();
        back(main);
        // The quit dialog uses row 2, which carries both scripts whatever the language.
        assertEquals(AllConstants.dialog_main_exit[2][0], dialog().getTitleView().getText().toString());
        answer(DialogAction.NEGATIVE);
        assertFalse(main.isFinishing());

        back(main);
        answer(DialogAction.POSITIVE);
        assertTrue(main.isFinishing());
    }

    private static void touch(MainActivity main, int id) {
        // Only a down event at the origin is sent; no up event follows.
        main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static int image(MainActivity main, int id) {
        // Compared by the resource id the drawable was created from.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertStarted(MainActivity main, String uri) {
        // Takes the next started intent, so each call consumes one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
    }
}
