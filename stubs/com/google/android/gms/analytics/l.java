/*
 * Stand-in for the analytics library's entry point, under the name that the code gives it. It
 * sends nothing anywhere: the trackers that it makes log their hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class l
{
    private final Context context;

    private l(Context context)
    {
        this.context = context;
    }

    public static l a(Context context)
    {
        return new l(context);
    }

    /**
     * The dispatch period in seconds; with nothing to dispatch, it is not kept.
     */
    public void b(int seconds)
    {
    }

    /**
     * Makes a tracker that logs under the name of its configuration resource.
     */
    public v a(int configResId)
    {
        return new v(context.getResources().getResourceEntryName(configResId));
    }
}
