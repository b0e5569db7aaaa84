// Stand-in for the ads library's ad request, under the name that the code gives it.
package com.google.android.gms.ads;

public class d_2
{
}
