/*
 * Starts the app under Robolectric as the launcher would and taps its buttons, named in the
 * property taps (start, pause, settings, help): mvn -q test -Dtest=StartApp -Dtaps=start,pause
 * After each tap it saves the screen under target/ and prints the clips played so far; an activity
 * that a tap starts is launched and its window saved too. Not a test: the plain test run skips it.
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void run() throws Exception
    {
        Host host = new Host();
        host.screen.save("target/screen-0.png");
        String given = System.getProperty("taps", "").trim();
        String[] taps = given.isEmpty() ? new String[0] : given.split("[, ]+");
        GameView view = host.view;
        for (int i = 1; i <= taps.length; i++)
        {
            TwisterButton button = taps[i - 1].equals("start") ? view.startButton
                    : taps[i - 1].equals("pause") ? view.pauseButton
                    : taps[i - 1].equals("settings") ? view.settingsButton : view.helpButton;
            if (!button.expanding)
            {
                // Hidden, as settings and help are during a game: a finger's tap does nothing.
                System.out.println(taps[i - 1] + " is hidden now, not tapped");
                continue;
            }
            host.tap(button);
            int posts = host.screen.posts;
            Host.waitFor(() -> host.screen.posts > posts + 1);
            host.screen.save("target/screen-" + i + "-" + taps[i - 1] + ".png");
            System.out.println("after " + taps[i - 1] + ", played:" + host.played());

            Intent started = shadowOf(host.activity).getNextStartedActivity();
            if (started != null)
            {
                Activity activity = Robolectric.buildActivity(Class.forName(
                        started.getComponent().getClassName()).asSubclass(Activity.class), started)
                        .setup().get();
                View window = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                        Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(bitmap));
                Host.png(bitmap, "target/screen-" + i + "-" + activity.getLocalClassName() + ".png");
            }
        }
        host.close();
    }
}
