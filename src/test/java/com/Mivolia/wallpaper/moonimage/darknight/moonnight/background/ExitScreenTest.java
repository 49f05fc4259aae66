package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.among;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.launch;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.prefs;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Each test starts from the shipped "barb" defaults, under which the exit screen preloads an AdMob
 * ad at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void launcherOpensExitScreenWithItsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(timothy.class.getName(), launch.getComponent().getClassName());

        timothy screen = launch().get();
        assertEquals("Do you like the app? Rate it on the store.", text(screen, R.id.amplifier));
        assertEquals("Leaving already?", text(screen, R.id.raja));
        assertEquals("See you soon.", text(screen, R.id.bhooshan));
        assertEquals("Play Store", text(screen, R.id.meanings));
        assertEquals("Continue", text(screen, R.id.endurance));
    }

    @Test
    public void firstPlayPressRatesThroughStoreApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a store app for the market link lets the first press resolve to it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(link, store);

        timothy screen = launch().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vacations).getVisibility());
        screen.findViewById(R.id.meanings).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "StoreActivity"), started.getComponent());
        assertEquals(link.getData(), started.getData());
        // "deco" marks the app as rated, so later presses no longer ask for a rating.
        assertEquals(1, prefs().getLong("deco", 0));
    }

    @Test
    public void firstPlayPressRatesThroughWebStoreWithoutStoreApp() {
        timothy screen = launch().get();
        screen.findViewById(R.id.meanings).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        // With no app for the market link, the press falls back to the web store with no
        // component.
        assertNull(started.getComponent());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + screen.getPackageName()), started.getData());
        assertEquals(1, prefs().getLong("deco", 0));
    }

    @Test
    public void playAfterRatingOpensWebPageOrMoreApps() {
        prefs().edit().putLong("deco", 1).apply();
        among(config -> config.hired = "Web");
        timothy screen = launch().get();
        screen.findViewById(R.id.meanings).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/search?q=wallpapers&c=apps"), web.getData());
        // The flags equal NEW_TASK exactly, so no other flag is added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
        assertEquals("web", prefs().getString("prediction", ""));

        // "alternate" opens the web page on even click counts only.
        among(config -> config.hired = "alternate");
        prefs().edit().putLong("greeting", 1).apply();
        screen = launch().get();
        screen.findViewById(R.id.meanings).performClick();
        assertEquals(roots.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueShowsPreloadedAdAndReturningFromItCloses() {
        ActivityController<timothy> controller = launch();
        timothy screen = controller.get();
        // The ad was preloaded during launch, before any press.
        InterstitialAd preloaded = AdManager.admobPreloaded;
        assertTrue(preloaded.isLoaded());

        screen.findViewById(R.id.endurance).performClick();
        assertSame(preloaded, InterstitialAd.onScreen);
        assertEquals(1, AdManager.getShowCount(screen, "continue"));
        assertFalse(screen.isFinishing());

        // Coming back after the ad closes the screen. Coming back without one keeps it (see
        // returningFromElsewhereStaysAndPreloadsAgain).
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueClosesWhenAdsAreOff() {
        // With ads off, continue closes at once.
        prefs().edit().putBoolean("hostage", false).apply();
        timothy screen = launch().get();
        screen.findViewById(R.id.endurance).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishCloses() {
        timothy screen = launch().get();
        screen.findViewById(R.id.tags).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownAdShowsAfterTimedMessageAndScreenStaysAfterIt() {
        prefs().edit().putLong("improveexit", 1).apply(); // the second open is due
        ActivityController<timothy> controller = launch();
        timothy screen = controller.get();
        assertEquals("Thank you for using the app.", text(screen, R.id.amplifier));
        assertEquals(1, AdManager.getShowCount(screen, "exit"));

        // The screen's own ad waits for the timed message, which is started with request code 7.
        ShadowActivity.IntentForResult timed = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TimedMessageActivity.class.getName(), timed.intent.getComponent().getClassName());
        assertEquals(7, timed.requestCode);
        controller.pause();
        TimedMessageActivity message = Robolectric.buildActivity(TimedMessageActivity.class, timed.intent).setup().get();
        // 2000 ms is enough for the exit rule's delay to run out, so the message closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(message.isFinishing());

        shadowOf(screen).receiveResult(timed.intent, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        assertEquals("ad", prefs().getString("prediction", ""));
        // Resuming after the screen's own ad keeps the screen open and sets "prediction" to
        // "idle".
        controller.resume();
        assertFalse(screen.isFinishing());
        assertEquals("idle", prefs().getString("prediction", ""));
    }

    @Test
    public void returningFromElsewhereStaysAndPreloadsAgain() {
        ActivityController<timothy> controller = launch();
        timothy screen = controller.get();
        // Dropping the preload shows that the resume below loads it again.
        AdManager.destroyAd(screen);
        assertFalse(AdManager.isAdReady(screen));

        controller.pause().resume();
        assertFalse(screen.isFinishing());
        assertTrue(AdManager.isAdReady(screen));
    }

    @Test
    public void clicksOverLimitHideContinueAndCentrePlay() {
        // A click count of 5 still shows continue. At 6 the button is gone, play is centred
        // instead of right-aligned, and "detected" is set.
        prefs().edit().putBoolean("hostage", false).putLong("greeting", 5).apply();
        timothy screen = launch().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.endurance).getVisibility());

        prefs().edit().putLong("greeting", 6).apply();
        screen = launch().get();
        assertEquals(View.GONE, screen.findViewById(R.id.endurance).getVisibility());
        RelativeLayout.LayoutParams play = (RelativeLayout.LayoutParams) screen.findViewById(R.id.meanings).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, play.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, play.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        // Only the launch over the limit sets "detected"; the launch at 5 left it at 0.
        assertEquals(1, prefs().getLong("detected", 0));
    }
}
