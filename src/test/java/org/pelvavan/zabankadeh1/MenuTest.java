/*
 * Checks the navigation. Each menu button starts its screen and finishes the menu, and each games
 * list entry starts its game. Back from any screen starts the menu again, or the games list when
 * leaving a game, and finishes the screen it leaves.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.next;
import static org.pelvavan.zabankadeh1.Screens.nextStarted;
import static org.pelvavan.zabankadeh1.Screens.tap;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * buttons and screens are parallel: the text at index i must open the class at index i.
     */
    static final String[] buttons = {"Run 1", "Run 2", "Dictation", "Games", "Search"};
    static final Class<?>[] screens = {Run1.class, Run2.class, Dictation.class, GamesList.class, SearchPage.class};

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    @Test
    public void menuOpensEachScreenAndLeavesTheBackStack() {
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu on each pass, since a tap finishes the one before.
            Activity menu = Robolectric.buildActivity(LanguageSelect.class).setup().get();
            tap(menu, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(menu));
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void gamesListOpensEachGame() {
        for (int n = 1; n <= 3; n++) {
            Activity list = fromMenu("Games");
            tap(list, "Game " + n);
            // The game class name is built from n, so Game1 to Game3 must keep these names.
            assertEquals("org.pelvavan.zabankadeh1.Game" + n, nextStarted(list));
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void backOpensTheMenuAndFromAGameTheGamesList() {
        for (String button : buttons) {
            Activity screen = fromMenu(button);
            screen.onBackPressed();
            assertEquals(LanguageSelect.class.getName(), nextStarted(screen));
            assertTrue(screen.isFinishing());
        }
        // Games are reached through the list, so their Back goes to the list rather than to the
        // menu.
        for (int n = 1; n <= 3; n++) {
            Activity list = fromMenu("Games");
            tap(list, "Game " + n);
            Activity game = next(list);
            game.onBackPressed();
            assertEquals(GamesList.class.getName(), nextStarted(game));
            assertTrue(game.isFinishing());
        }
    }
}
