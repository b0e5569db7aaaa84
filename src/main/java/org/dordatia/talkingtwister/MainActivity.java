/*
 * Hosts the game. onCreate builds GameState, then SoundPlayer over it, then GameView, whose
 * constructor reads both to build its buttons, so that order must hold. The view fills a
 * RelativeLayout shared with a banner ad view, and the ad request is issued last. onPause freezes
 * a running game through the controller and marks the pause button on; onResume reports the screen
 * to the shared tracker.
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

public class MainActivity extends Activity
{

	GameView gameView;
	/**
	 * Shared Random; GameThread draws one value from it when it starts.
	 */
	Random random = new Random();
	SoundPlayer turnController;
	GameState gameState;
	/**
	 * Filled by the GameView constructor with one sprite per limb index 0 to 3, as chosen by
	 * GameState.limbIndex.
	 */
	LimbSprite[] limbSprites;

	// The view for the banner ad
	private AdView adView;

	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Get tracker.
		tracker = ((AnalyticsApplication) getApplication()).getTracker();
		tracker
				.send(new HitBuilders.EventBuilder()
						.setCategory("Action")
						.setAction("\u0422\u0422. \u0421\u0442\u0430\u0440\u0442")
						.build());

		// Must come before GameView, whose constructor passes gameState and turnController into
		// each TwisterButton; if created later, they would still be null there.
		gameState = new GameState(this);
		//Add all objects and variables
		turnController = new SoundPlayer(this, gameState);
		gameView = new GameView(this, this);
		gameView.setOnClickListener(new ViewSizeLogListener(this));

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.

		RelativeLayout mainLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams arrParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		arrParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		mainLayout.addView(gameView);
		mainLayout.addView(adView, arrParams);

		setContentView(mainLayout);

		setContentView(mainLayout);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public void onPause()
	{
		// pause the game if it is running
		if (gameView.startButton.on)
		{
			try
			{
				// Any exception from pause is printed and swallowed, so the activity still reaches
				// super.onPause.
				turnController.acquire();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			gameView.pauseButton.on = true;
		}

		super.onPause();
	} // end method onPause

	@Override
	public void onResume(){
		// Runs on every return to the foreground, so the screen is reported each time, not only on
		// first creation.
		tracker.setScreenName("TT. \u0413\u043b\u0430\u0432\u043d\u0430\u044f \u0444\u043e\u0440\u043c\u0430");

		// Send a screen view.
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		super.onResume();
	}
}
