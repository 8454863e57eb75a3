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

/**
 * Handles taps on the audio list. In selection mode a tap toggles the item. Otherwise .mp3 and
 * .ogg files play in a dialog, and other files go to another app through ACTION_VIEW.
 */
class AudioListClickHandler implements ItemClickListener {

    final AudioListFragment.LoadAudioTask owner;

    AudioListClickHandler(AudioListFragment.LoadAudioTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        view.setSelected(true);
        // Ignores taps when the list is empty or the position is negative.
        if (owner.fragment.audioItems.size() <= 0 || position < 0) return;

        ImageEntry entry = owner.fragment.audioItems.get(position);
        if (owner.fragment.adapter.isSelectionMode()) {
            entry.setSelected(!entry.isSelected());
            owner.fragment.updateSelectionState();
            owner.fragment.adapter.notifyDataSetChanged();
            return;
        }
        owner.fragment.isPlayerOpen = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
        LayoutInflater inflater = owner.fragment.getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_audio, null);
        builder.setView(dialogLayout);
        AlertDialog fileDialog = builder.create();
        SeekBar seekBar = dialogLayout.findViewById(R.id.seek_bar);
        ImageView mImageViewPlay = dialogLayout.findViewById(R.id.img_play);
        TextView mTextViewFileName = dialogLayout.findViewById(R.id.tv_name);
        TextView mTextViewPercent = dialogLayout.findViewById(R.id.tv_percent);
        final MediaPlayer mMediaPlayer = new MediaPlayer();
        mImageViewPlay.setOnClickListener(new PlayPauseListener(this, mImageViewPlay, mMediaPlayer));
        File pathCheckFile = new File(entry.getPath());
        // Returns before any dialog is shown, so tapping a file that no longer exists does nothing
        // visible; the player made for it is released.
        if (!pathCheckFile.exists()) {
            mMediaPlayer.release();
            return;
        }
        String name = pathCheckFile.getName();
        // The same URI string feeds setDataSource and, for other extensions below API 24, the view
        // intent.
        String uri = "file://" + owner.fragment.audioItems.get(position).getPath();
        if (fileDialog.isShowing() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Only the exact lower-case or upper-case extension matches. "song.Mp3" falls through to
        // the external viewer intent.
        if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
            mTextViewFileName.setText(name);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }

            // A failed setDataSource is shown, and the player is released without playing.
            try {
                mMediaPlayer.setDataSource(uri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(owner.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                mMediaPlayer.release();
                return;
            }
            try {
                // prepare() is synchronous, so start() can follow directly. It blocks the calling
                // thread until the file is ready.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                // A max of 100 makes progress a percentage, matching the math in the seek
                // listener.
                seekBar.setMax(100);
                final Handler handler = new Handler();
                owner.fragment.getActivity().runOnUiThread(new ProgressUpdater2(this, mMediaPlayer, seekBar, mTextViewPercent, handler));
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, mMediaPlayer, mTextViewPercent));
                owner.fragment.isPlayerOpen = true;
                mMediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, mImageViewPlay));
                mImageViewPlay.setImageDrawable(ContextCompat.getDrawable(owner.fragment.getActivity(),
                        R.drawable.ic_pause_circle_outline_black_24dp));
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDialog.show();
            fileDialog.setOnCancelListener(new StopPlaybackListener(this, mMediaPlayer));
        } else if (name.endsWith(".ogg") || name.endsWith(".OGG")) {
            mTextViewFileName.setText(name);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }

            try {
                mMediaPlayer.setDataSource(uri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(owner.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                mMediaPlayer.release();
                return;
            }
            try {
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                seekBar.setMax(100);
                final Handler handler = new Handler();
                owner.fragment.getActivity().runOnUiThread(new ProgressTicker(this,
                        mMediaPlayer, seekBar, mTextViewPercent, handler));
                seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this, mMediaPlayer, mTextViewPercent));
                owner.fragment.isPlayerOpen = true;
                mMediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, mImageViewPlay));
                mImageViewPlay.setImageDrawable(ContextCompat.getDrawable(owner.fragment.getActivity(), R.drawable.ic_pause_circle_outline_black_24dp));
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDialog.show();
            fileDialog.setOnCancelListener(new AudioDialogCancelListener(this, mMediaPlayer));
        } else {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.valueOf(uri)));
                if (Build.VERSION.SDK_INT < 24) {
                    intent.setDataAndType(Uri.parse(String.valueOf(uri)), "audio/*");
                } else {
                    intent.setDataAndType(FileProvider.getUriForFile(owner.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", pathCheckFile), "audio/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                owner.fragment.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(owner.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * With more than one item, a long press starts or extends selection mode. With exactly one, it
     * offers a removal dialog instead.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        view.setSelected(true);
        // Checked before get(), since a negative index would throw.
        if (position < 0) return;
        ImageEntry entry = owner.fragment.audioItems.get(position);
        if (owner.fragment.audioItems.size() > 1) {
            if (!owner.fragment.adapter.isSelectionMode()) {
                // Entering selection mode first clears leftover flags, so only the pressed item
                // starts selected.
                for (int i = 0; i < owner.fragment.audioItems.size(); i++) {
                    owner.fragment.audioItems.get(i).setSelected(false);
                }
                entry.setSelected(true);
                owner.fragment.actionMode = ((AppCompatActivity) owner.fragment.getActivity())
                        .startSupportActionMode(owner.fragment.actionModeCallback);
            } else {
                entry.setSelected(!entry.isSelected());
                owner.fragment.adapter.notifyDataSetChanged();
            }
            owner.fragment.updateSelectionState();
            if (((AppCompatActivity) owner.fragment.getActivity()).getSupportActionBar().isShowing()) {
                ((AppCompatActivity) owner.fragment.getActivity()).getSupportActionBar().hide();
            }
        } else if (owner.fragment.audioItems.size() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
            builder.setTitle("Remove");
            builder.setMessage("Remove this image?");
            builder.setPositiveButton("OK", new DeleteConfirmListener4(this, entry));
            builder.setNegativeButton("Cancel", null);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
