package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.launch;
import static com.Mivolia.wallpaper.moonimage.darknight.moonnight.background.TestApp.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * These tests drive AdManager against the stubbed ad SDKs. The stubs keep the last shown ad in a
 * static field, so a test resets that field wherever it asserts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private timothy screen;

    @Before
    public void openExitScreenWithoutItsOwnAds() {
        // Turning "hostage" off keeps the exit screen's own ads off. Readiness and counts below
        // then come only from the test's own calls.
        prefs().edit().putBoolean("hostage", false).apply();
        screen = launch().get();
    }

    @Test
    public void loadAdShowsTheAdAsSoonAsItLoadsOnEachNetwork() {
        // The field is static and may hold an ad from earlier. Clearing it makes the next
        // assertion prove that this load showed one.
        InterstitialAd.onScreen = null;
        AdManager.setAdNetwork("AdMob");
        AdManager.loadAd("exit-unit", screen, 0L, "load");
        assertNotNull(InterstitialAd.onScreen);
        assertEquals(1, AdManager.getShowCount(screen, "load"));
        // After an ad shows, "prediction" reads "ad".
        assertEquals("ad", prefs().getString("prediction", ""));

        com.facebook.ads.InterstitialAd.onScreen = null;
        AdManager.setAdNetwork("facebook");
        AdManager.loadAd("exit-unit", screen, 0L, "load");
        assertNotNull(com.facebook.ads.InterstitialAd.onScreen);

        AdManager.setAdNetwork("unity");
        // Unity ids are "game#placement". An empty game part gives the "No game id" error, as
        // tested below.
        AdManager.loadAd("game#load-placement", screen, 0L, "unity-load");
        assertEquals(1, AdManager.getClickCount(screen, "unity-load")); // a finished Unity ad counts
    }

    @Test
    public void preloadedAdIsReadyUntilShownOnEachNetwork() {
        // Network names ignore case: "AdMob" above and "admob" here both pick the Google SDK.
        for (String network : new String[] {"admob", "facebook", "unity"}) {
            AdManager.setAdNetwork(network);
            AdManager.preloadAd("game#pre-" + network, screen, network);
            assertTrue(network, AdManager.isAdReady(screen));
            AdManager.showAd(screen, 0, network);
            assertFalse(network, AdManager.isAdReady(screen));
            assertEquals(network, 1, AdManager.getShowCount(screen, network));
        }
        // "all" adds up every key: one show on each of three networks gives 3.
        assertEquals(3, AdManager.getShowCount(screen, "all"));
    }

    @Test
    public void preloadedAdServesOnlyTheScreenThatPreloadedIt() {
        // Error toasts appear only while "leases" is on.
        prefs().edit().putBoolean("leases", true).apply();
        AdManager.setAdNetwork("admob");
        AdManager.preloadAd("continue-unit", screen, "continue");
        roots other = Robolectric.buildActivity(roots.class).setup().get();

        assertFalse(AdManager.isAdReady(other));
        AdManager.showAd(other, 0, "continue");
        assertEquals("The ad belongs to another screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getShowCount(other, "continue"));
        assertTrue(AdManager.isAdReady(screen));
    }

    @Test
    public void clicksCountUnderTheKeyOfTheirLoadAndUnderAll() {
        AdManager.setAdNetwork("admob");
        AdManager.loadAd("exit-unit", screen, 0L, "admob-click");
        InterstitialAd.onScreen.click();
        assertEquals(1, AdManager.getClickCount(screen, "admob-click"));

        AdManager.setAdNetwork("facebook");
        AdManager.loadAd("exit-unit", screen, 0L, "facebook-click");
        com.facebook.ads.InterstitialAd.onScreen.click();
        assertEquals(1, AdManager.getClickCount(screen, "facebook-click"));

        // A preloaded Unity ad counts under its own key, not under the last load's.
        AdManager.setAdNetwork("unity");
        AdManager.loadAd("game#click-load", screen, 0L, "unity-load");
        AdManager.preloadAd("game#click-pre", screen, "unity-pre");
        AdManager.showAd(screen, 0, "unity-pre");
        AdManager.showAd(screen, 0, "unity-pre"); // no longer ready: finishes with an error, counted too
        assertEquals(1, AdManager.getClickCount(screen, "unity-load"));
        assertEquals(2, AdManager.getClickCount(screen, "unity-pre"));
        // 5 = 1 AdMob + 1 Facebook + 1 Unity load + 2 Unity preload.
        assertEquals(5, AdManager.getClickCount(screen, "all"));
    }

    @Test
    public void scheduleAnswersAfterMinThenEveryPerCallsUnderMax() {
        boolean[] answers = new boolean[9];
        for (int call = 0; call < 9; call++) {
            if (call == 8) {
                prefs().edit().putLong("savitendrarule", 5).apply();
            }
            // The arguments are min 2 and per 3. Calls 0 and 1 are skipped, call 2 answers true,
            // and then every third call does (call 5). Call 8 would be due, but "savitendrarule"
            // set to the max of 5 stops it.
            answers[call] = AdManager.shouldShowInterstitial(screen, "rule", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false, false, false}, answers);
        // "improverule" counts every call, including the ones that answered false.
        assertEquals(9, prefs().getLong("improverule", 0));
    }

    @Test
    public void failedLoadsAndUnknownNetworkReportErrors() {
        AdManager.setAdNetwork("admob");
        // With "leases" still off, a failed load shows no toast.
        AdManager.loadAd("", screen, 0L, "fail");
        assertNull(ShadowToast.getLatestToast());

        prefs().edit().putBoolean("leases", true).apply();
        AdManager.loadAd("", screen, 0L, "fail");
        // The "1" is the stub's invalid-request error code.
        assertEquals("1: the ad did not load", ShadowToast.getTextOfLatestToast());
        AdManager.setAdNetwork("facebook");
        AdManager.loadAd("", screen, 0L, "fail");
        assertEquals("No placement id", ShadowToast.getTextOfLatestToast());
        AdManager.setAdNetwork("unity");
        AdManager.loadAd("#fail-placement", screen, 0L, "fail");
        assertEquals("No game id", ShadowToast.getTextOfLatestToast());

        AdManager.setAdNetwork("nothing");
        AdManager.preloadAd("continue-unit", screen, "fail");
        AdManager.showAd(screen, 0, "fail");
        assertFalse(AdManager.isAdReady(screen));
        // Six includes the three failed loads above; the rest come from the unknown network.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyDropsPreloadedAds() {
        AdManager.setAdNetwork("admob");
        AdManager.preloadAd("continue-unit", screen, "continue");
        AdManager.destroyAd(screen);
        assertNull(AdManager.admobPreloaded);

        AdManager.setAdNetwork("facebook");
        AdManager.preloadAd("continue-unit", screen, "continue");
        AdManager.destroyAd(screen);
        assertFalse(AdManager.isAdReady(screen));
    }

    @Test
    public void timedMessageReturnsOkAfterItsDelayAndTheAdShows() {
        AdManager.setAdNetwork("admob");
        AdManager.preloadAd("continue-unit", screen, "continue");
        // A 1500 ms delay first starts the timed message for a result. The ad shows only when that
        // result comes back.
        AdManager.showAd(screen, 1500, "continue");
        ShadowActivity.IntentForResult timed = shadowOf(screen).getNextStartedActivityForResult();

        TimedMessageActivity message = Robolectric.buildActivity(TimedMessageActivity.class, timed.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Your ad is coming up", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("timed", prefs().getString("prediction", ""));
        // At 1000 of 1500 ms the message is still open; the remaining 500 ms closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(message.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(message.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());
        assertTrue(shadowOf(message).getResultIntent().hasExtra("done"));

        InterstitialAd preloaded = AdManager.admobPreloaded;
        // Passing RESULT_OK back to the screen shows the ad it preloaded.
        shadowOf(screen).receiveResult(timed.intent, Activity.RESULT_OK, shadowOf(message).getResultIntent());
        assertSame(preloaded, InterstitialAd.onScreen);
    }

    @Test
    public void timedMessageWithoutDurationStaysOpen() {
        // With no duration extra, the message never closes by itself and leaves RESULT_CANCELED.
        TimedMessageActivity message = Robolectric.buildActivity(TimedMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(message.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(message).getResultCode());
    }

    @Test
    public void ruleIsReadWithoutSpacesAndMinHitsAtLeastOne() {
        // The fields are countLimit, delay, dayLimit, sessionLimit, minHits, threshold, mode and
        // url. Every space is removed, even inside the url, the mode is lowercased, and a minHits
        // of 0 becomes 1.
        pavilion rule = new pavilion(" 3, 2000 ,4,1,0,10, AdMob ,exit unit");
        assertArrayEquals(new long[] {3, 2000, 4, 1, 1, 10},
                new long[] {rule.countLimit, rule.delay, rule.dayLimit, rule.sessionLimit, rule.minHits, rule.threshold});
        assertEquals("admob", rule.mode);
        assertEquals("exitunit", rule.url);
    }

    @Test
    public void malformedRuleGivesZerosAndEmptyStrings() {
        // Fewer than eight fields, or a field that is not a number, zeroes every number and
        // empties both strings.
        for (String malformed : new String[] {"3,2000,4,1,1,10,admob", "x,2000,4,1,1,10,admob,exit-unit"}) {
            pavilion rule = new pavilion(malformed);
            assertArrayEquals(malformed, new long[6],
                    new long[] {rule.countLimit, rule.delay, rule.dayLimit, rule.sessionLimit, rule.minHits, rule.threshold});
            assertEquals("", rule.mode);
            assertEquals("", rule.url);
        }
    }
}
