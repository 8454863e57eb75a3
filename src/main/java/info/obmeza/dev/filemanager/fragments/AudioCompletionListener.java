/*
 * When playback reaches the end, swaps the dialog's play button back to the play icon, taking the
 * activity from the fragment reached through the click handler's load task.
 */
package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioListClickHandler clickHandler;
    final ImageView playButton;
    AudioCompletionListener(AudioListClickHandler clickHandler, ImageView playButton) {
        this.clickHandler = clickHandler; this.playButton = playButton;
    }
    @Override public void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setImageDrawable(ContextCompat.getDrawable(clickHandler.loadTask.fragment.getActivity(),
                R.drawable.ic_play_circle_outline_black_24dp));
    }
}
