/*
 * Seek bar listener that moves playback when the user drags the bar, treating progress as a
 * percentage of the track length.
 */
package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioListClickHandler clickHandler;
    final MediaPlayer player;
    final TextView percentView;

    SeekBarListener(AudioListClickHandler clickHandler, MediaPlayer player, TextView percentView) {
        this.clickHandler = clickHandler;
        this.player = player;
        this.percentView = percentView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer mediaPlayer = this.player;
        // Only changes made by the user (fromUser true) seek. Progress set by the updater tasks
        // does not trigger a seek.
        if (mediaPlayer != null && fromUser) {
            // For example, duration 200000 ms at progress 40 gives 8000000 / 100 = 80000 ms.
            // Multiplying before dividing keeps precision, and the int product stays in range for
            // durations under Integer.MAX_VALUE / 100, about 21.4 million ms.
            int position = mediaPlayer.getDuration() * progress / 100;
            this.player.seekTo(position);
            this.percentView.setText(progress + " %");
        }
    }

    /**
     * Seeking happens on every change, so touch start and stop need no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
