/*
 * Plays one round of each of the three games, which ask about Run 2 words with four tagged
 * choices: Game1 a word with pictures, Game2 a word with meanings, Game3 a meaning with words.
 * Each test reads the question and the right position from the game's fields, checks what is
 * revealed after the right answer, then lets finishRound answer the second question wrong and
 * check the grade and the rows. openGame and skipRound are also used by the other test classes.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelvavan.zabankadeh1.Screens.assertLastPlayerReleased;
import static org.pelvavan.zabankadeh1.Screens.drawableOf;
import static org.pelvavan.zabankadeh1.Screens.find;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.id;
import static org.pelvavan.zabankadeh1.Screens.idle;
import static org.pelvavan.zabankadeh1.Screens.next;
import static org.pelvavan.zabankadeh1.Screens.played;
import static org.pelvavan.zabankadeh1.Screens.sound;
import static org.pelvavan.zabankadeh1.Screens.tap;
import static org.pelvavan.zabankadeh1.Screens.texts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    /**
     * Goes from menu to games list to game, as a user would, so the game is built from the intent
     * the list started.
     */
    static Activity openGame(int n) {
        Activity list = fromMenu("Games");
        tap(list, "Game " + n);
        return next(list);
    }

    /** Ticks unit 10 (19 words of Run 2) and starts a round of 10 words. */
    static void start(Activity game) {
        ((CheckBox) game.findViewById(R.id.unit10)).setChecked(true);
        tap(game, "Start");
    }

    static void skipRound(Activity game) {
        start(game);
        for (int i = 0; i < 10; i++)
            tap(game, "Next");
    }

    /**
     * Looks a choice up by the string tag "1" to "4", one more than its 0-based position;
     * findViewWithTag matches by equals, so the tag must be that string.
     */
    static View choice(Activity game, int tag) {
        return game.getWindow().getDecorView().findViewWithTag(String.valueOf(tag));
    }

    /**
     * 1-based, matching the numbering of the e and imgt resources and the index n - 1 into
     * Run2.meanings.
     */
    static int number(String run2Word) {
        return Arrays.asList(Run2.animals).indexOf(run2Word) + 1;
    }

    /** After an answer shows the picture, Next can still be brought fully onto the screen. */
    static void assertNextReachable(Activity game) {
        // Idling the main looper runs pending layout, and after the scroll request it lets any
        // scroll take effect before measuring.
        idle(0);
        View next = find(game.getWindow().getDecorView(), "Next");
        next.requestRectangleOnScreen(new Rect(0, 0, next.getWidth(), next.getHeight()));
        idle(0);
        Rect shown = new Rect();
        assertTrue(next.getGlobalVisibleRect(shown) && shown.height() == next.getHeight());
    }

    /** Question after question, the four choices differ, so only one of them is the asked word. */
    static void assertChoicesDiffer(Runnable dictateAWord, Supplier<String[]> fourChoices) {
        // Choices are random, so 1000 fresh questions give a duplicate many chances to show.
        for (int i = 0; i < 1000; i++) {
            dictateAWord.run();
            assertEquals(4, new HashSet<>(Arrays.asList(fourChoices.get())).size());
        }
    }

    /**
     * The first question was answered right: answers the second wrong, skips the other eight and
     * returns the result rows, checking the grade and the wrong row's colour.
     */
    static List<String> finishRound(Activity game, IntSupplier correctAnswerPosition) {
        tap(game, "Next");
        // Picks a wrong choice: position p gives tag (p + 1) % 4 + 1, which is never p + 1; for p
        // = 3 that is tag 1.
        choice(game, (correctAnswerPosition.getAsInt() + 1) % 4 + 1).performClick();
        // Eight taps pass questions 3 to 10 and the ninth ends the round, which leaves one right
        // answer in ten and a grade of 10.
        for (int i = 0; i < 9; i++)
            tap(game, "Next");
        assertEquals(View.VISIBLE, game.findViewById(R.id.resultView).getVisibility());
        assertEquals("10", ((TextView) game.findViewById(R.id.dictationGrade)).getText().toString());
        LinearLayout rows = game.findViewById(R.id.editedWords);
        assertEquals(Color.BLACK, ((TextView) rows.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) rows.getChildAt(1)).getCurrentTextColor());
        return texts(rows);
    }

    @Test
    public void game1AsksAWordWithFourPicturesAndRevealsTheMeaning() {
        Game1 game = (Game1) openGame(1);
        start(game);
        String word = game.nextWord;
        int n = number(word);
        assertEquals(word, game.topWord.getText().toString());
        assertEquals(sound(id("e" + n, "raw")), played.get(played.size() - 1));
        View right = choice(game, game.correctAnswerPosition + 1);
        assertEquals(id("imgt" + n, "drawable"), drawableOf(right));
        // The picture stays hidden until an answer, so the question is judged from the choices
        // alone.
        assertEquals(View.GONE, game.mainImageView.getVisibility());

        right.performClick();
        assertEquals(Run2.meanings[n - 1], game.wordView.getText().toString());
        assertEquals(View.VISIBLE, game.mainImageView.getVisibility());
        assertEquals(id("imgt" + n, "drawable"), drawableOf(game.mainImageView));
        // After an answer the choices stop taking clicks.
        assertFalse(game.choiceFour.isClickable());

        List<String> rows = finishRound(game, () -> game.correctAnswerPosition);
        assertEquals(10, rows.size());
        assertEquals(word + " --> \u2713", rows.get(0));
        // A wrong row pairs the asked word with its meaning from getFarsi.
        assertEquals(game.writenWords.get(1) + " --> " + game.getFarsi(game.writenWords.get(1)), rows.get(1));
        assertLastPlayerReleased();
        // Runs after the round, because it calls dictateAWord directly rather than through taps.
        assertChoicesDiffer(game::dictateAWord, () -> game.fourChoices);
    }

    @Test
    public void game2AsksAWordWithFourMeaningsAndRevealsIt() {
        Game2 game = (Game2) openGame(2);
        start(game);
        String word = game.nextWord;
        int n = number(word);
        assertEquals(word, game.topWord.getText().toString());
        // Here the choices show meanings, so the right one must read the meaning at n - 1.
        TextView right = (TextView) choice(game, game.correctAnswerPosition + 1);
        assertEquals(Run2.meanings[n - 1], right.getText().toString());

        right.performClick();
        assertEquals(Run2.meanings[n - 1], game.wordView.getText().toString());
        assertEquals(View.VISIBLE, game.mainImageView.getVisibility());
        assertEquals(id("imgt" + n, "drawable"), drawableOf(game.mainImageView));
        assertFalse(game.choiceOne.isClickable());
        assertNextReachable(game);

        List<String> rows = finishRound(game, () -> game.correctAnswerPosition);
        assertEquals(word + " --> \u2713", rows.get(0));
    }

    @Test
    public void game3AsksAMeaningWithFourWordsAndRevealsTheWordPictureAndSound() {
        Game3 game = (Game3) openGame(3);
        start(game);
        String word = game.nextWord;
        int n = number(word);
        // Game3 reverses the question: it asks the meaning and offers words, and its result row
        // starts with the meaning.
        assertEquals(Run2.meanings[n - 1], game.topWord.getText().toString());
        TextView right = (TextView) choice(game, game.correctAnswerPosition + 1);
        assertEquals(word, right.getText().toString());

        right.performClick();
        assertEquals(word, game.wordView.getText().toString());
        assertEquals(View.VISIBLE, game.mainImageView.getVisibility());
        assertEquals(id("imgt" + n, "drawable"), drawableOf(game.mainImageView));
        // The word's sound e plus n plays once the answer is given.
        assertEquals(sound(id("e" + n, "raw")), played.get(played.size() - 1));
        assertNextReachable(game);

        List<String> rows = finishRound(game, () -> game.correctAnswerPosition);
        assertEquals(Run2.meanings[n - 1] + " --> \u2713", rows.get(0));
        assertChoicesDiffer(game::dictateAWord, () -> game.fourChoices);
    }
}
