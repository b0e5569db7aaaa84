/*
 * Stand-in for the analytics library's entry point. It sends nothing anywhere: the trackers that
 * it makes log their hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private final Context context;

    private GoogleAnalytics(Context context)
    {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context)
    {
        return new GoogleAnalytics(context);
    }

    /**
     * The dispatch period in seconds; with nothing to dispatch, it is not kept.
     */
    public void setLocalDispatchPeriod(int seconds)
    {
    }

    /**
     * Makes a tracker that logs under the name of its configuration resource.
     */
    public Tracker newTracker(int configResId)
    {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
