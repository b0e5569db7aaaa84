/*
 * Stand-in for the analytics tracker, under the name that the code gives it: it sends nothing
 * anywhere, but logs each hit with the current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v
{
    private final String tag;
    private String screenName;

    v(String tag)
    {
        this.tag = tag;
    }

    public void a(String screenName)
    {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit)
    {
        Log.i(tag, "screen " + screenName + ": " + hit);
    }
}
