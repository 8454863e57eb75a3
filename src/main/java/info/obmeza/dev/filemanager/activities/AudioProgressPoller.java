package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Reposts itself every 500 ms on the given handler while the player answers; it stops once the
 * player has been released.
 */
class AudioProgressPoller implements Runnable {
    final MusicItemClickListener itemClickListener;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView percentView;
    final Handler handler;

    AudioProgressPoller(MusicItemClickListener itemClickListener, MediaPlayer player, SeekBar seekBar,
                        TextView percentView, Handler handler) {
        this.itemClickListener = itemClickListener;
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
                // Inside the try, so polling ends once the player throws, as a released player
                // does after the dialog is cancelled.
                handler.postDelayed(this, 500);
            } catch (Exception ignored) {}
        }
    }
}
