/*
 * Shows the entries of the Notifications directory on external storage in a RecyclerView.
 * initViews, called from onCreateView, fills files once with loadFiles and gives that same list to
 * the adapter, while InternalFileClickListener reads it through this fragment, so one row position
 * indexes both. The up button finishes the hosting activity.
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

public class InternalFilesFragment extends Fragment {
    private RecyclerView recyclerView;
    ArrayList<FolderListing> files;
    private InternalStorageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internal, container, false);
        // Without this call the fragment would not receive onOptionsItemSelected for the home
        // button.
        setHasOptionsMenu(true);
        initViews(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        // Returning true marks every menu item as handled, including items other than home.
        return true;
    }

    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_internal);
        files = loadFiles();
        adapter = new InternalStorageAdapter(getActivity(), files);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(Boolean.TRUE);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new InternalFileClickListener(this)));
    }

    /**
     * Returns an empty list when the directory is missing or cannot be listed; entries keep the
     * order listFiles gives, which is not sorted.
     */
    public ArrayList<FolderListing> loadFiles() {
        ArrayList<FolderListing> fileList = new ArrayList<>();
        /**
         * Notifications directory on the external storage
         */
        String strPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_NOTIFICATIONS;
        File folderFile = new File(strPath);
        if (folderFile.exists()) {
            //Store all the file in array
            File[] filesFromPath = folderFile.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory.
            if (filesFromPath != null) {
                for (File file : filesFromPath) {
                    FolderListing folder = new FolderListing();
                    folder.setPath(file.getName());
                    folder.setFullPath(file.getPath());
                    if (file.isDirectory()) {
                        // Only directories get the directory flag set. For files it is left unset.
                        folder.setDirectory(Boolean.TRUE);
                    }
                    fileList.add(folder);
                }
            }
        }
        return fileList;
    }
}
