/*
 * Shows the about screen from its layout and, on creation, reports it to the tracker shared
 * through AnalyticsApplication. It passes the tracker a name string, then the result of s().a().
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.gms.analytics.v;

public class ActivityAbout extends Activity
{
    /**
     * Taken from the application object, so every screen uses the one instance that getTracker
     * creates.
     */
    private v tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Get tracker.
        tracker = ((AnalyticsApplication) getApplication()).getTracker();

        // Send current view name.
        tracker.a("TT. \u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435");

        // Send a screen view.
        tracker.a(new com.google.android.gms.analytics.s().a());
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
