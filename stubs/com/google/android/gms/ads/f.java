// Stand-in for the ads library's request builder, under the name that the code gives it.
package com.google.android.gms.ads;

public class f
{
    public d_2 a()
    {
        return new d_2();
    }
}
