/*
 * Reads and writes one private preferences file, reopened from whatever context each call is
 * given.
 */
package com.example.naveed.cnicnew.SharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: the credits and the link from the remote settings, in one preferences file.
 */
public class MySharePreferences {
    private static final String PREFS_NAME = "CnicPreferences";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int GetuserData(Context context) {
        // Gives 0 when no credits were ever stored.
        return prefs(context).getInt("coins", 0);
    }

    public void setCoins(Context context, int coins) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        prefs(context).edit().putInt("coins", coins).apply();
    }

    public void setlink(Context context, String link) {
        prefs(context).edit().putString("link", link).apply();
    }
}
