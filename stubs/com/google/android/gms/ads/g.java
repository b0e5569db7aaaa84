// Stand-in for the ads library's ad size, under the name that the code gives it.
package com.google.android.gms.ads;

public final class g
{
    /**
     * The standard banner.
     */
    public static final g g = new g(320, 50);

    private final int width;
    private final int height;

    private g(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString()
    {
        return width + "x" + height;
    }
}
