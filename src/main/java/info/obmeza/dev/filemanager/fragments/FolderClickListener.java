package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.NextFolderActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

import java.io.Serializable;

class FolderClickListener implements ItemClickListener {
    final FolderFragment.FolderLoadTask holder;

    FolderClickListener(FolderFragment.FolderLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked position is stored on the fragment before launching. 100 is the request code
        // the result comes back with.
        holder.owner.count = position;
        Intent intent = new Intent(holder.owner.getActivity(), NextFolderActivity.class);
        Bundle bundle = new Bundle();
        // The folder entry is cast to Serializable to travel in the bundle. Long clicks do
        // nothing.
        bundle.putSerializable("EXTRA_FOLDER", (Serializable)holder.owner.folders.get(position));
        intent.putExtras(bundle);
        holder.owner.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
