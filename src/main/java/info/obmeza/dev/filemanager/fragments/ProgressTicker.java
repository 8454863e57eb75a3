/*
 * Repeating task that sets the seek bar and the percentage label from the player's position. It
 * reschedules itself every 200 ms for as long as the handler keeps it.
 */
package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class ProgressTicker implements Runnable {
    final AudioListClickHandler clickHandler;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView percentView;
    final Handler handler;

    ProgressTicker(AudioListClickHandler clickHandler, MediaPlayer player, SeekBar seekBar, TextView percentView, Handler handler) {
        this.clickHandler = clickHandler;
        this.player = player;
        this.seekBar = seekBar;
        this.percentView = percentView;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.player != null) {
            try {
                // For example, position 30000 ms with duration 120000 ms gives 0.25 × 100 = 25.
                // Exceptions from a player in the wrong state are swallowed.
                int progress = (int) ((Double.valueOf((double) this.player.getCurrentPosition()) / Double.valueOf((double) this.player.getDuration())) * 100.0d);
                this.seekBar.setProgress(progress);
                this.percentView.setText(progress + " %");
            } catch (Exception e) {
            }
        }
        // This reposts even when the player is null or threw, so the loop runs until the handler
        // drops this runnable.
        handler.postDelayed(this, 200);
    }
}
