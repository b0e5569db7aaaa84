/*
 * Builds one tracker for the whole process the first time it is asked for, and hands that same
 * tracker to every activity through getTracker.
 */
package org.dordatia.talkingtwister;

import android.app.Application;

import com.google.android.gms.analytics.v;

public class AnalyticsApplication extends Application
{

    private v tracker;

    /**
     * Synchronized so that two callers racing on the first call cannot each build a tracker; later
     * calls return the cached one.
     */
    synchronized public v getTracker()
    {
        if (tracker == null)
        {
            com.google.android.gms.analytics.l analytics = com.google.android.gms.analytics.l.a(this);
            analytics.b(5);
            tracker = analytics.a(R.xml.global_tracker);
        }
        return tracker;
    }

}
