/*
 * After the beep finishes, rewinds the player to the start so the next start() plays the sound
 * from the beginning.
 */
package com.webapp.client.scan.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity captureActivity;

    BeepCompletionListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
