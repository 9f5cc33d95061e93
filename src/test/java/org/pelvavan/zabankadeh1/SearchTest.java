/*
 * Types into the search box and reads the rows the search page lists under a Run 1 and a Run 2
 * heading. A tap on a word row stores that word's position for its run and opens the run there.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelvavan.zabankadeh1.Screens.find;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.next;
import static org.pelvavan.zabankadeh1.Screens.prefs;
import static org.pelvavan.zabankadeh1.Screens.texts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    @Test
    public void searchListsBothRunsAndATapOpensThatRunAtTheWord() {
        SearchPage page = (SearchPage) fromMenu("Search");
        // No button is tapped: setting the text alone fills the list.
        page.edittext.setText("tree");
        assertEquals(Arrays.asList("Run 1", "درخت", "tree", "Run 2", "از درخت بالا رفتن", "climb a tree"),
                texts(page.searchResult));
        // The cursor the search reads must be closed once the rows are built.
        assertTrue(page.c.isClosed());
        find(page.searchResult, "tree").performClick();
        // tree is card 38 of Run 1, which the opened Run1 then shows.
        assertEquals(38, prefs().getInt("currentRun1", 0));
        assertTrue(page.isFinishing());
        assertEquals("tree", ((Run1) next(page)).title.getText().toString());

        page = (SearchPage) fromMenu("Search");
        // Farsi text matches a meaning, here the one in Run 2 at position 106.
        page.edittext.setText("درخت");
        find(page.searchResult, "از درخت بالا رفتن").performClick();
        assertEquals(106, prefs().getInt("currentRun2", 0));
        assertTrue(page.isFinishing());
        assertEquals("climb a tree", ((Run2) next(page)).title.getText().toString());
    }

    @Test
    public void aWordInNeitherRunIsNotInTheBookAndAnEmptyBoxListsNothing() {
        SearchPage page = (SearchPage) fromMenu("Search");
        page.edittext.setText("xylophone");
        assertEquals(Collections.singletonList("این کلمه در کتاب نیست!"), texts(page.searchResult));
        page.edittext.setText("");
        assertEquals(0, page.searchResult.getChildCount());
    }

    @Test
    public void theLastRun1WordIsFound() {
        SearchPage page = (SearchPage) fromMenu("Search");
        page.edittext.setText("belong");
        // belong is the last of the 244 Run 1 cards, and the Run 2 heading stays even with no row
        // under it.
        assertEquals(Arrays.asList("Run 1", "تعلق داشتن", "belong", "Run 2"), texts(page.searchResult));
        find(page.searchResult, "belong").performClick();
        assertEquals(244, prefs().getInt("currentRun1", 0));
    }
}
