package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/** The app as a user starts it, and its settings for a test to change before it starts. */
final class TestApp {

    private TestApp() {
    }

    /** The "barb" settings with the shipped defaults, as timothy applies them. */
    static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        // With readAgain false, the defaults are applied only once per test's app. A change a test
        // writes later is therefore not overwritten by the next call.
        PreferenceManager.setDefaultValues(context, "barb", Context.MODE_PRIVATE, R.xml.barb, false);
        return context.getSharedPreferences("barb", Context.MODE_PRIVATE);
    }

    static void among(Consumer<preserve> change) {
        // The whole "among" config is read as JSON, changed, and written back, so fields a test
        // leaves alone keep their values.
        preserve config = new Gson().fromJson(prefs().getString("among", ""), preserve.class);
        change.accept(config);
        prefs().edit().putString("among", new Gson().toJson(config)).apply();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String today() {
        // This gives the day in the default time zone as yyyyMMdd, the form used in "viva" keys.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** Starts the launcher activity through the launch intent that the manifest declares. */
    static ActivityController<timothy> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launch intent also checks that the manifest names timothy as the
        // launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(timothy.class, launch).setup();
    }
}
