/*
 * Robolectric tests of the stick features as seen on screen: browsing the list of 384 sticks,
 * drawing one from three typed characters, the input and connectivity dialogs, and the tabs and
 * rating prompt on a stick page. Each test starts MainActivity through Screens and acts only
 * through taps, key presses and dialog answers. It then checks the shown text against the
 * explanation tables and the records saved in history and player 1. The main looper moves only
 * when a test advances it, so delays such as the five seconds before a drawn stick opens pass only
 * through advance.
 */
package com.elvemex.zhuge;

import static com.elvemex.zhuge.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SticksTest {

    @Test
    public void listHoldsAll384SticksNumberedFromOneAndOpensTheTappedOne() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_3);
        ListView list = main.findViewById(R.id.lv_mm3);
        assertEquals(384, list.getAdapter().getCount());
        // getChildAt(n) is the row at position n only while the list sits at its top, as it does
        // right after opening.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());
        assertEquals(Zhuge384_src1.zhuge_explain_tc[0][1], ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        // Position 4 is the fifth stick, so the page should show 第5籤 and column 2 of row 4 of the
        // second table.
        list.performItemClick(list.getChildAt(4), 4, list.getItemIdAtPosition(4));
        advance(0);
        assertEquals("第5籤", text(main, R.id.tv_mm4_stick_number));
        assertEquals(Zhuge384_src2.zhuge_explain_tc[4][2], text(main, R.id.tv_mm4_stick_content));

        back(main);
        // The first back returns to the list fragment; the second leaves it, and the 500 ms
        // advance lets delayed work finish before the main menu is checked.
        assertTrue(shownFragment(main) instanceof MainActivity_mm3);
        back(main);
        advance(500);
        assertTrue(shows(main, R.id.rl_main_menu));
    }

    @Test
    public void threeCharactersOpenTheirStickAfterFiveSecondsAndAreRemembered() {
        MainActivity main = startMain();
        EditText name = type(main, "一二");
        // The start control is expected to stay hidden at two characters and to appear at three.
        assertFalse(shows(main, R.id.rl_mm5_start));
        name.setText("一二三");
        assertTrue(shows(main, R.id.rl_mm5_start));

        tap(main, R.id.ib_mm5);
        assertTrue(shows(main, R.id.rl_mm5_loading));
        // The draw is recorded at tap time, before the stick opens: a history line ending with the
        // question and stick number, and player 1's remark07 holding "0;", then the characters and
        // the number.
        assertTrue(new DataManipulatorHistory(app()).selectAll().get(0).endsWith(" 問[一二三] 第123"));
        assertEquals("0;一二三,123", player().get_remark07());
        assertTrue(shownFragment(main) instanceof MainActivity_mm5);

        // The stick page appears only after 5000 ms; back from it should return to the mm5
        // fragment, not the main menu.
        advance(5000);
        assertEquals("第123籤", text(main, R.id.tv_mm4_stick_number));
        back(main);
        assertTrue(shownFragment(main) instanceof MainActivity_mm5);
    }

    @Test
    public void lastDigitsAbove384WrapAndSimplifiedOnlyCharactersCount() {
        // Unihan kTotalStrokes: 王 4, 小 3, 头 5 (GB2312 only): 435 % 384 = 51.
        MainActivity main = startMain();
        type(main, "王小头");
        tap(main, R.id.ib_mm5);
        advance(5000);
        assertEquals("第51籤", text(main, R.id.tv_mm4_stick_number));

        // 你 7, 安 6, 林 8: 768 wraps to 0, which is the last stick.
        type(main, "你安林");
        tap(main, R.id.ib_mm5);
        advance(5000);
        assertEquals("第384籤", text(main, R.id.tv_mm4_stick_number));
    }

    @Test
    public void withoutPlayerOneACheckStillOpensItsStickAndItsFourthTabShowsItsText() {
        MainActivity main = startMain();
        // Emptying the player table leaves no player 1, yet the drawn stick 123 should still open,
        // and its fourth tab should show column 10 of row 122 with no rating dialog to answer.
        new MySQLiteHelper(app()).getWritableDatabase().delete(MySQLiteHelper.TABLE_BJ21, null, null);
        type(main, "一二三");
        tap(main, R.id.ib_mm5);
        advance(5000);
        tap(main, R.id.ib_mm4_4);
        assertEquals(Zhuge384_src1.zhuge_explain_tc[122][10], text(main, R.id.tv_mm4_stick_content));
    }

    @Test
    public void invalidInputOrNoInternetShowsItsDialogAndStoresNothing() {
        MainActivity main = startMain();
        // Each row pairs an input with the dialog text expected for it: Latin letters, four
        // characters, three characters ending in punctuation, and a character that the message
        // names in brackets.
        String[][] inputAndMessage = {
                {"abc", AllConstants.dialog_box_content[1][1]},
                {"一二三四", AllConstants.dialog_box_max3[1][1]},
                {"一二三。", AllConstants.dialog_box_max3[1][1]},
                {"一二丂", "[丂] " + AllConstants.dialog_box_content[1][3] + AllConstants.dialog_box_content[1][4]}};
        for (String[] check : inputAndMessage) {
            type(main, check[0]);
            tap(main, R.id.ib_mm5);
            assertEquals(check[1], dialog().getContentView().getText().toString());
            // Dismissing, going back and waiting 500 ms return the screen to the same state before
            // the next input.
            dialog().dismiss();
            back(main);
            advance(500);
        }
        type(main, "一二三");
        // Valid input while offline should bring up the fifth message; the empty history and
        // remark07 still "0" then show that none of the attempts saved anything.
        offline();
        tap(main, R.id.ib_mm5);
        assertEquals(AllConstants.dialog_box_content[1][5], dialog().getContentView().getText().toString());

        assertTrue(new DataManipulatorHistory(app()).selectAll().isEmpty());
        assertEquals("0", player().get_remark07());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void stickTabsSwitchTheTextAndTheFourthAsksForARatingFirst() {
        MainActivity main = startMain();
        tap(main, R.id.ib_mm_3);
        ListView list = main.findViewById(R.id.lv_mm3);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        advance(0);
        assertEquals("第1签", text(main, R.id.tv_mm4_stick_number));
        assertEquals(Zhuge384_src1.zhuge_explain_sc[0][0], text(main, R.id.tv_mm4_stick_rate));

        String[] expected = {Zhuge384_src2.zhuge_explain_sc[0][6], Zhuge384_src2.zhuge_explain_sc[0][4], Zhuge384_src2.zhuge_explain_sc[0][2]};
        // Tabs 2, 3 and 1 are expected to show columns 6, 4 and 2 of row 0 of the second
        // simplified table.
        int[] tabs = {R.id.ib_mm4_2, R.id.ib_mm4_3, R.id.ib_mm4_1};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(expected[i], text(main, R.id.tv_mm4_stick_content));
        }

        tap(main, R.id.ib_mm4_4);
        assertEquals(AllConstants.tv_mm_rating_text[0][1], dialog().getContentView().getText().toString());
        // Declining the rating still shows the fourth tab's text and leaves user_rate at "0".
        answer(DialogAction.NEGATIVE);
        assertEquals(Zhuge384_src1.zhuge_explain_sc[0][10], text(main, R.id.tv_mm4_stick_content));
        assertEquals("0", player().get_user_rate());

        // Moving to tab 1 first makes the next tap on tab 4 a fresh switch, which brings the
        // prompt back.
        tap(main, R.id.ib_mm4_1);
        tap(main, R.id.ib_mm4_4);
        // Accepting sets user_rate to "1" and starts an activity with the market URI; after that,
        // tab 4 goes straight to its text.
        answer(DialogAction.POSITIVE);
        assertEquals("1", player().get_user_rate());
        assertEquals("market://details?id=com.elvemex.zhuge", shadowOf(main).getNextStartedActivity().getDataString());
        tap(main, R.id.ib_mm4_4);
        assertEquals(Zhuge384_src1.zhuge_explain_sc[0][10], text(main, R.id.tv_mm4_stick_content));
    }

    /**
     * Opens menu 3 and types into its field, which holds the focus as a person's tap gives it
     * (Robolectric's activity reports its focused view only when told).
     */
    private static EditText type(MainActivity main, String characters) {
        tap(main, R.id.ib_mm_4);
        EditText name = main.findViewById(R.id.editText_mm5);
        name.requestFocus();
        shadowOf(main).setCurrentFocus(name);
        name.setText(characters);
        // The field is returned so that a test can change its text in place without tapping the
        // menu again.
        return name;
    }
}
