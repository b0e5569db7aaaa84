package org.dordatia.talkingtwister;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays the file at path once per click; each click creates a new MediaPlayer.
 */
class PlaySampleListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final String path;

    PlaySampleListener(PlayerListAdapter parent, String path) {
        this.settings = parent;
        this.path = path;
    }

    public void onClick(View v) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            // A missing or unreadable file only prints a stack trace; the user gets no message.
            e.printStackTrace();
        }

    }
}
