/*
 * Android entry point that hosts the game view and also acts as the Analytics sink the game
 * reports to. onCreate builds the game with this activity as its sink and starts loading an
 * interstitial ad, which is reloaded after every close and every resume. onStart fetches the
 * Firebase instance and starts the ads SDK. Level creation may show the loaded ad, and level
 * completion logs an event and then asks the rating library whether to show its prompt. Undo and
 * reset clicks are logged as events.
 */
package me.ralbetor.nonocube;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.nicolaspomepuy.discreetapprate.AppRate;
import fr.nicolaspomepuy.discreetapprate.RetryPolicy;

public class AndroidLauncher extends AndroidApplication implements Analytics {
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private static final String LEVEL_COMPLETE = "level_complete";
    private static final String UNDO_CLICKED = "undo_clicked";
    private static final String RESET_CLICKED = "reset_clicked";
    private static final String RATE_CLICKED = "rate_clicked";
    private static final String RATE_DISMISSED = "rate_dismissed";

    private static final String USER_TYPE = "user_type";
    private static final String TIME = "time";
    private static final String BETA = "beta";

    /**
     * Assigned in onStart, and every logEvent call goes through it, so the event methods rely on
     * running after onStart.
     */
    private FirebaseAnalytics analytics;
    private InterstitialAd interstitialAd;
    private NonoGame game;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

        final FrameLayout container = findViewById(R.id.game_container);
		final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game receives this activity as its Analytics, so game events land in the methods
        // below.
        game = new NonoGame(this);
        final View gameView = initializeForView(game, config);
        container.addView(gameView);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        // Reloading when an ad closes keeps a fresh ad ready for the next qualifying level.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
	}

	/**
	 * The emulator is marked as a test device in the request, so emulator runs get test ads.
	 */
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty(USER_TYPE, BETA);
        MobileAds.initialize(this, APP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts another load, in addition to the one in onCreate.
        requestNewInterstitial();
    }

    @Override
    public void onLevelCreated(int lvl) {
        tryShowAd(lvl);
    }

    @Override
    public void onLevelCompleted(int level, int secondsUntilCompletion) {
        postLevelCompletionAnalytics(level, secondsUntilCompletion);
    }


    private void tryShowAd(int lvl) {
        // Only levels from 20 upward that are multiples of 5 qualify. For example, 20, 25 and 30
        // do, 15 fails the first test and 21 fails the second.
        if (lvl > 19 && lvl % 5 == 0) {
            // The show is posted to the Android UI thread. An ad that has not finished loading is
            // skipped for that level rather than waited for.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    /**
     * The completion event carries the level and the elapsed seconds. After it, the rating prompt
     * check runs on the UI thread after every completion.
     */
    private void postLevelCompletionAnalytics(int level, int secondsUntilCompletion) {
        final Bundle b = new Bundle();
        b.putInt("level", level);
        b.putInt(TIME, secondsUntilCompletion);
        analytics.logEvent(LEVEL_COMPLETE, b);

        runOnUiThread(new Runnable() {
            public static final String TAG = "AppRate";

            @Override
            public void run() {
                Log.d(TAG, "run");
                // Whether the prompt actually appears is left to checkAndShow, which applies the
                // library's launch count of 10 and its incremental retry policy. Only the dismiss
                // and click outcomes are logged.
                AppRate.with(AndroidLauncher.this)
                        .text(R.string.app_rate)
                        .initialLaunchCount(10)
                        .fromTop(true)
                        .retryPolicy(RetryPolicy.INCREMENTAL)
                        .listener(new AppRate.OnShowListener() {
                            @Override
                            public void onRateAppShowing(AppRate appRate, View rootView) {

                            }

                            @Override
                            public void onRateAppDismissed() {
                                // Rating outcomes are logged with an empty parameter bundle, so
                                // only the event name is recorded.
                                final Bundle b = new Bundle();
                                analytics.logEvent(RATE_DISMISSED, b);
                            }

                            @Override
                            public void onRateAppClicked() {
                                final Bundle b = new Bundle();
                                analytics.logEvent(RATE_CLICKED, b);
                            }
                        }).checkAndShow();
            }
        });
    }

    @Override
    public void onUndoClicked(int level) {
        final Bundle b = new Bundle();
        b.putInt("level", level);
        analytics.logEvent(UNDO_CLICKED, b);
    }

    @Override
    public void onResetClicked(int level) {
        final Bundle b = new Bundle();
        b.putInt("level", level);
        analytics.logEvent(RESET_CLICKED, b);
    }
}
