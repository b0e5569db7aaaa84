/*
 * Handles clicks on a checkbox that must stay checked: each click shows an error toast, checks the
 * box again and saves true under key.
 */
package org.dordatia.talkingtwister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class NoPlayerClickListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final CheckBox checkBox;
    final String key;

    NoPlayerClickListener(PlayerListAdapter settings, CheckBox checkBox, String key) {
        this.settings = settings;
        this.checkBox = checkBox;
        this.key = key;
    }

    /**
     * The click has already unchecked the box, so setting it back to true before saving
     * isChecked() leaves true stored after every click.
     */
    public void onClick(View v) {
        // Popup toast
        Toast toast = Toast.makeText(
                this.settings.context,
                this.settings.preferences.getResources().getString(R.string.ErrorNoPlayer),
                Toast.LENGTH_LONG
        );
        toast.show();

        // Return checkbox value to default state
        checkBox.setChecked(true);

        // Write default value to settings
        settings.preferences.editor.putBoolean(key, checkBox.isChecked());
        settings.preferences.editor.apply();
    }
}
