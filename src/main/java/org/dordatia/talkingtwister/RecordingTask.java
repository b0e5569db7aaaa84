/*
 * Records a short clip from the microphone into parent.filePath as a 3GPP file with AMR-NB audio,
 * moving parent.progressBar from 1 to 20 while recording and setting it back to 0 at the end.
 */
package org.dordatia.talkingtwister;

import android.media.MediaRecorder;

import java.io.File;

class RecordingTask implements Runnable {
    final RecordClickListener parent;

    int step;

    RecordingTask(RecordClickListener parent) {
        this.parent = parent;
        this.step = 0;
    }

    public void run() {
        MediaRecorder recorder = null;
        try {
            // Delete file if exists
            File castom_sound_file = new File(parent.filePath);
            if (castom_sound_file.exists())
                castom_sound_file.delete();

            // Sound recording
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(parent.filePath);
            recorder.prepare();
            recorder.start();
            Thread.sleep(200);
            // Twenty 50 ms steps, plus the 200 ms waits before and after, give roughly 1.4 s of
            // audio.
            while (step < 20) {
                try {
                    step++;
                    parent.progressBar.setProgress(step);
                    Thread.sleep(50);
                } catch (Throwable t) {
                }
            }
            Thread.sleep(200);
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released on the failing path too, so the microphone is free for the next recording.
        if (recorder != null) recorder.release();
        parent.progressBar.setProgress(0);
    }
}
