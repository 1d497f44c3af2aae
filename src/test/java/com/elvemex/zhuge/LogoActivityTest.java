/*
 * Checks the splash screen: it must hand over to MainActivity after five seconds whether or not
 * the device is online, and its logo image, its loading text and AllConstants.detected_lang must
 * follow the device locale.
 */
package com.elvemex.zhuge;

import static com.elvemex.zhuge.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void splashStartsMainActivityAfterFiveSecondsOnlineAndOffline() {
        // The second pass calls offline first, so the same timing must hold without a network.
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                offline();
            }
            LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
            // 4900 ms is just short of the delay, so nothing may have started yet; 100 ms more
            // reaches exactly 5000.
            advance(4900);
            assertNull(shadowOf(splash).getNextStartedActivity());
            advance(100);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The splash finishes itself once the main screen has been started.
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void logoAndLoadingTextFollowTheLocale() {
        // zh-rCN is expected to give language 0 and zh-rTW language 1.
        String[] locales = {"zh-rCN", "zh-rTW"};
        int[] logos = {R.drawable.logo_title_sc, R.drawable.logo_title_tc};
        for (int lang = 0; lang < 2; lang++) {
            RuntimeEnvironment.setQualifiers(locales[lang]);
            LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
            assertEquals(lang, AllConstants.detected_lang);
            ImageView logo = splash.findViewById(R.id.iv_logo_title);
            // The drawable is compared by the resource id it was created from.
            assertEquals(logos[lang], shadowOf(logo.getDrawable()).getCreatedFromResId());
            assertEquals(AllConstants.lang_loading_name[lang], text(splash, R.id.tv_logo_loading));
        }
    }
}
