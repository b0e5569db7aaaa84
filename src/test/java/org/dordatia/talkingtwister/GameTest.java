/*
 * Robolectric tests of the main screen and the game, run through Host. Each test builds a fresh
 * MainActivity and taps GameView's buttons. It then reads pixels from the last posted frame, the
 * clips the shadow SoundPool has played, and the lines the ads and analytics stubs log. One test
 * drives GameState alone, with no activity. The drawing and the turn sequence run off the test
 * thread, so checks on them wait with Host.waitFor, and close tears the host down after each test.
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    /**
     * Stays null in tests that build no Host, which is why close checks it.
     */
    private Host host;

    @After
    public void close()
    {
        if (host != null)
        {
            host.close();
        }
    }

    /**
     * Matches one whole logged message under global_tracker, the tracker configuration's resource
     * name that the Tracker stub logs under, in the form "screen <screen name>: <hit map>";
     * PreferencesTest uses it too.
     */
    static boolean tracked(String line)
    {
        return ShadowLog.getLogsForTag("global_tracker").stream().map(item -> item.msg)
                .collect(Collectors.toList()).contains(line);
    }

    /**
     * The colour inside a button's top edge, clear of its label.
     */
    private int colourOf(TwisterButton button)
    {
        // Sampled 4 pixels below the circle's top on its vertical axis: with centre (300, 500) and
        // radius 60 this reads (300, 444).
        return host.screen.pixel(button.centerX, button.centerY - button.radius + 4);
    }

    private int background()
    {
        // The bottom-left pixel stands for the background: white with no game, grey while paused,
        // the tint during a turn.
        return host.screen.pixel(1, host.view.screenHeight - 1);
    }

    @Test
    public void launchShowsTheMainScreenAndReportsIt()
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.dordatia.talkingtwister");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        host = new Host();
        GameView view = host.view;
        assertTrue(host.activity.getApplication() instanceof AnalyticsApplication);
        assertEquals(Color.WHITE, background());
        assertEquals(host.activity.getColor(R.color.button_green), colourOf(view.startButton));
        assertEquals(host.activity.getColor(R.color.button_blue), colourOf(view.settingsButton));
        assertEquals(host.activity.getColor(R.color.button_yellow), colourOf(view.helpButton));
        assertEquals(0, view.pauseButton.currentRadius);
        assertTrue(((ViewGroup) view.getParent()).getChildAt(1) instanceof AdView);
        // The AdView stub logs once for each loadAd, so a single Ads line means the banner asked
        // for one ad.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        // The start event shows screen null because no screen name had yet been set on the tracker
        // when it was sent.
        assertTrue(tracked("screen null: {category=Action, action=\u0422\u0422. \u0421\u0442\u0430\u0440\u0442, type=event}"));
        assertTrue(tracked("screen TT. \u0413\u043b\u0430\u0432\u043d\u0430\u044f \u0444\u043e\u0440\u043c\u0430: {type=screenview}"));
    }

    @Test
    public void startSpeaksEachTurnAndShowsIt()
    {
        host = new Host();
        GameState state = host.activity.gameState;
        host.tap(host.view.startButton);
        String colour = new String[]{"on_blu", "on_gre", "on_red", "on_yel"}[state.colorChoice];
        Host.waitFor(() -> host.played().contains(colour));
        assertEquals(4, state.turnCount);
        assertEquals(0, state.turnIndex);
        for (String clip : new String[]{"player_1", state.side == 0 ? "left" : "right",
                state.part == 0 ? "hand" : "leg", colour})
        {
            assertTrue(host.played().contains(" " + clip + " x1"));
        }
        // Splitting on " x1" counts clips played once: " player_1 x1 left x1 hand x1 on_red x1"
        // gives four pieces, the trailing empty one being dropped, and any fifth clip or any
        // repeat changes the count.
        assertEquals(4, host.played().split(" x1").length);
        assertEquals(state.tintColor, background());
        // Something other than the tint is drawn at 40% of the width and 45% plus a sixth of the
        // height; on a 1000 by 1200 screen that is (400, 740).
        assertNotEquals(state.tintColor, host.screen.pixel(host.view.screenWidth * 4 / 10,
                host.view.screenHeight * 45 / 100 + host.view.screenHeight / 6));
        assertTrue(state.describeTurn().matches("(Левая|Правая) (рука|нога) на (синий|зеленый|красный|желтый)"));
        assertEquals(host.activity.getString(R.string.StopGame), host.view.startButton.label);
    }

    @Test
    public void playersTakeTurnsPlaceFourLimbsThenNeverKeepAColour()
    {
        GameState state = new GameState(RuntimeEnvironment.getApplication());
        // Two games in a row on one GameState, 3 players then 2, so startGame must restart the
        // turn order for a new player count.
        play(state, 3, 300);
        play(state, 2, 100);
        // Fields set by hand pin describeTurn's text for side 0, part 1, colour 1.
        state.side = 0;
        state.part = 1;
        state.colorChoice = 1;
        assertEquals("Левая нога на зеленый", state.describeTurn());
    }

    /**
     * Replays turns against a per-player table of the colour last given to each limb, where -1
     * means not yet placed.
     */
    private static void play(GameState state, int players, int turns)
    {
        state.startGame(players);
        int[][] colours = new int[players][4];
        for (int[] row : colours)
        {
            Arrays.fill(row, -1);
        }
        int[] moves = new int[players];
        for (int turn = 0; turn < turns; turn++)
        {
            state.advanceTurn();
            int player = turn % players;
            // Side plus twice part: side 1 with part 1 gives limb 3, the numbering limbIndex must
            // match.
            int limb = state.side + 2 * state.part;
            assertEquals(player, state.turnIndex);
            assertEquals(limb, state.limbIndex);
            // Post-increment sends each player's first four moves here, each onto a limb still at
            // -1, so they cover all four limbs; every later move must change that limb's colour.
            if (moves[player]++ < 4)
            {
                assertEquals(-1, colours[player][limb]);
            } else
            {
                assertNotEquals(colours[player][limb], state.colorChoice);
            }
            colours[player][limb] = state.colorChoice;
            assertEquals(new int[]{Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW}[state.colorChoice],
                    state.tintColor);
        }
    }

    @Test
    public void pauseHoldsTheSequenceAndGreysTheScreen() throws InterruptedException
    {
        host = new Host();
        host.tap(host.view.startButton);
        Host.waitFor(() -> host.played().contains("player_1"));
        host.controller.pause();
        assertTrue(host.view.pauseButton.on);
        // The drawing thread repaints on its own, so the grey background is waited for rather than
        // read at once.
        Host.waitFor(() -> background() == Color.GRAY);
        String held = host.played();
        Thread.sleep(2500);
        assertEquals(held, host.played());
        // Resuming the activity leaves the game paused: the pause button stays on until the tap
        // below turns it off.
        host.controller.resume();

        host.tap(host.view.pauseButton);
        assertFalse(host.view.pauseButton.on);
        Host.waitFor(() -> !host.played().equals(held));
        host.tap(host.view.pauseButton);
        assertTrue(host.view.pauseButton.on);
        String paused = host.played();
        Thread.sleep(1500);
        assertEquals(paused, host.played());
    }

    @Test
    public void stopEndsTheSequenceAndWhitensTheScreen() throws InterruptedException
    {
        host = new Host();
        host.tap(host.view.startButton);
        Host.waitFor(() -> host.played().contains("player_1"));
        host.tap(host.view.startButton);
        // Cleared after the stop tap, so the empty result 2.5 s later shows the stopped sequence
        // played nothing more.
        shadowOf(host.activity.turnController.soundPool).clearPlayed();
        Host.waitFor(() -> host.view.pauseButton.currentRadius == 0 && background() == Color.WHITE);
        Thread.sleep(2500);
        assertEquals("", host.played());
    }

    @Test
    public void helpShowsTheAboutScreen()
    {
        host = new Host();
        host.tap(host.view.helpButton);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ActivityAbout.class.getName(), intent.getComponent().getClassName());
        // The About activity is built from the very intent the help tap started.
        Activity about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().length() > 0);
        assertTrue(tracked("screen TT. \u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435: {type=screenview}"));
    }
}
