/*
 * Plays the host's part that Robolectric leaves out (see ../shared/JOBS.md): GameView's surface
 * holder gives a Canvas on an off-screen Bitmap, copied to the shown one on each post, and the
 * surface callbacks are called. Taps reach GameView.onTouchEvent as a finger's would.
 */
package org.dordatia.talkingtwister;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Field initialisers run in order: setup takes MainActivity through create, start and resume, then
 * the view and its holder are read from it; the bitmaps are sized in the constructor from the
 * view's screen size.
 */
class Host
{
    /**
     * Named in robolectric.properties, so every SurfaceView gets a Screen for its holder.
     */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView
    {
        /**
         * One Screen per view, so every getHolder call returns the same object that Host casts and
         * reads.
         */
        final Screen screen = new Screen();

        @Implementation
        protected SurfaceHolder getHolder()
        {
            return screen;
        }
    }

    static class Screen extends ShadowSurfaceView.FakeSurfaceHolder
    {
        /**
         * The drawing thread paints into drawn, and shown holds the last posted frame. pixel and
         * save lock the same monitor as unlockCanvasAndPost, so a read never sees a half-copied
         * frame. posts is volatile so waiting test threads see each new frame.
         */
        Bitmap drawn;
        Bitmap shown;
        volatile int posts;

        @Override
        public Canvas lockCanvas(Rect dirty)
        {
            // A fresh Canvas on drawn each time, whatever the dirty rectangle; drawn is null until
            // the Host constructor sets it, so surfaceCreated must come after that.
            return new Canvas(drawn);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas)
        {
            new Canvas(shown).drawBitmap(drawn, 0, 0, null);
            posts++;
        }

        synchronized int pixel(int x, int y)
        {
            return shown.getPixel(x, y);
        }

        synchronized void save(String file) throws IOException
        {
            png(shown, file);
        }
    }

    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    final MainActivity activity = controller.setup().get();
    final GameView view = activity.gameView;
    final Screen screen = (Screen) view.getHolder();

    Host()
    {
        screen.drawn = Bitmap.createBitmap(view.screenWidth, view.screenHeight, Bitmap.Config.ARGB_8888);
        screen.shown = screen.drawn.copy(Bitmap.Config.ARGB_8888, true);
        // Starts the drawing; waiting for the first post makes sure a frame exists before any test
        // reads pixels.
        view.surfaceCreated(screen);
        waitFor(() -> screen.posts > 0);
    }

    /**
     * Waiting on the button's locked flag after each event makes sure GameView has taken the press
     * before the release is sent, and the release before the next tap.
     */
    void tap(TwisterButton button)
    {
        touch(MotionEvent.ACTION_DOWN, button);
        waitFor(() -> button.locked);
        touch(MotionEvent.ACTION_UP, button);
        waitFor(() -> !button.locked);
    }

    private void touch(int action, TwisterButton button)
    {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, button.centerX, button.centerY, 0));
    }

    /**
     * Ends the game, if one runs, and the drawing thread, then takes the activity to its end.
     */
    void close()
    {
        if (view.startButton.on)
        {
            activity.turnController.stop();
        }
        controller.pause();
        view.surfaceDestroyed(screen);
        controller.stop().destroy();
    }

    /**
     * The clips that the sound pool has played so far, by their raw resource names.
     */
    String played()
    {
        StringBuilder played = new StringBuilder();
        ShadowSoundPool pool = shadowOf(activity.turnController.soundPool);
        // Each R.raw field holds a static resource id; each one the pool played adds " name xN",
        // so two plays of player_1 read " player_1 x2". Clips played from a file path, such as a
        // recording, never show here.
        for (Field clip : R.raw.class.getFields())
        {
            try
            {
                int count = pool.getResourcePlaybacks(clip.getInt(null)).size();
                if (count > 0)
                {
                    played.append(' ').append(clip.getName()).append(" x").append(count);
                }
            } catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return played.toString();
    }

    static void png(Bitmap bitmap, String file) throws IOException
    {
        try (FileOutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void waitFor(BooleanSupplier condition)
    {
        // Ten-second deadline polled every 10 ms; a condition already true returns at once, and a
        // timeout fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
