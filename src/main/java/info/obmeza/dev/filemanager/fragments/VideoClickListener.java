package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.PlayVideoActivity;

import java.io.Serializable;

/**
 * Opens PlayVideoActivity for the tapped item. The item is passed as a Serializable extra, so the
 * cast throws ClassCastException unless the entry is serializable.
 */
class VideoClickListener implements View.OnClickListener {
    final SelectionListener owner;
    final int position;
    VideoClickListener(SelectionListener owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("EXTRA_VIDEO_DATA", (Serializable) owner.task.fragment.videoItems.get(position));
        data.putInt("position", position);

        Intent intent = new Intent(owner.task.fragment.getActivity(), PlayVideoActivity.class);

        intent.putExtras(data);
        owner.task.fragment.startActivity(intent);

    }
}
