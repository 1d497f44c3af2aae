/*
 * Checks the two small stores directly, DataManipulator for the rating status and
 * DataManipulatorHistory for the asked sticks, including their "empty" markers and what deleting
 * leaves behind.
 */
package com.elvemex.zhuge;

import static com.elvemex.zhuge.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManipulatorTest {

    @Test
    public void rateStatusInsertsSelectsAndDeletes() {
        DataManipulator rate = new DataManipulator(app());
        assertEquals("empty", rate.selectRec());
        assertEquals(7, rate.insert("7", "rated"));
        // selectRec joins the stored id and the status with nothing between them.
        assertEquals("7rated", rate.selectRec());
        // selectAll returns the row count as a string.
        assertEquals("1", rate.selectAll());

        // Deleting an id that is not stored leaves the count unchanged.
        rate.delete(99);
        assertEquals("1", rate.selectAll());
        rate.delete(7);
        assertEquals("0", rate.selectAll());
    }

    @Test
    public void historyInsertsSelectsAndDeletes() {
        DataManipulatorHistory history = new DataManipulatorHistory(app());
        assertEquals("empty", history.getLastID());
        for (int i = 1; i <= 3; i++) {
            history.insert("问" + i, String.valueOf(i), "2026/01/0" + i);
        }
        // The store assigns the ids itself, so the third insert gets id 3.
        assertEquals("3", history.getLastID());
        assertEquals("3问3", history.selectRec());

        history.delete(2);
        // Rows come newest first, each as the id, "=", the time, then the question and the stick
        // number; the deleted id 2 is absent.
        assertEquals(Arrays.asList("3=2026/01/03 問[问3] 第3", "1=2026/01/01 問[问1] 第1"), history.selectAll());

        // DeleteAll both clears the rows and returns "empty".
        assertEquals("empty", history.DeleteAll());
        assertTrue(history.selectAll().isEmpty());
        history.insert("问4", "4", "2026/01/04");
        history.delete_all();
        assertEquals("empty", history.selectRec());
    }
}
