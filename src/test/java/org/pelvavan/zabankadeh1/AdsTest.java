/*
 * Checks through Robolectric how screens split ads between the two networks. Each screen opened
 * from the menu takes the other network's banner, and card steps and game rounds log the
 * interstitial or rewarded video of their screen's network under the tag Ads. Each test starts
 * from fresh preferences, so its first screen uses AdMob, the stored default.
 */
package org.pelvavan.zabankadeh1;

import static org.junit.Assert.assertEquals;
import static org.pelvavan.zabankadeh1.Screens.fromMenu;
import static org.pelvavan.zabankadeh1.Screens.prefs;
import static org.pelvavan.zabankadeh1.Screens.tap;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Screens.provideMedia();
    }

    /**
     * Messages logged under the tag Ads, in the order they were logged, so a test can compare the
     * whole sequence.
     */
    private static List<String> adsShown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
            shown.add(item.msg);
        return shown;
    }

    private static void assertBanners(Activity screen, int adad, int admob) {
        assertEquals(adad, screen.findViewById(R.id.bannerholder).getVisibility());
        assertEquals(admob, screen.findViewById(R.id.admobbannerholder).getVisibility());
    }

    @Test
    public void screensTakeTheNetworksInTurnAndShowOnlyThatBanner() {
        // These calls must stay in this order: each new screen flips the stored priority, so
        // AdMob, Adad and AdMob alternate.
        assertBanners(fromMenu("Run 1"), View.INVISIBLE, View.VISIBLE);
        assertBanners(fromMenu("Run 2"), View.VISIBLE, View.INVISIBLE);
        assertBanners(fromMenu("Run 1"), View.INVISIBLE, View.VISIBLE);
    }

    @Test
    public void leavingEveryFiftiethCardShowsAnInterstitial() {
        // With 49 saved, the first Next reaches card 50 with no ad and the second leaves it and
        // shows one. The next screen is Adad, and two Previous steps from 51 leave card 50 again.
        prefs().edit().putInt("currentRun1", 49).commit();
        Activity admob = fromMenu("Run 1");
        tap(admob, "Next");
        assertEquals(Collections.emptyList(), adsShown());
        tap(admob, "Next");
        assertEquals(Collections.singletonList("AdMob interstitial shown"), adsShown());

        Activity adad = fromMenu("Run 1");
        tap(adad, "Previous");
        tap(adad, "Previous");
        assertEquals(Arrays.asList("AdMob interstitial shown", "Adad interstitial shown"), adsShown());
    }

    @Test
    public void aFinishedGameRoundShowsTheAdOfItsNetwork() {
        GamesTest.skipRound(GamesTest.openGame(1));
        assertEquals(Collections.singletonList("AdMob rewarded video shown"), adsShown());
        GamesTest.skipRound(GamesTest.openGame(2));
        assertEquals(Arrays.asList("AdMob rewarded video shown", "Adad interstitial shown"), adsShown());
    }
}
