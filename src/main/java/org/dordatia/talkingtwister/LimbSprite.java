/*
 * One limb's picture, drawn at the size and place that GameView works out from the screen.
 */
package org.dordatia.talkingtwister;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

class LimbSprite
{
    private final Bitmap bitmap;
    private final Rect source;
    private final Rect destination;

    /**
     * The screen's height and width and the two zeros that GameView passes are not needed to draw.
     */
    public LimbSprite(Context context, int drawable, int imageHeight, int imageWidth, int height,
                      int width, int top, int left, int screenHeight, int screenWidth, int a, int b)
    {
        bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        source = new Rect(0, 0, imageWidth, imageHeight);
        destination = new Rect(left, top, left + width, top + height);
    }

    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(bitmap, source, destination, null);
    }
}
