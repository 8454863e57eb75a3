package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

/**
 * Play and pause toggle. The fragment's isPlaying flag tracks the intended state, and the icon
 * shows the action the next tap will take.
 */
class PlayPauseListener implements View.OnClickListener {
    final AudioListClickHandler clickHandler;
    final ImageView playButton;
    final MediaPlayer player;

    PlayPauseListener(AudioListClickHandler clickHandler, ImageView playButton, MediaPlayer player) {
        this.clickHandler = clickHandler;
        this.playButton = playButton;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        AudioListFragment fragment = clickHandler.loadTask.fragment;
        MediaPlayer target;
        if (fragment.isPlaying) {
            fragment.isPlaying = false;
            playButton.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.ic_play_circle_outline_black_24dp));
            // If the player is playing it is paused and the method returns here; otherwise it is
            // started below.
            if (player.isPlaying()) {
                player.pause();
                return;
            }
            // not playing (e.g. the track ended with the flag still set), so start it, and the
            // flag and the icon say it plays
            fragment.isPlaying = true;
            playButton.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.ic_pause_circle_outline_black_24dp));
            target = player;
        } else {
            fragment.isPlaying = true;
            playButton.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.ic_pause_circle_outline_black_24dp));
            target = player;
            if (target == null) {
                return;
            }
        }

        target.start();
    }
}
