package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Same as the MP3 poller but reposts every 1000 ms; the repost sits inside the try, so polling
 * ends once the player throws, as a released player does after the dialog is cancelled.
 */
class OggProgressPoller implements Runnable {
    final MusicItemClickListener itemClickListener;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView percentView;
    final Handler handler;

    OggProgressPoller(MusicItemClickListener itemClickListener, MediaPlayer player, SeekBar seekBar,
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
                // Truncated percentage: 90000 ms played of a 120000 ms track gives 75.
                int percent = (int) ((Double.valueOf(player.getCurrentPosition()) / Double.valueOf(player.getDuration())) * 100);
                seekBar.setProgress(percent);
                percentView.setText(percent + " %");
                handler.postDelayed(this, 1000);
            } catch (Exception ignored) {}
        }
    }
}
