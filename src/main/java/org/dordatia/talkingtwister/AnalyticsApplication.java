/*
 * Builds one tracker for the whole process the first time it is asked for, and hands that same
 * tracker to every activity through getTracker.
 */
package org.dordatia.talkingtwister;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application
{

    private Tracker tracker;

    /**
     * Synchronized so that two callers racing on the first call cannot each build a tracker; later
     * calls return the cached one.
     */
    synchronized public Tracker getTracker()
    {
        if (tracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setLocalDispatchPeriod(5);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

}
