/*
 * Handles taps and long presses on the audio list, reading and changing list state through the
 * fragment held by the load task. In selection mode a tap only toggles the item. Otherwise MP3 and
 * OGG files play in a dialog with a new MediaPlayer, a seek bar and a play button, and other files
 * go to an external viewer by intent. A long press starts or extends multi-selection when the list
 * has more than one item, and asks for removal when it has exactly one.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.io.IOException;

class AudioListClickHandler implements ItemClickListener {

    /**
     * Gives access to the enclosing AudioListFragment through the task's fragment field; every
     * list, adapter and flag used here is read from it.
     */
    final AudioListFragment.LoadAudioTask loadTask;

    AudioListClickHandler(AudioListFragment.LoadAudioTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onItemClick(View view, int position) {
        view.setSelected(true);
        // Returns on an empty list or a negative position before get() is reached; the view has
        // already been marked selected by then.
        if (loadTask.fragment.audioItems.size() <= 0 || position < 0) return;

        ImageEntry entry = loadTask.fragment.audioItems.get(position);
        // While selection mode is on, a tap only flips the entry's flag and refreshes the count
        // title and menu items, and nothing plays.
        if (loadTask.fragment.adapter.isSelectionMode()) {
            entry.setSelected(!entry.isSelected());
            loadTask.fragment.updateSelectionState();
            loadTask.fragment.adapter.notifyDataSetChanged();
            return;
        }
        loadTask.fragment.isPlaying = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(loadTask.fragment.getActivity());
        LayoutInflater inflater = loadTask.fragment.getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_audio, null);
        builder.setView(dialogLayout);
        AlertDialog fileDialog = builder.create();
        SeekBar seekBar = dialogLayout.findViewById(R.id.seek_bar);
        ImageView playButton = dialogLayout.findViewById(R.id.img_play);
        TextView nameView = dialogLayout.findViewById(R.id.tv_name);
        TextView percentView = dialogLayout.findViewById(R.id.tv_percent);
        // A new player is made on every tap, and the play button's listener is bound to it before
        // the file is checked.
        final MediaPlayer player = new MediaPlayer();
        playButton.setOnClickListener(new PlayPauseListener(this, playButton, player));
        File pathCheckFile = new File(entry.getPath());
        // Returns before any dialog is shown, so tapping a file that no longer exists does nothing
        // visible; the player made for it is released.
        if (!pathCheckFile.exists()) {
            player.release();
            return;
        }
        String name = pathCheckFile.getName();
        // The same URI string feeds setDataSource and, for other extensions below API 24, the view
        // intent.
        String uri = "file://" + loadTask.fragment.audioItems.get(position).getPath();
        if (fileDialog.isShowing() && player.isPlaying()) {
            player.stop();
        }
        // The extension match is exact: "a.mp3" and "A.MP3" play here, but "a.Mp3" falls through
        // to the intent branch.
        if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
            nameView.setText(name);
            if (player.isPlaying()) {
                player.stop();
            }

            // A failed setDataSource is shown, and the player is released without playing.
            try {
                player.setDataSource(uri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(loadTask.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                player.release();
                return;
            }
            try {
                // prepare() blocks until the source is ready. If it throws IOException, the rest
                // of this block is skipped, the stack trace is logged, and the dialog is still
                // shown below.
                player.prepare();
                player.start();
                // A max of 100 makes progress a percentage, which the seek bar listeners turn back
                // into a time position.
                seekBar.setMax(100);
                final Handler handler = new Handler();
                loadTask.fragment.getActivity().runOnUiThread(new ProgressUpdater2(this, player, seekBar, percentView, handler));
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, player, percentView));
                loadTask.fragment.isPlaying = true;
                player.setOnCompletionListener(new AudioCompletionListener(this, playButton));
                playButton.setImageDrawable(ContextCompat.getDrawable(loadTask.fragment.getActivity(),
                        R.drawable.ic_pause_circle_outline_black_24dp));
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDialog.show();
            // The cancel listener is set after show(); it only acts once the user cancels the
            // visible dialog.
            fileDialog.setOnCancelListener(new StopPlaybackListener(this, player));
        } else if (name.endsWith(".ogg") || name.endsWith(".OGG")) {
            // Same flow as the MP3 branch, but it uses ProgressTicker, AudioSeekBarListener and
            // AudioDialogCancelListener, which stops and releases the player when the dialog is
            // cancelled.
            nameView.setText(name);
            if (player.isPlaying()) {
                player.stop();
            }

            try {
                player.setDataSource(uri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(loadTask.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                player.release();
                return;
            }
            try {
                player.prepare();
                player.start();
                seekBar.setMax(100);
                final Handler handler = new Handler();
                loadTask.fragment.getActivity().runOnUiThread(new ProgressTicker(this,
                        player, seekBar, percentView, handler));
                seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this, player, percentView));
                loadTask.fragment.isPlaying = true;
                player.setOnCompletionListener(new AudioCompletionListener(this, playButton));
                playButton.setImageDrawable(ContextCompat.getDrawable(loadTask.fragment.getActivity(), R.drawable.ic_pause_circle_outline_black_24dp));
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDialog.show();
            fileDialog.setOnCancelListener(new AudioDialogCancelListener(this, player));
        } else {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // Below API 24 the raw file URI is handed to the viewer. From API 24, a file URI
                // leaving the app raises FileUriExposedException, so a FileProvider content URI
                // with a read grant is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.parse(uri), "audio/*");
                } else {
                    // The authority must match a provider declared in the manifest. A path outside
                    // its configured roots makes getUriForFile throw, and the catch below shows
                    // that as a toast.
                    intent.setDataAndType(FileProvider.getUriForFile(loadTask.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", pathCheckFile), "audio/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // If no app can view audio, startActivity throws ActivityNotFoundException, which
                // is also caught and shown as a toast.
                loadTask.fragment.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(loadTask.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        view.setSelected(true);
        // Only negative positions are rejected here; the list size decides the branch below.
        if (position < 0) return;
        ImageEntry entry = loadTask.fragment.audioItems.get(position);
        if (loadTask.fragment.audioItems.size() > 1) {
            // Entering selection mode clears earlier marks first, so the long-pressed item is the
            // only one selected. It then starts the action mode with the fragment's callback and
            // stores it for updateSelectionState and onDestroy.
            if (!loadTask.fragment.adapter.isSelectionMode()) {
                for (int i = 0; i < loadTask.fragment.audioItems.size(); i++) {
                    loadTask.fragment.audioItems.get(i).setSelected(false);
                }
                entry.setSelected(true);
                loadTask.fragment.actionMode = ((AppCompatActivity) loadTask.fragment.getActivity())
                        .startSupportActionMode(loadTask.fragment.actionModeCallback);
            } else {
                entry.setSelected(!entry.isSelected());
                loadTask.fragment.adapter.notifyDataSetChanged();
            }
            // Recounts the selection for the action mode title and the select/deselect menu items,
            // then hides the support action bar if it is showing.
            loadTask.fragment.updateSelectionState();
            if (((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().isShowing()) {
                ((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().hide();
            }
        } else if (loadTask.fragment.audioItems.size() == 1) {
            // With exactly one item no selection mode starts; instead a confirmation dialog is
            // shown, and DeleteConfirmListener4 runs on OK.
            AlertDialog.Builder builder = new AlertDialog.Builder(loadTask.fragment.getActivity());
            builder.setTitle("Remove");
            builder.setMessage("Remove this image?");
            builder.setPositiveButton("OK", new DeleteConfirmListener4(this, entry));
            builder.setNegativeButton("Cancel", null);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
