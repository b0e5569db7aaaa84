/*
 * Saves the checkbox's checked state as a boolean under key on every click, using the editor held
 * by settings.preferences, so the stored value follows the box.
 */
package org.dordatia.talkingtwister;

import android.view.View;
import android.widget.CheckBox;

class SaveCheckListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final String key;
    final CheckBox checkBox;

    SaveCheckListener(PlayerListAdapter settings, String key, CheckBox checkBox) {
        this.settings = settings;
        this.key = key;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {
        // Write checkbox value to settings
        this.settings.preferences.editor.putBoolean(key, this.checkBox.isChecked());
        this.settings.preferences.editor.apply();
    }
}
