/*
 * Drives the Dictation screen through whole rounds: ticking units and a count, seeing and hearing
 * each word, typing answers, and reading the graded list of answers that follows. start and finish
 * wrap the settings and the answering. The no-unit test also covers the three games, whose
 * settings use the same view id.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.pelvavan.zabankadeh1.Screens.assertLastPlayerReleased;
import static org.pelvavan.zabankadeh1.Screens.drawableOf;
import static org.pelvavan.zabankadeh1.Screens.find;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.id;
import static org.pelvavan.zabankadeh1.Screens.played;
import static org.pelvavan.zabankadeh1.Screens.sound;
import static org.pelvavan.zabankadeh1.Screens.tap;
import static org.pelvavan.zabankadeh1.Screens.texts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictationTest {

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    /** Ticks one unit, picks the spinner's item at countPosition (10, 20, 30, all) and starts. */
    private static void start(Dictation dictation, int unit, int countPosition) {
        ((CheckBox) dictation.findViewById(unit)).setChecked(true);
        ((Spinner) dictation.findViewById(R.id.spinner)).setSelection(countPosition);
        tap(dictation, "Start");
    }

    /** Answers "x" until the results show; returns their rows. */
    private static List<String> finish(Dictation dictation) {
        // Capped at 100 taps so that a round that never ends fails on the size check instead of
        // looping forever.
        for (int i = 0; i < 100 && dictation.resultView.getVisibility() != View.VISIBLE; i++)
            tap(dictation, "Next");
        return texts(dictation.resultWords);
    }

    @Test
    public void aRoundShowsAndSpeaksEachWordThenListsTheAnswersAndTheGrade() {
        Dictation dictation = (Dictation) fromMenu("Dictation");
        // Position 0 asks for 10 words from unit 4, and the settings must hide while the word
        // shows.
        start(dictation, R.id.unit4, 0);
        assertEquals(View.GONE, dictation.settingsLayout.getVisibility());
        assertEquals(View.VISIBLE, dictation.wordView.getVisibility());
        assertLastPlayerReleased();
        String[] words = new String[10];
        for (int i = 0; i < 10; i++) {
            words[i] = dictation.nextWord;
            // n is the word's 1-based place in Run1.animals; for index 37 the picture must be
            // imgo38 and the last sound p38.
            int n = Arrays.asList(Run1.animals).indexOf(words[i]) + 1;
            assertEquals(id("imgo" + n, "drawable"), drawableOf(dictation.mainImageView));
            assertEquals(sound(id("p" + n, "raw")), played.get(played.size() - 1));
            // Even turns type the word and odd turns type x, so 5 of 10 answers are right and the
            // grade reads 50.
            dictation.wordView.setText(i % 2 == 0 ? words[i] : "x");
            tap(dictation, "Next");
        }
        assertEquals(View.VISIBLE, dictation.resultView.getVisibility());
        assertEquals("50", dictation.resultGrade.getText().toString());
        List<String> rows = texts(dictation.resultWords);
        // A right answer shows the word with a tick; a wrong one shows what was typed, then the
        // word, in red.
        assertEquals(words[0] + " --> \u2713", rows.get(0));
        assertEquals("x --> " + words[1], rows.get(1));
        assertEquals(Color.RED, ((TextView) dictation.resultWords.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void startOverClearsTheRoundAndTakesOnlyTheUnitsTickedThen() {
        Dictation dictation = (Dictation) fromMenu("Dictation");
        start(dictation, R.id.unit4, 0);
        finish(dictation);
        // Start over must bring the settings back and empty the old rows before a new round.
        tap(dictation, "Start over");
        assertEquals(View.VISIBLE, dictation.settingsLayout.getVisibility());
        assertEquals(View.INVISIBLE, dictation.resultView.getVisibility());
        assertEquals(0, dictation.resultWords.getChildCount());

        ((CheckBox) dictation.findViewById(R.id.unit4)).setChecked(false);
        // unit4 was unticked just before, so with position 3 (all) the pool must be unit8 alone
        // and the round as long as unit8.
        start(dictation, R.id.unit8, 3);
        assertEquals(Arrays.asList(dictation.unit8), dictation.defaultWordList);
        assertEquals(dictation.unit8.length, finish(dictation).size());
    }

    @Test
    public void theCountIsCappedAtThePool() {
        Dictation dictation = (Dictation) fromMenu("Dictation");
        // Position 2 asks for 30, but unit 8 yields only 15 rows, and the toast checked here must
        // not show when the round simply stops at that size.
        start(dictation, R.id.unit8, 2);
        assertEquals(15, finish(dictation).size());
        assertFalse(ShadowToast.showedToast("همه کلمات گفته شد."));
    }

    @Test
    public void allWordsOfUnits1And9DictatesEachOfThemOnce() {
        Dictation dictation = (Dictation) fromMenu("Dictation");
        ((CheckBox) dictation.findViewById(R.id.unit9)).setChecked(true);
        // unit9 is ticked before start ticks unit1. All 61 words must come once each, which the
        // two sorted lists compare without regard to order.
        start(dictation, R.id.unit1, 3);
        assertEquals(61, finish(dictation).size());
        assertFalse(ShadowToast.showedToast("همه کلمات گفته شد."));
        List<String> units = new ArrayList<>(Arrays.asList(dictation.unit1));
        units.addAll(Arrays.asList(dictation.unit9));
        Collections.sort(units);
        Collections.sort(dictation.dictatedWords);
        assertEquals(units, dictation.dictatedWords);
    }

    @Test
    public void startingWithNoUnitTickedShowsTheNoticeInDictationAndEachGame() {
        // Dictation and the three games share the settings id, so one loop checks each of them.
        Activity[] screens = {fromMenu("Dictation"), GamesTest.openGame(1), GamesTest.openGame(2), GamesTest.openGame(3)};
        for (Activity screen : screens) {
            tap(screen, "Start");
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertNotNull(find(notice.getWindow().getDecorView(), "انتخاب درس"));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.settings).getVisibility());
            // Dismissing it means a screen that shows no notice fails isShowing instead of passing
            // on the previous screen's dialog.
            notice.dismiss();
        }
    }
}
