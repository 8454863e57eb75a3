package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.media.MediaPlayer;

final class AudioDialogCancelListener implements DialogInterface.OnCancelListener {
    final MediaPlayer player;
    final AudioListClickHandler clickHandler;
    AudioDialogCancelListener(AudioListClickHandler clickHandler, MediaPlayer player) {
        this.clickHandler = clickHandler; this.player = player;
    }
    /**
     * Cancelling the player dialog stops playback and releases the player. An exception from
     * stop() is ignored, and the dialog still closes.
     */
    @Override public void onCancel(DialogInterface dialogInterface) {
        if (player != null) {
            try { player.stop(); } catch (Exception ignored) {}
            player.release();
        }
    }
}
