package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

/**
 * When playback ends, this switches the button back to the play icon and leaves the player itself
 * untouched.
 */
class Mp3CompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicItemClickListener owner;
    final ImageView imageView;

    Mp3CompletionListener(MusicItemClickListener owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        imageView.setImageDrawable(ContextCompat.getDrawable(owner.activity.getApplicationContext(), R.drawable.ic_play_circle_outline_black_24dp));
    }
}
