package info.obmeza.dev.filemanager.activities;

import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Stops playback and releases the player when the audio dialog is cancelled; if stop throws, the
 * exception is ignored.
 */
class OggCancelListener implements DialogInterface.OnCancelListener {
    final MusicItemClickListener itemClickListener;
    final MediaPlayer player;

    OggCancelListener(MusicItemClickListener itemClickListener, MediaPlayer player) {
        this.itemClickListener = itemClickListener;
        this.player = player;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {}
            player.release();
        }
    }
}
