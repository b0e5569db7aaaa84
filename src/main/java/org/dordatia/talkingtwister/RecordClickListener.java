/*
 * Starts recording off the UI thread: each click, unless a recording still runs, starts a new
 * thread running a RecordingTask that is given this listener, and through it the adapter, target
 * file path and progress bar.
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
	/**
	 * The latest recording. Kept for every listener, since each bind of a row makes a new one and
	 * there is one microphone.
	 */
	static Thread recordingThread;

	RecordClickListener (PlayerListAdapter adapter,String fPath,ProgressBar progressBar){
		this.adapter =adapter;
		this.filePath =fPath;
		this.progressBar =progressBar;
	}
	@Override
	public void onClick(View v)
	{
		// A click while a recording still runs is ignored
		if (recordingThread != null && recordingThread.isAlive()) return;
		// on clicking the ImageButton, a thread starts
		recordingThread = new Thread(new RecordingTask(this));
		recordingThread.start();
	}
}
