/*
 * Negative-button handler of the download confirmation dialog; it does nothing itself, since the
 * dialog closes on any button press.
 */
package org.dordatia.talkingtwister;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final DownloadClickListener parent;

    DownloadCancelListener(DownloadClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Close dialog
    }
}
