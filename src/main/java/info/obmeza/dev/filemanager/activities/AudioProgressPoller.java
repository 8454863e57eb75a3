package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Reposts itself every 500 ms on the given handler, so once started it keeps polling the player;
 * nothing here stops it.
 */
class AudioProgressPoller implements Runnable {
    final MusicItemClickListener owner;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView percentView;
    final Handler handler;

    AudioProgressPoller(MusicItemClickListener owner, MediaPlayer player, SeekBar seekBar,
                        TextView percentView, Handler handler) {
        this.owner = owner;
        this.player = player;
        this.seekBar = seekBar;
        this.percentView = percentView;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (player != null) {
            try {
                // Truncated percentage: 45000 ms played of a 180000 ms track gives 25.
                int percent = (int) ((Double.valueOf(player.getCurrentPosition()) / Double.valueOf(player.getDuration())) * 100);
                seekBar.setProgress(percent);
                percentView.setText(percent + " %");
            } catch (Exception ignored) {}
        }
        // Outside the try, so polling continues even after the player throws.
        handler.postDelayed(this, 500);
    }
}
