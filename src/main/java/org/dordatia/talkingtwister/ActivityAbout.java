/*
 * Shows the about screen from its layout and, on creation, reports it to the tracker shared
 * through AnalyticsApplication. It passes the tracker a name string, then a screen view.
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ActivityAbout extends Activity
{
    /**
     * Taken from the application object, so every screen uses the one instance that getTracker
     * creates.
     */
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Get tracker.
        tracker = ((AnalyticsApplication) getApplication()).getTracker();

        // Send current view name.
        tracker.setScreenName("TT. \u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435");

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Adds no items; returning true still lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

}
