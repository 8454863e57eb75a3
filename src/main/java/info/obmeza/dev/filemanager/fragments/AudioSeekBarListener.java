/*
 * Seeks the dialog's player when the user drags the seek bar, treating progress as a percentage of
 * the duration and showing that percentage as text.
 */
package info.obmeza.dev.filemanager.fragments;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaPlayer player;
    final TextView percentView;
    final AudioListClickHandler clickHandler;
    AudioSeekBarListener(AudioListClickHandler clickHandler, MediaPlayer player, TextView percentView) {
        this.clickHandler = clickHandler; this.player = player; this.percentView = percentView;
    }
    @Override public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        if (player != null && fromUser) {
            // Only user drags seek, so progress set from code does not feed back into seekTo. For
            // example, a duration of 240000 ms at progress 25 gives 60000 ms.
            int position = (player.getDuration() * progress) / 100;
            player.seekTo(position);
            percentView.setText(progress + " %");
        }
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
