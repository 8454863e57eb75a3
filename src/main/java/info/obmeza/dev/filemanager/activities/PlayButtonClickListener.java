package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import info.obmeza.dev.filemanager.R;

/**
 * Play and pause toggle of the music dialog. The activity's audioPlaying flag tracks the intended
 * state, and the icon shows the action the next tap will take.
 */
class PlayButtonClickListener implements View.OnClickListener {
    final MusicItemClickListener itemClickListener;
    final ImageView playButton;
    final MediaPlayer player;

    PlayButtonClickListener(MusicItemClickListener itemClickListener, ImageView playButton, MediaPlayer player) {
        this.itemClickListener = itemClickListener;
        this.playButton = playButton;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        NextFolderMusicActivity activity = itemClickListener.activity;
        if (activity.audioPlaying) {
            activity.audioPlaying = false;
            playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_circle_outline_black_24dp));
            // A playing player is paused; one that is not playing (it reached the end) starts again.
            if (player.isPlaying()) {
                player.pause();
                return;
            }
        } else {
            activity.audioPlaying = true;
            playButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_circle_outline_black_24dp));
        }
        player.start();
    }
}
