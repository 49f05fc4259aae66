package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.among;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.launch;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.prefs;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.text;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /** Opens the more-apps screen from the exit screen's play button. */
    private static roots openFromPlay() {
        timothy exit = launch().get();
        // Callers first set "deco" or a count of ads shown today. Otherwise the press goes to the
        // store instead of the more-apps screen.
        exit.findViewById(R.id.meanings).performClick();
        Intent intent = shadowOf(exit).getNextStartedActivity();
        return Robolectric.buildActivity(roots.class, intent).setup().get();
    }

    @Test
    public void showsHeadingAndEightAppsOnBlack() {
        prefs().edit().putLong("deco", 1).apply();
        roots screen = openFromPlay();

        assertEquals("More apps", text(screen, R.id.radar));
        // The title ids are in the same order as the names below.
        int[] titles = {R.id.fisheries, R.id.happen, R.id.posture, R.id.adil, R.id.entirely, R.id.mutual, R.id.sudeep, R.id.corrosion};
        String[] names = {"Night Sky", "Full Moon", "Stars", "Galaxy", "Sunset", "Ocean", "Forest", "Aurora"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(names[i], text(screen, titles[i]));
        }
        int[] labels = {R.id.vaio, R.id.blooms, R.id.gentoo, R.id.prisoners, R.id.usgs, R.id.umrao, R.id.competent, R.id.deposition};
        for (int label : labels) {
            assertEquals("Free", text(screen, label));
        }
        for (int image : new int[] {R.id.finds, R.id.orbital, R.id.snatch, R.id.mining, R.id.leslie, R.id.instruct, R.id.grilled, R.id.bounded}) {
            assertNotNull(((ImageView) screen.findViewById(image)).getDrawable());
        }
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals("more", prefs().getString("prediction", ""));
    }

    @Test
    public void tappingAnAppOpensItsStorePageAndCloseCloses() {
        prefs().edit().putLong("deco", 1).apply();
        roots screen = openFromPlay();
        // R.id.bounded is the eighth image, "Aurora", so its store page is the one for the aurora
        // package.
        screen.findViewById(R.id.bounded).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpaper.aurora"),
                shadowOf(screen).getNextStartedActivity().getData());

        screen.findViewById(R.id.devarya).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownAdShowsAfterTimedMessage() {
        prefs().edit().putLong("viva" + today() + "all", 1).apply(); // an ad was shown today: no rate prompt
        // In this rule the delay field, 1000, becomes the timed message's "brazil" extra, and a
        // minHits of 1 makes the first open show the ad.
        among(config -> config.faster41 = "3,1000,3,0,1,10,admob,more-unit");
        roots screen = openFromPlay();
        assertEquals(1, AdManager.getShowCount(screen, "moreapps"));

        ShadowActivity.IntentForResult timed = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1000, timed.intent.getLongExtra("brazil", 0));
        shadowOf(screen).receiveResult(timed.intent, Activity.RESULT_OK, new Intent());
        assertEquals("ad", prefs().getString("prediction", ""));
        // After the ad, AdManager.placement names the screen that showed it.
        assertEquals("moreapps", AdManager.placement);
    }
}
