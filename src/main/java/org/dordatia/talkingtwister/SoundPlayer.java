package org.dordatia.talkingtwister;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Loads the player and command sounds and runs the spoken sequence on a separate thread.
 */
public class SoundPlayer {
    // Sound pool variables
    public int soundIndex;
    SoundPool soundPool;
    Map sounds;
    private Random random = new Random();

    // Sound waiting time variables
    int[] waitTimes = {0, 0, 0, 0};

    // Sequence player thread (pointer to thread)
    PlaySequenceThread thread;

    // Application context
    Context context;

    // Pointer to GameState so that SoundPlayer can check GameState
    GameState gameState;

    /**
     * Pause flag set by the facilitator button and polled by the sequence thread; it is volatile,
     * since the polling loop does not synchronize.
     */
    private volatile boolean busy;
    private int pauseCount;

    public SoundPlayer(Context context, GameState gameState) {
        this.context = context;
        this.gameState = gameState;

        // Initialize sound pool; sound keys: 100+ players, 200/201 left/right, 300/301 hand/leg,
        // 400-403 colors
        this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        this.sounds = new HashMap();
    }

    // Function for waiting while one of components of the next sequence finishes
    final void waitWhileBusy() {
        while (this.busy) {
            try {
                // Check busy variable every 500ms
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void acquire() {
        this.busy = true;
    }

    public synchronized void release() {
        this.busy = false;
    }

    /**
     * Creates a new thread on every start; only the latest one is held in thread, so stop()
     * reaches only that one.
     */
    public void start() {
        // Prepare and start sound player thread
        thread = new PlaySequenceThread(this);
        thread.setRunning(true);
        (new Thread(thread)).start();
    }

    public void loadSounds() {
        // Get path to Android/data/ directory in external storage
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Check if external storage for apps is mounted
            path = this.context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            // If external storage is not available use internal memory
            path = this.context.getFilesDir().getAbsolutePath();
        }

        SharedPreferences settings = this.context.getSharedPreferences(
                "twister_settings", Context.MODE_PRIVATE
        );

        // Create variable holding name of the file
        String path_file;

        // Reset soundIndex: 0 - player 1, 1 - player 2, 2 - player 3, 3 - player 4
        this.soundIndex = -1;
        // Previously loaded ids are dropped from the map but stay loaded in the pool.
        this.sounds.clear();

        if (settings.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_1_VALUE", true)) {
            // Enable sound of the first player
            this.soundIndex++;
            // Add path and file name of the first sound recording
            path_file = path + "/CustomPlayerSound_1.3gpp";

            // Check if first custom sound is enabled
            if (
                    settings.getBoolean(
                            "APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_1_VALUE",
                            false
                    )
            )
                // Use custom sound
                this.sounds.put(this.soundIndex + 100, this.soundPool.load(path_file, 1));
            else
                // Use default sound
                this.sounds.put(
                        this.soundIndex + 100,
                        this.soundPool.load(context, R.raw.player_1, 1)
                );

            // Default wait is 5 seconds when no value is stored.
            this.waitTimes[this.soundIndex] = settings.getInt(
                    "APP_PREFERENCES_TIME_WAIT_1_VALUE",
                    5
            );
        }

        if (settings.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_2_VALUE", true)) {
            // Enable sound of the second player
            this.soundIndex++;
            // Add path and file name of the second sound recording
            path_file = path + "/CustomPlayerSound_2.3gpp";

            // Check if second custom sound is enabled
            if (
                    settings.getBoolean(
                            "APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_2_VALUE",
                            false
                    )
            )
                // Use custom sound
                this.sounds.put(this.soundIndex + 100, this.soundPool.load(path_file, 1));
            else
                // Use default sound
                this.sounds.put(
                        this.soundIndex + 100,
                        this.soundPool.load(context, R.raw.player_2, 1)
                );

            this.waitTimes[this.soundIndex] = settings.getInt(
                    "APP_PREFERENCES_TIME_WAIT_2_VALUE",
                    5
            );
        }

        if (settings.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_3_VALUE", true)) {
            // Enable sound of the third player
            this.soundIndex++;
            // Add path and file name of the third sound recording
            path_file = path + "/CustomPlayerSound_3.3gpp";

            // Check if third custom sound is enabled
            if (
                    settings.getBoolean(
                            "APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_3_VALUE",
                            false
                    )
            )
                // Use custom sound
                this.sounds.put(this.soundIndex + 100, this.soundPool.load(path_file, 1));
            else
                // Use default sound
                this.sounds.put(
                        this.soundIndex + 100,
                        this.soundPool.load(context, R.raw.player_3, 1)
                );

            this.waitTimes[this.soundIndex] = settings.getInt(
                    "APP_PREFERENCES_TIME_WAIT_3_VALUE",
                    5
            );
        }

        if (settings.getBoolean("APP_PREFERENCES_CHECKBOX_ENABLE_PLAYER_4_VALUE", true)) {
            // Enable sound of the fourth player
            this.soundIndex++;
            // Add path and file name of the fourth sound recording
            path_file = path + "/CustomPlayerSound_4.3gpp";

            // Check if fourth custom sound is enabled
            if (
                    settings.getBoolean(
                            "APP_PREFERENCES_CHECKBOX_CUSTOM_SOUND_4_VALUE",
                            false
                    )
            )
                // Use custom sound
                this.sounds.put(this.soundIndex + 100, this.soundPool.load(path_file, 1));
            else
                // Use default sound
                this.sounds.put(
                        this.soundIndex + 100,
                        this.soundPool.load(context, R.raw.player_4, 1)
                );

            this.waitTimes[this.soundIndex] = settings.getInt(
                    "APP_PREFERENCES_TIME_WAIT_4_VALUE",
                    5
            );
        }

        // Index for next sound
        this.soundIndex++;

        // Add sounds of left and right side that will be played depending on character configuration
        this.sounds.put(200, this.soundPool.load(context, R.raw.left, 1));
        this.sounds.put(201, this.soundPool.load(context, R.raw.right, 1));

        // Add sounds of hand and leg that will be played depending on character configuration
        this.sounds.put(300, this.soundPool.load(context, R.raw.hand, 1));
        this.sounds.put(301, this.soundPool.load(context, R.raw.leg, 1));

        // Add colors that will be played depending on character configuration
        this.sounds.put(400, this.soundPool.load(context, R.raw.on_blu, 1));
        this.sounds.put(401, this.soundPool.load(context, R.raw.on_gre, 1));
        this.sounds.put(402, this.soundPool.load(context, R.raw.on_red, 1));
        this.sounds.put(403, this.soundPool.load(context, R.raw.on_yel, 1));
    }

    public void stop() {
        // A facilitator pause keeps the thread alive, but pauseCount is never changed anywhere
        // above, so this return never happens.
        if ((this.pauseCount != 0) && (this.busy)) {
            // If facilitator pause button was pressed don't stop production of sequence
            return;
        }
        // Otherwise stop SoundPlayer
        this.pauseCount = 0;
        this.busy = false;
        // Only clears the flag; the thread leaves at its next running check, after its current
        // sleep.
        this.thread.setRunning(false);
    }
}
