/*
 * Turns the user's drags on the OGG dialog's seek bar, whose range is 0 to 100, into a player seek
 * and an updated percent label.
 */
package info.obmeza.dev.filemanager.activities;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

class OggSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MusicItemClickListener itemClickListener;
    final MediaPlayer player;
    final TextView percentView;

    OggSeekBarListener(MusicItemClickListener itemClickListener, MediaPlayer player, TextView percentView) {
        this.itemClickListener = itemClickListener;
        this.player = player;
        this.percentView = percentView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from the OGG poller arrive with fromUser false, so polling never
        // triggers a seek.
        if (player != null && fromUser) {
            // Converts percent to milliseconds, multiplying first so the integer division does not
            // truncate to zero: a 180000 ms track at 50 gives 180000*50/100 = 90000 ms.
            int seekPos = (player.getDuration() * progress / 100);
            player.seekTo(seekPos);
            percentView.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // intentionally empty
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // intentionally empty
    }
}
