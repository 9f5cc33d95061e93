/*
 * Checks the Run 1 and Run 2 word cards: opening at the saved position, playing the word and then
 * a silence, stepping with wrap-around at both ends, revealing the meaning, and keeping
 * favourites. Position and favourites are saved in the shared preferences, so a reopened screen
 * shows the same state. Every player left behind by a step or replay must be released.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.pelvavan.zabankadeh1.Screens.assertReleased;
import static org.pelvavan.zabankadeh1.Screens.drawableOf;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.idle;
import static org.pelvavan.zabankadeh1.Screens.prefs;
import static org.pelvavan.zabankadeh1.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordCardsTest {

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    /**
     * A card matches when the title, the hidden meaning (alpha 0), the counter "n / 244", the
     * picture and the saved currentRun1 all agree; getInt's default of 1 stands for the first
     * card.
     */
    private static void assertCard(Run1 run1, String word, String meaning, int n, int picture) {
        assertEquals(word, run1.title.getText().toString());
        assertEquals(meaning, run1.meaningHolder.getText().toString());
        assertEquals(n + " / 244", ((TextView) run1.findViewById(R.id.numbers)).getText().toString());
        assertEquals(picture, drawableOf(run1.animalPic));
        assertEquals(0, run1.meaningHolder.getAlpha(), 0);
        assertEquals(n, prefs().getInt("currentRun1", 1));
    }

    @Test
    public void run1OpensAtTheSavedWordAndPlaysItThenSilence() {
        // commit writes at once, before the screen reads the position while it is created.
        prefs().edit().putInt("currentRun1", 38).commit();
        Run1 run1 = (Run1) fromMenu("Run 1");
        assertCard(run1, "tree", "درخت", 38, R.drawable.imgo38);
        assertEquals(R.raw.p38, shadowOf(run1.player).getSourceResId());
        // 600 ms passes the 500 ms each sound lasts in Screens, so by then the word has ended and
        // silence plays.
        idle(600);
        assertEquals(R.raw.silence, shadowOf(run1.player).getSourceResId());
        MediaPlayer silence = run1.player;
        tap(run1, "Hear again");
        assertEquals(R.raw.p38, shadowOf(run1.player).getSourceResId());
        // Hear again makes a new player for p38, so the silence player must be released.
        assertReleased(silence);
    }

    @Test
    public void run1StepsWrapAtBothEndsAndKeepThePosition() {
        // With no saved position, the first card, classroom, opens.
        Run1 run1 = (Run1) fromMenu("Run 1");
        assertEquals("classroom", run1.title.getText().toString());
        MediaPlayer left = run1.player;
        // Previous from card 1 wraps to 244, and Next from 244 wraps back to 1.
        tap(run1, "Previous");
        assertReleased(left);
        assertCard(run1, "belong", "تعلق داشتن", 244, R.drawable.imgo244);
        assertEquals(R.raw.p244, shadowOf(run1.player).getSourceResId());
        left = run1.player;
        tap(run1, "Next");
        assertReleased(left);
        assertCard(run1, "classroom", "کلاس درس", 1, R.drawable.imgo1);
        tap(run1, "Next");
        assertCard(run1, "language", "زبان", 2, R.drawable.imgo2);
        // A new screen opens on card 2, where the last step left off.
        assertCard((Run1) fromMenu("Run 1"), "language", "زبان", 2, R.drawable.imgo2);
    }

    @Test
    public void run1ShowMeaningRevealsItUntilTheNextWord() {
        Run1 run1 = (Run1) fromMenu("Run 1");
        // 255 is full image alpha: autoPlaybtn shows while the meaning is hidden, and the two swap
        // on reveal.
        assertEquals(255, run1.autoPlaybtn.getImageAlpha());
        run1.findViewById(R.id.imageView4).performClick();
        assertEquals(1, run1.meaningHolder.getAlpha(), 0);
        assertEquals(0, run1.autoPlaybtn.getImageAlpha());
        // Moving to another card hides the meaning and brings autoPlaybtn back.
        tap(run1, "Next");
        assertEquals(0, run1.meaningHolder.getAlpha(), 0);
        assertEquals(255, run1.autoPlaybtn.getImageAlpha());
    }

    @Test
    public void run1FavouriteTogglesAndIsKeptAcrossReopen() {
        Run1 run1 = (Run1) fromMenu("Run 1");
        assertEquals(R.drawable.unliked, drawableOf(run1.favoriteIcon));
        run1.favoriteIcon.performClick();
        assertEquals(R.drawable.liked, drawableOf(run1.favoriteIcon));
        // The favourite belongs to the card: the next card is unliked, and stepping back shows the
        // like again.
        tap(run1, "Next");
        assertEquals(R.drawable.unliked, drawableOf(run1.favoriteIcon));
        tap(run1, "Previous");
        assertEquals(R.drawable.liked, drawableOf(run1.favoriteIcon));

        run1 = (Run1) fromMenu("Run 1");
        assertEquals(R.drawable.liked, drawableOf(run1.favoriteIcon));
        run1.favoriteIcon.performClick();
        assertEquals(R.drawable.unliked, drawableOf(run1.favoriteIcon));
        // Unliking is saved as well, as a fresh screen shows.
        assertEquals(R.drawable.unliked, drawableOf(((Run1) fromMenu("Run 1")).favoriteIcon));
    }

    @Test
    public void run2OpensAtTheSavedWordWrapsRevealsAndKeepsFavourites() {
        prefs().edit().putInt("currentRun2", 158).commit();
        Run2 run2 = (Run2) fromMenu("Run 2");
        assertEquals("go", run2.title.getText().toString());
        // 158 is the last Run 2 card, so Next wraps to card 1, food court, and stores 1.
        assertEquals("158 / 158", ((TextView) run2.findViewById(R.id.numbers)).getText().toString());
        assertEquals(R.drawable.imgt158, drawableOf(run2.animalPic));
        assertEquals(R.raw.e158, shadowOf(run2.player).getSourceResId());
        idle(600);
        assertEquals(R.raw.silence, shadowOf(run2.player).getSourceResId());
        MediaPlayer left = run2.player;
        tap(run2, "Hear again");
        assertReleased(left);
        assertEquals(R.raw.e158, shadowOf(run2.player).getSourceResId());

        left = run2.player;
        tap(run2, "Next");
        assertReleased(left);
        assertEquals("food court", run2.title.getText().toString());
        assertEquals(R.drawable.imgt1, drawableOf(run2.animalPic));
        assertEquals(1, prefs().getInt("currentRun2", 0));
        // Previous from 1 wraps back to 158 and saves it.
        tap(run2, "Previous");
        assertEquals("go", run2.title.getText().toString());
        assertEquals(158, prefs().getInt("currentRun2", 0));

        run2.findViewById(R.id.imageView4).performClick();
        assertEquals("رفتن", run2.meaningHolder.getText().toString());
        assertEquals(1, run2.meaningHolder.getAlpha(), 0);

        run2.favoriteIcon.performClick();
        // Reopening keeps both the position, go, and the like set just before.
        run2 = (Run2) fromMenu("Run 2");
        assertEquals("go", run2.title.getText().toString());
        assertEquals(R.drawable.liked, drawableOf(run2.favoriteIcon));
        run2.favoriteIcon.performClick();
        assertEquals(R.drawable.unliked, drawableOf(((Run2) fromMenu("Run 2")).favoriteIcon));
    }
}
