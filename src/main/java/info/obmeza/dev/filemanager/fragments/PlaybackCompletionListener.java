package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

/**
 * Completion listener for the player.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioListClickHandler clickHandler;
    final ImageView playButton;

    PlaybackCompletionListener(AudioListClickHandler clickHandler, ImageView playButton) {
        this.clickHandler = clickHandler;
        this.playButton = playButton;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the track ends, the button goes back to the play icon; the fragment's isPlaying
        // flag is left as it is.
        playButton.setImageDrawable(ContextCompat.getDrawable(this.clickHandler.loadTask.fragment.getActivity(), R.drawable.ic_play_circle_outline_black_24dp));
    }
}
