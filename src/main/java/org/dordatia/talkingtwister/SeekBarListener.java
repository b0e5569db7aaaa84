/*
 * Keeps a label showing the seek bar's value in seconds while the bar moves, and saves the value
 * as an int under key only when the user lets go of the bar.
 */
package org.dordatia.talkingtwister;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerListAdapter settings;
    final String key;
    final SeekBar bar;
    final TextView label;

    SeekBarListener(PlayerListAdapter settings, String key, SeekBar bar, TextView label) {
        this.settings = settings;
        this.key = key;
        this.bar = bar;
        this.label = label;
    }

    /**
     * For example, progress 5 shows "5", a space, then the sec string.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Update text label
        label.setText(
                String.valueOf(progress) + " " + this.settings.preferences.getResources().getString(R.string.sec)
        );
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Write to settings
        this.settings.preferences.editor.putInt(key, bar.getProgress());
        this.settings.preferences.editor.apply();
    }
}
