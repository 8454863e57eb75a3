/*
 * Runnable that mirrors playback progress onto a seek bar and a percentage label, then posts
 * itself again after 200 ms.
 */
package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class ProgressUpdater2 implements Runnable {
    final AudioListClickHandler clickHandler;
    final MediaPlayer player;
    final SeekBar seekBar;
    final TextView percentView;
    final Handler handler;

    ProgressUpdater2(AudioListClickHandler clickHandler, MediaPlayer player, SeekBar seekBar, TextView percentView, Handler handler) {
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
                // The share of the track played is scaled to 0–100 and truncated, e.g. 45000 of
                // 180000 ms gives 25. A duration of 0 yields NaN or infinity, which the int cast
                // turns into 0 or Integer.MAX_VALUE.
                int progress = (int) ((Double.valueOf((double) this.player.getCurrentPosition()) / Double.valueOf((double) this.player.getDuration())) * 100.0d);
                this.seekBar.setProgress(progress);
                this.percentView.setText(progress + " %");
            } catch (Exception e) {
            }
        }
        // The repost sits outside the null check and the catch, so ticking continues until the
        // handler's callbacks for this runnable are removed.
        this.handler.postDelayed(this, 200);
    }
}
