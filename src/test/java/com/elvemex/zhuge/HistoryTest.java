/*
 * Seeds two history rows, starts the main screen, taps the sixth menu button and checks the
 * history page it shows: the row order and numbering, opening a stick, sharing the list as text,
 * and deleting everything behind a confirmation dialog.
 */
package com.elvemex.zhuge;

import static com.elvemex.zhuge.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void askTwiceThenOpenTheHistory() {
        DataManipulatorHistory history = new DataManipulatorHistory(app());
        // The arguments are the question, the stick number and the time shown in the row.
        history.insert("一二三", "123", "2026/01/01 10:00:00");
        history.insert("王小头", "51", "2026/01/02 11:00:00");
        main = startMain();
        tap(main, R.id.ib_mm_6);
        list = main.findViewById(R.id.lv_main_hist);
    }

    @Test
    public void historyListsNewestFirstAndOpensTheTappedStick() {
        // Index 1 because the screen is in traditional Chinese, as the stick text in the rows also
        // shows.
        assertEquals(AllConstants.my_history[1], text(main, R.id.tv_main_listview_title));
        assertEquals(2, list.getAdapter().getCount());
        // Rows are numbered from 1 on screen, whatever their stored ids.
        assertEquals("1", row(0, R.id.txtNumber));
        // The later insert is listed first.
        assertEquals("2026/01/02 11:00:00 問[王小头] 第51籤", row(0, R.id.txtTitle));

        // Row 1 is the older entry, stick 123.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Runs the tasks already posted to the main looper so that the fragment change takes
        // effect.
        advance(0);
        assertEquals("第123籤", text(main, R.id.tv_mm4_stick_number));
        back(main);
        // Back from the stick page returns to the history page, not to the menu.
        assertTrue(shownFragment(main) instanceof MainActivity_mm6);
    }

    @Test
    public void shareSendsTheListAsText() {
        tap(main, R.id.ib_share_history);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The text starts with the page title and a newline, then has one line per row in
        // selectAll's format, newest first, each ending in a newline.
        assertEquals(AllConstants.my_history[1] + "\n2=2026/01/02 11:00:00 問[王小头] 第51籤\n1=2026/01/01 10:00:00 問[一二三] 第123籤\n",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAllAsksThenEmptiesTheList() {
        tap(main, R.id.ib_del_all);
        // Declining the dialog keeps both rows.
        answer(DialogAction.NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());

        tap(main, R.id.ib_del_all);
        answer(DialogAction.POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new DataManipulatorHistory(app()).selectAll().isEmpty());
    }

    private String row(int position, int id) {
        // getChildAt counts only the rows on screen, which here are all of them because the list
        // holds two.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
