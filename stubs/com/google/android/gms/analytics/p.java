// Stand-in for the analytics event hit builder, under the name that the code gives it.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class p
{
    private final Map<String, String> hit = new LinkedHashMap<String, String>();

    public p a(String category)
    {
        hit.put("category", category);
        return this;
    }

    public p b(String action)
    {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a()
    {
        hit.put("type", "event");
        return hit;
    }
}
