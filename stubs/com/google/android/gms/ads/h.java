/*
 * Stand-in for the ads library's banner view, under the name that the code gives it: no network
 * and no ad shown; it logs each request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class h extends View
{
    private g adSize;
    private String adUnitId;

    public h(Context context)
    {
        super(context);
    }

    public void setAdSize(g adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request)
    {
        Log.i("Ads", "banner " + adSize + " asked for an ad from " + adUnitId);
    }
}
