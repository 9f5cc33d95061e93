package org.pelvavan.zabankadeh1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Picks the ad network of a screen. The two networks take turns: each screen reads the stored
 * priority once, then updatePriority stores the other network for the next screen.
 */
public class AdsManager {
    static final String ADMOB = "admob";
    static final String ADAD = "adad";
    static String keyValueStr = "adsPriority";
    SharedPreferences adsPrefs;
    String priority;

    public AdsManager(Context context, String packageName) {
        adsPrefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        priority = adsPrefs.getString(keyValueStr, ADMOB);
    }

    /**
     * The priority read when this manager was made, so one screen never switches networks.
     */
    public String getPriority() {
        return priority;
    }

    public void updatePriority() {
        adsPrefs.edit().putString(keyValueStr, priority.equals(ADMOB) ? ADAD : ADMOB).apply();
    }
}
