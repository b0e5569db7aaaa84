package org.dordatia.talkingtwister;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button handler: hands the full version's store page to the store app.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadClickListener parent;

    DownloadConfirmListener(DownloadClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int id) {
        Preferences activity = parent.settings.preferences;
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.full_version_url))));
    }
}
