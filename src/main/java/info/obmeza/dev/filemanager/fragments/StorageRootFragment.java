/*
 * Shows the top level of the external storage Downloads directory as a list. setupViews reads the
 * directory once through loadDownloads and hands the entries to an InternalStorageAdapter. Row
 * taps go to FileClickListener, which looks up the tapped listing in the files field by position.
 * The home button finishes the hosting activity.
 */
package info.obmeza.dev.filemanager.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;

public class StorageRootFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Package-visible so FileClickListener can map a tapped position back to its listing; it must
     * match the adapter's data.
     */
    ArrayList<FolderListing> files;
    private InternalStorageAdapter adapter;
    public StorageRootFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_internal,
                container, false);
        // Needed for onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        setupViews(rootView);
        return rootView;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch(id) {

            case android.R.id.home:
                // Go back
                getActivity().finish();
                break;
        }
        // Returns true for every item, so each menu event counts as consumed.
        return true;
    }
    public void setupViews(View rootView){
        recyclerView = rootView.findViewById(R.id.recycler_internal);
        files = loadDownloads();
        adapter = new InternalStorageAdapter(getActivity(), files);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FileClickListener(this)));
    }

    /**
     * Reads only the direct children, not their contents. Each listing gets the bare name through
     * setPath and the full path through setFullPath, which is the shape FileClickListener reads.
     * For example, /storage/emulated/0/Download/a.pdf gives path a.pdf and that whole string as
     * its full path. A missing folder, or a listFiles call that returns null, gives an empty list.
     */
    public ArrayList<FolderListing> loadDownloads() {
        ArrayList<FolderListing> folderListings = new ArrayList<>();
        // The shared storage root joined with the standard downloads directory name, which is
        // Download.
        File downloadsFolder = new File(Environment.getExternalStorageDirectory() +
                "/"+Environment.DIRECTORY_DOWNLOADS);
        if (downloadsFolder.exists()) {
            File[] subdirs = downloadsFolder.listFiles();
            if (subdirs != null) {
                for (File item : subdirs) {
                    FolderListing folder = new FolderListing();
                    folder.setPath(item.getName());
                    folder.setFullPath(item.getPath());
                    if (item.isDirectory())
                    {
                        folder.setDirectory(true);
                    }

                    folderListings.add(folder);
                }
            }
        }
        return folderListings;
    }
}
