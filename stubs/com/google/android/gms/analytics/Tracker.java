/*
 * Stand-in for the analytics tracker: it sends nothing anywhere, but logs each hit with the
 * current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
    private final String tag;
    private String screenName;

    Tracker(String tag)
    {
        this.tag = tag;
    }

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit)
    {
        Log.i(tag, "screen " + screenName + ": " + hit);
    }
}
