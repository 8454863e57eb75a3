package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

/**
 * Completion listener for the player.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioListClickHandler owner;
    final ImageView icon;

    PlaybackCompletionListener(AudioListClickHandler audioListClickHandler, ImageView imageView) {
        this.owner = audioListClickHandler;
        this.icon = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the track ends, the button goes back to the play icon; the fragment's isPlayerOpen
        // flag is left as it is.
        icon.setImageDrawable(ContextCompat.getDrawable(this.owner.owner.fragment.getActivity(), R.drawable.ic_play_circle_outline_black_24dp));
    }
}
