/*
 * Starts recording off the UI thread: each click starts a new thread running a RecordingTask that
 * is given this listener, and through it the adapter, target file path and progress bar.
 */
package org.dordatia.talkingtwister;

import android.view.View;
import android.widget.ProgressBar;

class RecordClickListener implements View.OnClickListener {

	final PlayerListAdapter adapter;
	/**
	 * Path chosen in getChildView and shared with the play button for the same player.
	 */
	final String filePath;
	final ProgressBar progressBar;

	RecordClickListener (PlayerListAdapter adapter,String fPath,ProgressBar progressBar){
		this.adapter =adapter;
		this.filePath =fPath;
		this.progressBar =progressBar;
	}
	@Override
	public void onClick(View v)
	{
		// on clicking the ImageButton, a thread starts
		Thread recordingThread = new Thread(new RecordingTask(this));
		// Each click starts its own thread.
		recordingThread.start();
	}
}
