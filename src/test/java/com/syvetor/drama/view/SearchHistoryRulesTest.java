/*
 * Checks the history rules of SearchFlowLayout: setTags seeds the list in the given order, addTag
 * puts a new tag first and returns whether it was taken, and getTags reads the result back, so
 * each assertion on addTag pairs with the final order check.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The search page's history (SearchFlowLayout): newest first, no blanks, no repeats. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRulesTest {

    @Test
    public void historyKeepsNewestFirstWithoutBlanksOrRepeats() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        history.setTags(Arrays.asList("b", "a"));

        assertTrue(history.addTag("c"));
        assertFalse(history.addTag(""));
        assertFalse(history.addTag("   "));
        // Blank, whitespace-only and already-present tags are refused, and the refused "a" keeps
        // its old place rather than moving to the front.
        assertFalse(history.addTag("a"));

        assertEquals(Arrays.asList("c", "b", "a"), history.getTags());
    }

    @Test
    public void aSearchRightAfterAFullHistoryIsShownDropsTheOldest() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        history.setTags(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));

        assertTrue(history.addTag("k"));

        // A full list of ten grows to eleven for a moment; the last entry, "9", is dropped so the
        // size stays ten.
        assertEquals(Arrays.asList("k", "0", "1", "2", "3", "4", "5", "6", "7", "8"), history.getTags());
    }
}
