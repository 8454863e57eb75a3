/*
 * When an OGG track finishes, sets the dialog's play button back to the play icon, loaded through
 * the owning activity's application context. The player is not released here, and the dialog stays
 * open until it is cancelled.
 */
package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

class OggCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicItemClickListener itemClickListener;
    final ImageView playButton;

    OggCompletionListener(MusicItemClickListener itemClickListener, ImageView playButton) {
        this.itemClickListener = itemClickListener;
        this.playButton = playButton;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setImageDrawable(ContextCompat.getDrawable(itemClickListener.activity.getApplicationContext(), R.drawable.ic_play_circle_outline_black_24dp));
    }
}
