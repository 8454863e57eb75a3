/*
 * Dialog cancel handler that shuts down the player shared with the audio dialog.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Cancelling the dialog stops playback and releases the player.
 */
class StopPlaybackListener implements DialogInterface.OnCancelListener {
    final AudioListClickHandler clickHandler;
    final MediaPlayer player;

    StopPlaybackListener(AudioListClickHandler clickHandler, MediaPlayer player) {
        this.clickHandler = clickHandler;
        this.player = player;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            try {
                // stop throws when the player is in a state that can't stop. Swallowing that lets
                // release still run.
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            // After release this player object can't be used again, so any later playback needs a
            // new one.
            mediaPlayer.release();
        }
    }
}
