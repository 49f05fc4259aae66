/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads.
 * The network is picked by comparing adNetwork with type strings read from the "barb" preferences
 * file, and that same file holds per-day show and click counters. init must run first, since it
 * fills empty, dateDash and the type strings that every key-building path and network check uses.
 * loadAd shows an ad as soon as it loads, while preloadAd only fetches one, and isAdReady plus
 * showAd display it later. showAd and showLoadedAd can first run TimedMessageActivity, whose
 * RESULT_OK reaches handleActivityResult and then showPendingAd, and fromLoadCallback tells
 * showPendingAd which of the two loaded ads to show. All state is static, so the last load or show
 * call sets the host activity, the bidder key and the prefs instance that the listeners use.
 */
package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager {
	
	//Google interstitial variables
	public static InterstitialAd admobPreloaded;
	/**
	 * Ad created by loadAd, and shown by showPendingAd when fromLoadCallback is true;
	 * admobPreloaded is its counterpart for the preload flow.
	 */
	private static InterstitialAd admobInterstitial;
	/**
	 * Rebuilt by each load or preload call just before the matching loadAd on the SDK object.
	 */
	private static AdRequest adRequest;
	
	//Facebook interstitial variables
	private static com.facebook.ads.InterstitialAd facebookPreloaded;
	/**
	 * Facebook ad for the show-on-load flow; facebookPreloaded serves preloadAd, isAdReady and the
	 * showAd path.
	 */
	private static com.facebook.ads.InterstitialAd facebookInterstitial;
	
	//Unity interstitial variables
	public static String unityGameIdPreloaded = "";
	/**
	 * Preload-side Unity placement, set by preloadAd from the part after '#'; isAdReady checks it
	 * and showPendingAd shows it when fromLoadCallback is false.
	 */
	public static String unityPlacementIdPreloaded = "";
	/**
	 * Set by loadAd from its "game#placement" string and cleared to empty at the start of each
	 * loadAd and by isAdReady on the Unity path; showPendingAd uses unityPlacementId when
	 * fromLoadCallback is true.
	 */
	public static String unityGameId = "";
	public static String unityPlacementId = "";

	//Pref
	private static SharedPreferences prefs;

	//utils
	private static String facebookType;
	/**
	 * These strings and facebookType hold the network names that adNetwork is compared against.
	 * facebookType also guards init, because it stays null until init reads it.
	 */
	private static String adMobType;
	private static String unityType;
	private static String adNetwork;
	/**
	 * Read from "pratap" in init and appended to AdMob error codes and to several logged error
	 * messages.
	 */
	private static String errorSuffix ;
	private static String empty;
	/**
	 * Removed from the java.sql.Date string so counter keys carry an eight-digit year-month-day
	 * part; until init runs it is null and key building throws.
	 */
	private static String dateDash;
	/**
	 * Used as the default when "acreage" is missing while init parses activityRequestCode.
	 */
	private static String globalValue;
	



	//other variables
	public static String bidderKey;
	/**
	 * bidderKey and preloadBidderKey name the click counters bumped by listeners from loadAd and
	 * preloadAd respectively; lastBidder holds whichever was set last.
	 */
	public static String preloadBidderKey;
	public static String lastBidder;
	/**
	 * Placement key from the last showAd or showLoadedAd call.
	 */
	public static String placement;
	/**
	 * Incremented by every load or preload call; isAdReady only compares it with zero.
	 */
	private static int loadCount;
	/**
	 * Activity from the last load or preload. showAd and isAdReady require the caller to have the
	 * same local class name, and the show-on-load flow starts TimedMessageActivity from it.
	 */
	private static Activity hostActivity;
	/**
	 * Activity that called showAd; TimedMessageActivity's result comes back to it.
	 */
	private static Activity resultActivity;
	private static Context hostContext;
	private static Context appContext;
	/**
	 * Set true by showLoadedAd and false by showAd; showPendingAd reads it to choose between the
	 * loaded and the preloaded ad objects.
	 */
	private static boolean fromLoadCallback;
	/**
	 * Request code for TimedMessageActivity, parsed once in init; handleActivityResult only acts
	 * on this code.
	 */
	private static int activityRequestCode;
	
	/**
	 * Lowercased before any network check, so the stored type strings must be lowercase to match;
	 * a null argument throws NullPointerException here.
	 */
	public static void setAdNetwork(String adNetwork_)
	{
		adNetwork = adNetwork_.toLowerCase();
	}
	
	/**
	 * The body runs once per process, since facebookType is null only before the first call.
	 * Integer.parseInt throws NumberFormatException to the caller when neither "acreage" nor
	 * "global" holds a number.
	 */
	public static void init(Activity activity) {
		if (facebookType == null) {
			prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
			loadCount = 0;
			empty = "";
			errorSuffix = prefs.getString("pratap", empty);
			globalValue = prefs.getString("global", empty);
			facebookType = prefs.getString("eliminated", empty);
			adMobType = prefs.getString("atmananda", empty);
			unityType = prefs.getString("constitute", empty);
			activityRequestCode =  Integer.parseInt(prefs.getString("acreage", globalValue));
			dateDash = "-";
		}
	}
	
	/**
	 * Returns today's show count for placementKey, stored under "viva" plus the eight-digit date
	 * plus the key and bumped by showAd and showLoadedAd; 0 when absent. Needs init first, since
	 * dateDash and empty are read here.
	 */
	public static long getShowCount(Activity activity, String placementKey) {
		String todayDate = new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, empty);
		String todayKey = "viva" + todayDate +  placementKey;
		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		return prefs.getLong(todayKey, 0);
	}
	
	/**
	 * Works like getShowCount but reads the "welding" click counters that the ad listeners bump.
	 */
	public static long getClickCount(Activity activity, String placementKey) {
		String todayDate = new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, empty);
		String todayKey = "welding" + todayDate +  placementKey;
		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		return prefs.getLong(todayKey, 0);
	}

	/**
	 * Allows a show on requests after the first min, on every per-th one, while the stored
	 * "savitendra" count stays under max. With min 2, per 3, max 5: requests 1 and 2 give false, 3
	 * gives rem 0 and true, 4 and 5 give false, 6 gives rem 3 and true. A per of zero throws
	 * ArithmeticException, and null Long arguments throw on unboxing.
	 */
	public static Boolean shouldShowInterstitial(Activity activity, String placementKey,Long min, Long per, Long max)  {
		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String allKey = "improve";
		// The lifetime "improve" counter grows on every call, whether or not the result is true.
		Long val = prefs.getLong(allKey+placementKey,0)+1;
		editor.putLong(allKey + placementKey, val);
		editor.apply();

		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		
		Long
			showVal = prefs.getLong("savitendra" + placementKey, 0),
			rem = (val - min - 1);
			if (val > min && ((rem % per) == 0) && showVal < max) {
				return true;
			}
			return false;
	}
	
	/**
	 * Loads an ad for placementId on the network set by setAdNetwork and shows it once loaded,
	 * with each network's listener deciding how. Any exception, for example adNetwork still null
	 * before setAdNetwork, is printed and, when the "leases" preference is true, toasted.
	 */
	public static void loadAd(final String placementId, final Activity activity, final Long duration, final String bidder_)
	{
		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		try
		{
			hostActivity = activity;
			hostContext = activity;
			// Kept in static fields because the listeners run later and count clicks under this
			// bidder; a later load call replaces it.
			bidderKey = bidder_;
			lastBidder = bidderKey;
			++loadCount;
			if (adNetwork.equals(adMobType))
			{
				admobInterstitial = new InterstitialAd(activity);
				admobInterstitial.setAdUnitId(placementId);
				adRequest = new AdRequest.Builder().build();
				admobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Code to be executed when an ad finishes loading.
						if (admobInterstitial != null) {
							// bidder_ is passed as the placement key, so the show is counted under
							// the bidder string.
							showLoadedAd(hostActivity,duration, bidder_);
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Code to be executed when an ad request fails.
						String errorMsg = errorCode + errorSuffix;
						System.out.println(errorMsg);
						// The message is always printed, but the toast appears only when the
						// "leases" preference is true.
						if(prefs.getBoolean("leases", false)) {
							Toast.makeText(hostContext, errorMsg, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdOpened() {
						// Code to be executed when the ad is displayed.
					}

					// Leaving the app through the ad counts as a click for today, both under
					// bidderKey and under the key stored in "grounds".
					@Override
					public void onAdLeftApplication() {
						// Code to be executed when the user has left the app.
						SharedPreferences.Editor editor = prefs.edit();
						String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

						// Key shape is "welding", the eight-digit date, then the bidder, which
						// matches what getClickCount reads.
						String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + bidderKey;
						long placementClickCount = prefs.getLong(placementClickKey, 0);
						editor.putLong(placementClickKey, placementClickCount + 1);

						String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
						long globalClickCount = prefs.getLong(globalClickKey, 0);
						editor.putLong(globalClickKey, globalClickCount + 1);

						editor.apply();
						prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);

					}

					@Override
					public void onAdClosed() {
						// Code to be executed when the interstitial ad is closed.
					}
				});

				admobInterstitial.loadAd(adRequest);
			}
			else if (adNetwork.equals(facebookType))
			{
				facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, placementId);
				facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						System.out.println(adError.getErrorMessage());

						if(prefs.getBoolean("leases", false)) {
							Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Facebook shows right away here, with no show counter and no
						// TimedMessageActivity, unlike the AdMob path.
						if (facebookInterstitial != null) {
							facebookInterstitial.show();
						}
					}

					// Facebook reports real clicks, counted into the same two counters as AdMob's
					// leave-app event.
					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor editor = prefs.edit();
						String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

						String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + bidderKey;
						long placementClickCount = prefs.getLong(placementClickKey, 0);
						editor.putLong(placementClickKey, placementClickCount + 1);

						String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
						long globalClickCount = prefs.getLong(globalClickKey, 0);
						editor.putLong(globalClickKey, globalClickCount + 1);

						editor.apply();
						prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
					}
				});
				facebookInterstitial.loadAd();
			}
			else if (adNetwork.equals(unityType))
			{
				// placementId must be "game#placement". For example, "12#video" gives game "12"
				// and placement "video", while "12" or "1#2#3" give the wrong token count and only
				// the "cards" toast.
				String[] tokens = placementId.split("#");
				unityGameId = "";
				unityPlacementId = "";
				if(tokens.length == 2 )
				{
					unityGameId = tokens[0];
					unityPlacementId = tokens[1];
					
					// Initialization and its ready callback run only while the placement is not
					// yet ready; this listener then shows the ad itself.
					if(!UnityAds.isReady(unityPlacementId))
					{
						UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
							@Override
							public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
								// COMPLETED and ERROR finishes both add to today's click counters;
								// SKIPPED adds nothing.
								if(finishState == UnityAds.FinishState.COMPLETED)
								{
									SharedPreferences.Editor editor = prefs.edit();
									String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
									
									String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + bidderKey;
									long placementClickCount = prefs.getLong(placementClickKey, 0);
									editor.putLong(placementClickKey, placementClickCount + 1);
									
									String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
									long globalClickCount = prefs.getLong(globalClickKey, 0);
									editor.putLong(globalClickKey, globalClickCount + 1);
									
									editor.apply();
									prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
								}
								else if(finishState == UnityAds.FinishState.SKIPPED)
								{
									
								}
								else if(finishState == UnityAds.FinishState.ERROR)
								{
									SharedPreferences.Editor editor = prefs.edit();
									String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
									
									String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + bidderKey;
									long placementClickCount = prefs.getLong(placementClickKey, 0);
									editor.putLong(placementClickKey, placementClickCount + 1);
									
									String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
									long globalClickCount = prefs.getLong(globalClickKey, 0);
									editor.putLong(globalClickKey, globalClickCount + 1);
									
									editor.apply();
									prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
								}
							}
							
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String errorMessage) {
								System.out.println(errorMessage);
								
								if(prefs.getBoolean("leases", false)) {
									Toast.makeText(hostContext, errorMessage, Toast.LENGTH_LONG).show();
								}
							}
							
							@Override
							public void onUnityAdsReady(String readyPlacementId) {
								// Only the placement from this load triggers a show; ready events
								// for other placements are ignored.
								if(readyPlacementId.equals(unityPlacementId))
								{
									UnityAds.show(hostActivity, unityPlacementId);
								}							
							}
							
							@Override
							public void onUnityAdsStart(String startedPlacementId) {
							}
						}, prefs.getBoolean("leases", false));
					}
				}				
				else
				{
					if (prefs.getBoolean("leases", false)) {
						Toast.makeText(hostContext, prefs.getString("cards", empty), Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			if (prefs.getBoolean("leases", false)){
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Like loadAd, but nothing is shown on load. The ad waits for isAdReady and showAd. Clicks are
	 * counted under preloadBidderKey.
	 */
	public static void preloadAd(final String placementId, final Activity activity, final String bidder_)
	{
		prefs = activity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		try
		{
			hostActivity = activity;
			hostContext = activity;
			// Kept apart from bidderKey so that clicks on the preloaded ad and on a show-on-load
			// ad land in different counters.
			preloadBidderKey = bidder_;
			lastBidder = preloadBidderKey;
			++loadCount;
			if (adNetwork.equals(adMobType))
			{
				admobPreloaded = new InterstitialAd(activity);
				admobPreloaded.setAdUnitId(placementId);
				adRequest = new AdRequest.Builder().build();

				admobPreloaded.setAdListener(new AdListener() {
					// Nothing happens on load; readiness is polled later through isAdReady.
					@Override
					public void onAdLoaded() {
						// Code to be executed when an ad finishes loading.
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Code to be executed when an ad request fails.
						String errorMsg = errorCode + errorSuffix;
						Log.e("vice", errorMsg);
						if(prefs.getBoolean("leases", false)) {
							Toast.makeText(hostContext, errorMsg, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdOpened() {
						// Code to be executed when the ad is displayed.
					}

					@Override
					public void onAdClosed() {
						// Code to be executed when the interstitial ad is closed.

					}

					@Override
					public void onAdLeftApplication() {
						// Code to be executed when the user has left the app.
						SharedPreferences.Editor editor = prefs.edit();
						String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

						String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + preloadBidderKey;
						long placementClickCount = prefs.getLong(placementClickKey, 0);
						editor.putLong(placementClickKey, placementClickCount + 1);

						String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
						long globalClickCount = prefs.getLong(globalClickKey, 0);
						editor.putLong(globalClickKey, globalClickCount + 1);

						editor.apply();
						prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
					}
				});

				admobPreloaded.loadAd(adRequest);
			}
			else if (adNetwork.equals(facebookType))
			{
				facebookPreloaded = new com.facebook.ads.InterstitialAd(activity, placementId);
				facebookPreloaded.setAdListener(new com.facebook.ads.InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						// Logged with errorSuffix appended, while the toast shows only the bare
						// message.
						Log.e("vice", adError.getErrorMessage() + errorSuffix);

						if(prefs.getBoolean("leases", false)) {
							Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdLoaded(Ad ad) {
					}

					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor editor = prefs.edit();
						String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

						String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + preloadBidderKey;
						long placementClickCount = prefs.getLong(placementClickKey, 0);
						editor.putLong(placementClickKey, placementClickCount + 1);

						String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
						long globalClickCount = prefs.getLong(globalClickKey, 0);
						editor.putLong(globalClickKey, globalClickCount + 1);

						editor.apply();
						prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
					
					@Override
					public void onInterstitialDisplayed(Ad ad) {
					}
					
					@Override
					public void onInterstitialDismissed(Ad ad) {
					}
				});
				facebookPreloaded.loadAd();
			}
			else if (adNetwork.equals(unityType))
			{
				String[] tokens = placementId.split("#");
				unityGameIdPreloaded = "";
				unityPlacementIdPreloaded = "";
				if(tokens.length == 2 )
				{
					unityGameIdPreloaded = tokens[0];
					unityPlacementIdPreloaded = tokens[1];
					
					// As in loadAd, initialization runs only while the placement is not ready, but
					// this listener never shows; showPendingAd does that.
					if(!UnityAds.isReady(unityPlacementIdPreloaded))
					{
						UnityAds.initialize(hostActivity, unityGameIdPreloaded, new IUnityAdsListener() {
							@Override
							public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
								if(finishState == UnityAds.FinishState.COMPLETED)
								{
									SharedPreferences.Editor editor = prefs.edit();
									String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
									
									String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + preloadBidderKey;
									long placementClickCount = prefs.getLong(placementClickKey, 0);
									editor.putLong(placementClickKey, placementClickCount + 1);
									
									String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
									long globalClickCount = prefs.getLong(globalClickKey, 0);
									editor.putLong(globalClickKey, globalClickCount + 1);
									
									editor.apply();
									prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
								}
								else if(finishState == UnityAds.FinishState.SKIPPED)
								{
									
								}
								else if(finishState == UnityAds.FinishState.ERROR)
								{
									SharedPreferences.Editor editor = prefs.edit();
									String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();
									
									String placementClickKey = "welding" + todayDate.replace(dateDash, empty) + preloadBidderKey;
									long placementClickCount = prefs.getLong(placementClickKey, 0);
									editor.putLong(placementClickKey, placementClickCount + 1);
									
									String globalClickKey = "welding" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
									long globalClickCount = prefs.getLong(globalClickKey, 0);
									editor.putLong(globalClickKey, globalClickCount + 1);
									
									editor.apply();
									prefs = hostActivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
								}
							}
							
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String errorMessage) {
								System.out.println(errorMessage);

								if(prefs.getBoolean("leases", false)) {
									Toast.makeText(hostContext, errorMessage, Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onUnityAdsReady(String readyPlacementId) {
							}

							@Override
							public void onUnityAdsStart(String startedPlacementId) {
							}
						}, prefs.getBoolean("leases", false));
					}
				}
			}
			else
			{
				if (prefs.getBoolean("leases", false))
				{
					// Reached for an unknown network name; only the "cards" toast appears, and
					// only when "leases" is true.
					Toast.makeText(hostContext, hostContext.getSharedPreferences("barb",Context.MODE_PRIVATE).getString("cards", empty), Toast.LENGTH_LONG).show();
				}
			}
		}
		catch(Exception e) 
		{
			System.out.println(e.getMessage());
			Log.e("vice", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reports whether the preloaded ad can be shown in theactivity. It returns false when nothing
	 * was loaded yet, when the local class names differ, for an unknown network, or on any
	 * exception; otherwise it asks the network SDK.
	 */
	public static boolean isAdReady(Activity theactivity) {
		if (hostActivity == null)
			return false;
		if (theactivity == null) {
			return false;
		}
		 prefs = theactivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		// Matching is by class name, so a new instance of the same activity class still passes.
		if (!(hostActivity.getLocalClassName()).equals(theactivity.getLocalClassName())) {
			return false;
		}
		try 
		{
			if (loadCount == 0)
			{
				return false;
			}
			else if (adNetwork.equals(adMobType))
			{
				if (admobPreloaded == null)
					return false;
				else
					return admobPreloaded.isLoaded();
			}
			else if (adNetwork.equals(facebookType)) 
			{
				if (facebookPreloaded == null) {
					return false;
				} 
				else 
				{
					return facebookPreloaded.isAdLoaded();
				}
			}
			else if (adNetwork.equals(unityType))
			{
				// Clears the load-side Unity ids; showPendingAd reads unityPlacementId when
				// fromLoadCallback is true.
				unityGameId = "";
				unityPlacementId = "";
				return UnityAds.isReady(unityPlacementIdPreloaded);
			}
			else
			{
				if (prefs.getBoolean("leases", false))
				{	
					Toast.makeText(theactivity, prefs.getString("cards",empty), Toast.LENGTH_LONG).show();
				}
			}
		}
		catch (Exception e) 
		{	
			Log.e("vice", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(theactivity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

		return false;
	}
	
	/**
	 * Counts the show under placementKey and the "grounds" key, then either shows the ad now or, when
	 * duration is non-zero, first runs TimedMessageActivity. In that case handleActivityResult
	 * shows the ad. If hostActivity is null, the NullPointerException is caught here.
	 */
	public static void showAd(Activity actv, final long duration, String placementKey) {
		prefs = actv.getSharedPreferences("barb", Context.MODE_PRIVATE);
		// False makes showPendingAd pick the preloaded ad objects rather than the ones from
		// loadAd.
		fromLoadCallback = false;
		try 
		{
			resultActivity = actv;
			appContext = actv.getApplicationContext();
			// Shows only when the caller's class name matches the activity that loaded; otherwise
			// only the "puppy" toast appears, gated by "leases".
			if ((hostActivity.getLocalClassName()).equals(resultActivity.getLocalClassName())) 
			{
				placement = placementKey;
				SharedPreferences.Editor editor = prefs.edit();
				String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

				// The show is counted before the ad displays, and stays counted even if the timed
				// screen is closed early.
				String placementShowKey = "viva" + todayDate.replace(dateDash, empty) + placementKey;
				long placementShowCount = prefs.getLong(placementShowKey, 0);
				editor.putLong(placementShowKey, placementShowCount + 1);

				String globalShowKey = "viva" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
				long globalShowCount = prefs.getLong(globalShowKey, 0);
				editor.putLong(globalShowKey, globalShowCount + 1);

				editor.apply();
				prefs = actv.getSharedPreferences("barb", Context.MODE_PRIVATE);
				// A negative duration also starts TimedMessageActivity, whose timer runs only for
				// positive values, so that screen then stays until closed.
				if(duration != 0) 
				{					
					Intent intent = new Intent(appContext, TimedMessageActivity.class);
					intent.putExtra("brazil", duration);
					intent.putExtra("tide", prefs.getString("tide", empty));
					// The result arrives in resultActivity's onActivityResult, and it has to be
					// passed on to handleActivityResult for the ad to show.
					resultActivity.startActivityForResult(intent, activityRequestCode);	
				}
				else 
				{
					showPendingAd();
				}
			} 
			else if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(appContext, prefs.getString("puppy", empty), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("vice", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		
	}

	//ad is showing automatically on load, start the timer
	public static void showLoadedAd(Activity theactivity, long duration, String placementKey) 
	{
		// Called from the AdMob load listener in loadAd; true makes showPendingAd pick
		// admobInterstitial, facebookInterstitial or unityPlacementId.
		prefs = theactivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
		fromLoadCallback = true;
		try 
		{
			placement = placementKey;
			SharedPreferences.Editor editor = prefs.edit();
			String todayDate = new java.sql.Date(System.currentTimeMillis()).toString();

			String placementShowKey = "viva" + todayDate.replace(dateDash, empty) + placementKey;
			long placementShowCount = prefs.getLong(placementShowKey, 0);
			editor.putLong(placementShowKey, placementShowCount + 1);

			String globalShowKey = "viva" + todayDate.replace(dateDash, empty) + prefs.getString("grounds", empty);
			long globalShowCount = prefs.getLong(globalShowKey, 0);
			editor.putLong(globalShowKey, globalShowCount + 1);

			editor.apply();
			prefs = theactivity.getSharedPreferences("barb", Context.MODE_PRIVATE);
			if(duration != 0) 
			{
				// Copies the "satyakam" value into "prediction" before the timed screen opens;
				// showPendingAd later overwrites it with "customers" just before the ad shows.
				prefs.edit().putString("prediction", prefs.getString("satyakam", empty)).apply();
				Intent intent = new Intent(hostContext, TimedMessageActivity.class);
				intent.putExtra("brazil", duration);
				intent.putExtra("tide", prefs.getString("tide",empty));
				// Started from hostActivity, so the result returns to the activity that called
				// loadAd.
				hostActivity.startActivityForResult(intent, activityRequestCode);	
			}
			else 
			{
				showPendingAd();
			}
		} 
		catch (Exception e) 
		{
			Log.e("vice", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * For the current network, drops the AdMob references or destroys the Facebook ads; Unity has
	 * nothing to release. Does nothing while adNetwork is null.
	 */
	public static void destroyAd(Activity theactivity)
	{
		try
		{
			if (adNetwork != null) 
			{
				if (adNetwork.equals(adMobType))
				{
					if(admobPreloaded != null)
					{
						// The AdMob fields are only cleared, so isAdReady and showPendingAd see
						// null afterwards.
						admobPreloaded = null;
					}					
					if(admobInterstitial != null)
					{
						admobInterstitial = null;
					}					
				}
				else if (adNetwork.equals(facebookType))
				{
					if(facebookPreloaded != null)
					{
						facebookPreloaded.destroy();
					}					
					if(facebookInterstitial != null)
					{
						facebookInterstitial.destroy();
					}					
				}
				else if (adNetwork.equals(unityType))
				{
				}
				else 
				{
					
					if (prefs.getBoolean("leases", false))
					{
						Toast.makeText(theactivity, prefs.getString("cards", empty), Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("vice", e.getMessage());
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(theactivity, e.getMessage(), Toast.LENGTH_LONG).show();	
			}
		}
	}
	
	/**
	 * Takes the values from an activity's onActivityResult. Only activityRequestCode with
	 * RESULT_OK, which the TimedMessageActivity timer sends, shows the ad; closing that screen
	 * early leaves RESULT_CANCELED and nothing shows.
	 */
	static void handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) 
		{
			showPendingAd();
		}
	}
	
	/**
	 * Shows whichever ad fromLoadCallback selects for the current network, writing the "customers"
	 * value into "prediction" first. It uses the prefs field left by the last caller, does nothing
	 * for a null ad object, and logs exceptions, toasting them when "leases" is true.
	 */
	static void showPendingAd()
	{
		try
		{
			String homeActivityName = prefs.getString("customers", empty);
			if (adNetwork.equals(adMobType))
			{
				//showing admob interstitial ad
				if(fromLoadCallback)
				{
					if(admobInterstitial != null) 
					{
						prefs.edit().putString("prediction", homeActivityName).apply();
						admobInterstitial.show();
					}
				}
				else
				{
					if(admobPreloaded != null)
					{
						prefs.edit().putString("prediction", homeActivityName).apply();
						admobPreloaded.show();
					}
				}
			} 
			else if (adNetwork.equals(facebookType))
			{
				//showing fb interstitial ad
				if(fromLoadCallback)
				{
					if(facebookInterstitial != null) 
					{
						prefs.edit().putString("prediction", homeActivityName).apply();
						facebookInterstitial.show();
					}
				}
				else
				{
					if(facebookPreloaded != null)
					{
						prefs.edit().putString("prediction", homeActivityName).apply();
						facebookPreloaded.show();
					}
				}
			}
			else if(adNetwork.equals(unityType))
			{
				if(fromLoadCallback)
				{
					prefs.edit().putString("prediction", homeActivityName).apply();
					UnityAds.show(hostActivity, unityPlacementId);
				}
				else
				{
					prefs.edit().putString("prediction", homeActivityName).apply();
					UnityAds.show(hostActivity, unityPlacementIdPreloaded);					
				}
			}
			else
			{
				if (prefs.getBoolean("leases", false))
				{
					Toast.makeText(appContext, prefs.getString("cards", empty), Toast.LENGTH_LONG).show();
				}
			}
		} 
		catch (Exception e) 
		{
			Log.e("vice", e.getMessage());
			if (prefs.getBoolean("leases", false))
			{
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
