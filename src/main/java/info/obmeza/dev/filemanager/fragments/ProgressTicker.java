package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Repeating task that writes playback progress as a whole percentage to the seek bar and label
 * every 200 ms.
 */
class ProgressTicker implements Runnable {
    final AudioListClickHandler owner;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView timeView;
    final Handler handler;

    ProgressTicker(AudioListClickHandler audioListClickHandler, MediaPlayer mediaPlayer, SeekBar seekBar2, TextView textView, Handler handler2) {
        this.owner = audioListClickHandler;
        this.player = mediaPlayer;
        this.seekBar = seekBar2;
        this.timeView = textView;
        this.handler = handler2;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null && mediaPlayer != null) {
            try {
                // Truncated percent: 90000 of 120000 ms gives 75. A player in an invalid state
                // throws here, and that tick is skipped.
                int progress = (int) ((Double.valueOf((double) this.player.getCurrentPosition()) / Double.valueOf((double) this.player.getDuration())) * 100.0d);
                this.seekBar.setProgress(progress);
                this.timeView.setText(progress + " %");
            } catch (Exception e) {
            }
        }
        // It always reposts, even with no player; it stops only when this runnable is removed from
        // the handler.
        handler.postDelayed(this, 200);
    }
}
