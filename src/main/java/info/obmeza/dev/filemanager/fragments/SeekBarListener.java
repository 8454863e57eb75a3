package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioListClickHandler owner;
    final MediaPlayer player;
    final TextView timeView;

    SeekBarListener(AudioListClickHandler audioListClickHandler, MediaPlayer mediaPlayer, TextView textView) {
        this.owner = audioListClickHandler;
        this.player = mediaPlayer;
        this.timeView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        MediaPlayer mediaPlayer = this.player;
        // Only changes made by the user (b true) seek. Progress set by the updater tasks does not
        // trigger a seek.
        if (mediaPlayer != null && b) {
            // Converts percent to milliseconds, multiplying first: 30 percent of a 200000 ms track
            // gives 60000. This stays within int for tracks under about 5.9 hours.
            int position = mediaPlayer.getDuration() * i / 100;
            this.player.seekTo(position);
            this.timeView.setText(i + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
