// Stand-in for the analytics screen-view hit builder, under the name that the code gives it.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class s
{
    public Map<String, String> a()
    {
        return Collections.singletonMap("type", "screenview");
    }
}
