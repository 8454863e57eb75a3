package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.PlayVideoActivity;

import java.io.Serializable;

/**
 * Opens PlayVideoActivity for one video. It passes the entry, serialized under EXTRA_VIDEO_DATA,
 * and its position in the list.
 */
class VideoClickListener implements View.OnClickListener {
    final SelectionListener clickListener;
    final int position;
    VideoClickListener(SelectionListener clickListener, int position) {

        this.clickListener = clickListener;
        this.position = position;
    }

    public void onClick(View v) {
        Bundle data = new Bundle();
        // The cast throws ClassCastException unless the entry's class implements Serializable. The
        // position is read when the view is clicked, so it must still be valid in videoItems.
        data.putSerializable("EXTRA_VIDEO_DATA", (Serializable) clickListener.loadTask.fragment.videoItems.get(position));
        data.putInt("position", position);

        Intent intent = new Intent(clickListener.loadTask.fragment.getActivity(), PlayVideoActivity.class);

        intent.putExtras(data);
        clickListener.loadTask.fragment.startActivity(intent);

    }
}
