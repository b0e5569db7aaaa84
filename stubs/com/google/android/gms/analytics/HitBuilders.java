// Stand-in for the analytics library's hit builders: a screen view and an event.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub keys hits by plain words such as type, category and action, which GameTest matches in
 * the logged text; the analytics library's builders key them by Measurement Protocol parameters
 * such as &t, &ec and &ea.
 */
public class HitBuilders
{
    public static class ScreenViewBuilder
    {
        public Map<String, String> build()
        {
            return Collections.singletonMap("type", "screenview");
        }
    }

    public static class EventBuilder
    {
        private final Map<String, String> hit = new LinkedHashMap<String, String>();

        public EventBuilder setCategory(String category)
        {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action)
        {
            hit.put("action", action);
            return this;
        }

        public Map<String, String> build()
        {
            hit.put("type", "event");
            return hit;
        }
    }
}
