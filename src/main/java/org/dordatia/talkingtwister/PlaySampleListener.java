package org.dordatia.talkingtwister;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays the file at path once per click; each click creates a new MediaPlayer, released when the
 * clip ends or fails to play.
 */
class PlaySampleListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final String path;

    PlaySampleListener(PlayerListAdapter parent, String path) {
        this.settings = parent;
        this.path = path;
    }

    public void onClick(View v) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();

        } catch (Exception e) {
            // A missing or unreadable file only prints a stack trace; the user gets no message.
            e.printStackTrace();
            mediaPlayer.release();
        }

    }
}
