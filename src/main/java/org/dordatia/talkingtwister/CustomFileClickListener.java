/*
 * Handles a click on a checkbox tied to a recorded sound file. The check is kept only if a file
 * exists at path, and the resulting checked state is saved as a boolean under key through the
 * preference editor.
 */
package org.dordatia.talkingtwister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.io.File;

class CustomFileClickListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final String path;
    final CheckBox checkBox;
    final String key;

    CustomFileClickListener(PlayerListAdapter settings, String path, CheckBox checkBox, String key) {
        this.settings = settings;
        this.path = path;
        this.checkBox = checkBox;
        this.key = key;
    }

    public void onClick(View v) {
        // Check file of the sound recording
        File castom_sound_file = new File(path);
        // The click has already toggled the box, so unchecking it here forces false into the save
        // below; if the file exists, the user's choice stands as it is.
        if (!castom_sound_file.exists()) {
            // Popup toast
            Toast toast = Toast.makeText(
                    this.settings.context,
                    this.settings.preferences.getResources().getString(R.string.ErrorNoCustomFile),
                    Toast.LENGTH_LONG
            );
            toast.show();

            // Return checkbox value to default state
            this.checkBox.setChecked(false);
        }

        // Write checkbox value to settings
        this.settings.preferences.editor.putBoolean(key, this.checkBox.isChecked());
        this.settings.preferences.editor.apply();
    }
}
