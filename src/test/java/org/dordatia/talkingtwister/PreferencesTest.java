/*
 * Robolectric tests of the Preferences activity's per-player rows and of how what they save
 * reaches the next game. Each test gets its own Preferences activity from the field and clicks
 * views in a row the adapter builds. It then reads the shared preferences, toasts, dialogs,
 * started intents or shadow media objects. Where a setting must reach play, nextGame starts
 * MainActivity through Host and taps start, and close tears that host down.
 */
package org.dordatia.talkingtwister;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
    /**
     * Keeps the recorder that RecordingTask makes, to read back how it was set up, and counts them.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder
    {
        /**
         * Static so the test can reach them after RecordingTask has made the recorder; made is
         * reset at the start of the recording test so it counts only that test's recorders.
         */
        static Recorder last;
        static int made;

        @Implementation
        @Override
        protected void prepare()
        {
            last = this;
            made++;
            // The shadow's own prepare still runs, so its state moves on as it would without this
            // override.
            super.prepare();
        }
    }

    private final Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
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
     * Groups count from 0 and players from 1, so player 2 is group 1; each call builds a new row
     * with no view to reuse, and clicks on it reach the listeners the adapter attached.
     */
    private View row(int player)
    {
        ExpandableListView list = preferences.findViewById(R.id.exListView);
        return list.getExpandableListAdapter().getChildView(player - 1, 0, true, null, list);
    }

    /**
     * Started only after the settings changed, so MainActivity reads what was saved.
     */
    private Host nextGame()
    {
        host = new Host();
        host.tap(host.view.startButton);
        return host;
    }

    @Test
    public void settingsListsThePlayersWithTheirSavedValues()
    {
        host = new Host();
        host.tap(host.view.settingsButton);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
        Preferences shown = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        ExpandableListView list = shown.findViewById(R.id.exListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // One group per player, four in all, each with the defaults: enabled, no custom sound, a
        // five-second delay.
        assertEquals(4, adapter.getGroupCount());
        for (int group = 0; group < 4; group++)
        {
            View title = adapter.getGroupView(group, false, null, list);
            assertEquals("Игрок " + (group + 1), ((TextView) title).getText().toString());
            View row = adapter.getChildView(group, 0, true, null, list);
            assertTrue(((CheckBox) row.findViewById(R.id.EnablePlayerCheckbox)).isChecked());
            assertFalse(((CheckBox) row.findViewById(R.id.CustomSoundCheckbox)).isChecked());
            assertEquals(5, ((SeekBar) row.findViewById(R.id.seekBarPR)).getProgress());
            assertEquals("5 сек", ((TextView) row.findViewById(R.id.textViewDelay)).getText().toString());
        }
        assertTrue(GameTest.tracked("screen TT. \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438: {type=screenview}"));
    }

    @Test
    public void disabledPlayersLeaveTheNextGameButPlayerOneStays()
    {
        CheckBox first = row(1).findViewById(R.id.EnablePlayerCheckbox);
        // Player 1 can't be disabled: the click leaves the box checked, shows the error toast and
        // keeps the saved value true.
        first.performClick();
        assertTrue(first.isChecked());
        assertEquals(preferences.getString(R.string.ErrorNoPlayer), ShadowToast.getTextOfLatestToast());
        assertTrue(preferences.preferences.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_1_VALUE", false));
        row(2).findViewById(R.id.EnablePlayerCheckbox).performClick();
        assertFalse(preferences.preferences.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_2_VALUE", true));

        SoundPlayer sound = nextGame().activity.turnController;
        // With player 2 off, a round has three turns.
        assertEquals(3, host.activity.gameState.turnCount);
        // The sound stored under key 101 turns out to be the player_3 clip.
        sound.soundPool.play((Integer) sound.sounds.get(101), 1, 1, 1, 0, 1);
        assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.player_3));
    }

    @Test
    public void delayFollowsTheBarAndIsSavedWhenTheDragEnds()
    {
        View row = row(1);
        SeekBar bar = row.findViewById(R.id.seekBarPR);
        // Moving the bar changes the label at once but saves nothing; the value is stored only
        // when the drag ends, which calling the shadow's listener stands for.
        bar.setProgress(8);
        assertEquals("8 сек", ((TextView) row.findViewById(R.id.textViewDelay)).getText().toString());
        assertEquals(5, preferences.preferences.getInt("APP_PREFERENCES_TIME_WAIT_1_VALUE", 5));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(8, preferences.preferences.getInt("APP_PREFERENCES_TIME_WAIT_1_VALUE", 5));

        // The saved 8 becomes player 1's wait time, index 0, in the next game.
        assertEquals(8, nextGame().activity.turnController.waitTimes[0]);
    }

    @Test
    @Config(shadows = Recorder.class)
    public void recordTakesTheMicrophoneIntoThePlayersFile()
    {
        View row = row(2);
        ProgressBar bar = row.findViewById(R.id.progressBar);
        Recorder.made = 0;
        // Two clicks make a single recorder; the bar climbs to 20 and falls back to 0 before the
        // recorder is checked.
        row.findViewById(R.id.RecButton).performClick();
        row.findViewById(R.id.RecButton).performClick();
        Host.waitFor(() -> bar.getProgress() == 20);
        Host.waitFor(() -> bar.getProgress() == 0);
        assertEquals(1, Recorder.made);
        // Released after recording into player 2's own file under the app's files directory, from
        // the microphone, as AMR narrow-band in 3GPP.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Recorder.last.getState());
        assertEquals(new File(preferences.getFilesDir(), "CustomPlayerSound_2.3gpp").getPath(),
                Recorder.last.getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, Recorder.last.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, Recorder.last.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, Recorder.last.getAudioEncoder());
    }

    @Test
    public void playStartsTheRecordingAndSkipsAMissingOne()
    {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer made is collected, so each click's player can be read by index.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View play = row(1).findViewById(R.id.PlayButton);
        play.performClick();
        // With no media known for the path, the first player never starts.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        String path = new File(preferences.getFilesDir(), "CustomPlayerSound_1.3gpp").getPath();
        // Registering the path with a 1400 ms duration and no preparation delay lets the next
        // click's player start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1400, 0));
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void customSoundNeedsTheRecordingAndReplacesPlayerOnesClip() throws IOException
    {
        CheckBox custom = row(1).findViewById(R.id.CustomSoundCheckbox);
        // Without the recording file the box refuses to check and a toast says why; once an empty
        // file exists, the click checks it and saves true.
        custom.performClick();
        assertFalse(custom.isChecked());
        assertEquals(preferences.getString(R.string.ErrorNoCustomFile), ShadowToast.getTextOfLatestToast());
        File recording = new File(preferences.getFilesDir(), "CustomPlayerSound_1.3gpp");
        assertTrue(recording.createNewFile());
        custom.performClick();
        assertTrue(preferences.preferences.getBoolean("APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_1_VALUE", false));

        ShadowSoundPool pool = shadowOf(nextGame().activity.turnController.soundPool);
        // In the next game player 1's turn plays the recording by its path, and the built-in
        // player_1 clip is never played.
        Host.waitFor(() -> pool.wasPathPlayed(recording.getPath()));
        assertFalse(pool.wasResourcePlayed(R.raw.player_1));
    }

    @Test
    public void customSoundForOtherPlayersAsksToDownloadTheFullVersion()
    {
        CheckBox custom = row(2).findViewById(R.id.CustomSoundCheckbox);
        custom.performClick();
        // For player 2 the click opens the download dialog instead and leaves the box unchecked.
        assertFalse(custom.isChecked());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(preferences.getString(R.string.dialog_download_title), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the button click posted before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(preferences).getNextStartedActivity());

        custom.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button's DownloadConfirmListener opens the full version's store page with
        // ACTION_VIEW.
        Intent store = shadowOf(preferences).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(preferences.getString(R.string.full_version_url), store.getDataString());
        assertFalse(custom.isChecked());
    }
}
