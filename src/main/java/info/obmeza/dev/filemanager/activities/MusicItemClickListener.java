/*
 * Handles taps and long presses on the music folder list. Outside selection mode, a tap on an .mp3
 * or .ogg file builds an audio dialog, creates a MediaPlayer and starts playback. That player is
 * shared by a progress poller, a seek bar listener, a completion listener and a cancel listener.
 * Any other file goes to an external app through ACTION_VIEW. In selection mode a tap toggles the
 * entry, and a long press either starts the contextual action mode or toggles the entry within it.
 */
package info.obmeza.dev.filemanager.activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.io.IOException;

class MusicItemClickListener implements ItemClickListener {
    /**
     * The activity's musicList, musicAdapter, audioPlaying, actionMode and actionModeCallback
     * fields are read and written directly.
     */
    final NextFolderMusicActivity activity;

    MusicItemClickListener(NextFolderMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        view.setSelected(true);
        // An empty list or a negative position makes the tap do nothing.
        if (activity.musicList.size() > 0 && position >= 0) {
            ImageEntry entry = activity.musicList.get(position);
            if (!activity.musicAdapter.isSelectionMode()) {
                activity.audioPlaying = true;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View customView = activity.getLayoutInflater().inflate(R.layout.dialog_audio, null);
                builder.setView(customView);
                Dialog dialog = builder.create();
                SeekBar seekBar = customView.findViewById(R.id.seek_bar);
                ImageView playButton = customView.findViewById(R.id.img_play);
                TextView nameView = customView.findViewById(R.id.tv_name);
                TextView percentView = customView.findViewById(R.id.tv_percent);
                // Each tap gets a new player. It is released by the early returns below or, when
                // the dialog is shown, by its cancel listener.
                MediaPlayer player = new MediaPlayer();
                playButton.setOnClickListener(new PlayButtonClickListener(this, playButton, player));
                File file = new File(entry.getPath());
                // A missing file ends the tap quietly; the dialog is built but never shown, and the
                // player is released.
                if (!file.exists()) {
                    player.release();
                    return;
                }
                String fileName = file.getName();
                entry = activity.musicList.get(position);
                final String audioPath = "file://" + activity.musicList.get(position).getPath();
                if (dialog.isShowing() && player.isPlaying()) {
                    player.stop();
                }
                // Only these two spellings match, so a name such as song.Mp3 goes to the
                // external-player branch.
                if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                    nameView.setText(fileName);
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    try {
                        // A failed setDataSource is only logged; prepare on a player with no
                        // source then throws IllegalStateException, which the next catch absorbs.
                        player.setDataSource(audioPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // prepare is synchronous, so this handler waits until the player is ready.
                        // The poller and listeners are attached only when both prepare and start
                        // succeed.
                        player.prepare();
                        player.start();
                        // A maximum of 100 makes progress a percentage, which both the poller and
                        // the seek bar listener rely on.
                        seekBar.setMax(100);
                        Handler seekHandler = new Handler();
                        // When called on the UI thread, runOnUiThread runs the first pass at once;
                        // later passes are reposted by the poller on seekHandler, which is bound
                        // to this thread's looper.
                        activity.runOnUiThread(new AudioProgressPoller(this, player, seekBar, percentView, seekHandler));
                        seekBar.setOnSeekBarChangeListener(new Mp3SeekBarListener(this, player, percentView));
                        activity.audioPlaying = true;
                        // On completion only the button image changes; the player stays prepared
                        // and the dialog stays open.
                        player.setOnCompletionListener(new Mp3CompletionListener(this, playButton));
                        playButton.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_pause_circle_outline_black_24dp));
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // Still shown when the file cannot be opened or prepared, so the dialog opens
                    // with the file name but nothing playing.
                    dialog.show();
                    // Cancelling the dialog stops and releases this player instance.
                    dialog.setOnCancelListener(new Mp3CancelListener(this, player));
                    return;
                }
                // Mirrors the MP3 branch step for step, except that the OGG poller updates every
                // 1000 ms instead of every 500 ms.
                if (fileName.endsWith(".ogg") || fileName.endsWith(".OGG")) {
                    nameView.setText(fileName);
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    try {
                        player.setDataSource(audioPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        player.prepare();
                        player.start();
                        seekBar.setMax(100);
                        Handler seekHandler = new Handler();
                        activity.runOnUiThread(new OggProgressPoller(this, player, seekBar, percentView, seekHandler));
                        seekBar.setOnSeekBarChangeListener(new OggSeekBarListener(this, player, percentView));
                        activity.audioPlaying = true;
                        player.setOnCompletionListener(new OggCompletionListener(this, playButton));
                        playButton.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_pause_circle_outline_black_24dp));
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                    dialog.show();
                    dialog.setOnCancelListener(new OggCancelListener(this, player));
                    return;
                }
                // This branch never plays in-app or shows the dialog, so the unused player is
                // released before the hand-off.
                player.release();
                Intent intent;
                Uri audioUri;
                // other formats are handed to an external player; a File takes the plain path, not the "file://" form
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    File shareFile = new File(entry.getPath());
                    audioUri = FileProvider.getUriForFile(activity, "info.obmeza.dev.filemanager.provider", shareFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    audioUri = Uri.fromFile(new File(entry.getPath()));
                }
                intent.setDataAndType(audioUri, "audio/*");
                activity.startActivity(intent);
            } else {
                // In selection mode a tap only flips the entry's flag, then refreshes the selected
                // count and the list.
                entry.setSelected(!entry.isSelected());
                activity.updateSelection();
                activity.musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        view.setSelected(true);
        if (position >= 0) {
            ImageEntry entry = activity.musicList.get(position);
            // A long press starts selection only when the list holds two or more entries; with
            // exactly one, a toast is shown instead.
            if (activity.musicList.size() > 1) {
                if (!activity.musicAdapter.isSelectionMode()) {
                    // Every earlier flag is cleared, so the pressed entry is the only one selected
                    // when the action mode starts.
                    for (int i = 0; i < activity.musicList.size(); i++) {
                        activity.musicList.get(i).setSelected(false);
                    }
                    entry.setSelected(true);
                    // The returned mode is kept on the activity so it can be finished later.
                    activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
                } else {
                    entry.setSelected(!entry.isSelected());
                    activity.musicAdapter.notifyDataSetChanged();
                }
                activity.updateSelection();
                // The regular action bar is hidden while the contextual bar is shown.
                if (activity.getSupportActionBar().isShowing()) {
                    activity.getSupportActionBar().hide();
                }
            } else if (activity.musicList.size() == 1) {
                Toast.makeText(activity.getApplicationContext(), "AllImage size 1", Toast.LENGTH_LONG).show();
            }
        }
    }
}
