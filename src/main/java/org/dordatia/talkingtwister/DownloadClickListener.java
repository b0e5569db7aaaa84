/*
 * Reacts to a click on a download checkbox by unchecking it and asking for confirmation in a
 * dialog. The yes button goes to DownloadConfirmListener and the no button to
 * DownloadCancelListener, and each gets this listener as its parent.
 */
package org.dordatia.talkingtwister;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

class DownloadClickListener implements View.OnClickListener {
    final PlayerListAdapter settings;
    final CheckBox checkBox;

    DownloadClickListener(PlayerListAdapter settings, CheckBox checkBox) {
        this.settings = settings;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {
        // Return checkbox value to default state
        checkBox.setChecked(false);

        // The preferences object serves as the dialog's Context; show() returns at once, so
        // onClick ends while the dialog is still open.
        AlertDialog.Builder confirmation_dialog = new AlertDialog.Builder(settings.preferences);
        confirmation_dialog.setTitle(R.string.dialog_download_title);

        // Add the buttons
        confirmation_dialog.setPositiveButton(
                R.string.dialog_download_yes,
                new DownloadConfirmListener(this)
        );
        confirmation_dialog.setNegativeButton(
                R.string.dialog_download_no,
                new DownloadCancelListener(this)
        );

        // Create dialog and show it
        confirmation_dialog.setMessage(R.string.dialog_download_message);
        AlertDialog dialog = confirmation_dialog.create();
        dialog.show();

    }
}
