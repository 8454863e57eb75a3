/*
 * Finds videos through MediaStore on a background task and shows them grouped into folders.
 * LoadVideosTask shows the progress text, queries the external and then the internal video volume
 * into videos, and regroups them with groupByFolder into folders. Back on the main thread it
 * builds a FolderAdapter2 over folders and hides the progress text. The folders and videos fields
 * are written on the worker thread and read afterwards in onPostExecute.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.FolderAdapter2;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class VideoFolderFragment extends Fragment {

    /**
     * Created empty in initViews, filled row by row by loadVideos, then replaced by
     * groupByFolder's result.
     */
    ArrayList<FolderListing> folders;
    private ArrayList<ImageEntry> videos;

    private RecyclerView recyclerView;
    private FolderAdapter2 adapter;
    private TextView progressText;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
        progressText = view.findViewById(R.id.progress_bar);
        initViews(view);
        return view;
    }

    /**
     * Videos are keyed by the bare name of their parent folder, so folders with the same name in
     * different places merge. Keys are then visited in descending string order, which is
     * case-sensitive. For example /a/Movies/x.mp4, /b/Movies/y.mp4 and /a/Camera/z.mp4 give Movies
     * with two videos, then Camera with one.
     */
    public ArrayList<FolderListing> groupByFolder(ArrayList<ImageEntry> videos) {
        ArrayList<FolderListing> folderList = new ArrayList<>();
        HashMap filesByFolder = new HashMap();
        Iterator it = videos.iterator();
        while (it.hasNext()) {
            ImageEntry video = (ImageEntry) it.next();
            try {
                String parentPath = new File(video.getPath()).getParent();
                String name = new File(parentPath).getName();
                if (!filesByFolder.containsKey(name)) {
                    ArrayList filesInFolder = new ArrayList();
                    filesInFolder.add(video);
                    filesByFolder.put(name, filesInFolder);
                } else {
                    ((ArrayList) filesByFolder.get(name)).add(video);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Iterator it2 = new TreeSet(filesByFolder.keySet()).descendingSet().iterator();
        while (it2.hasNext()) {
            ArrayList filesInFolder = (ArrayList) filesByFolder.get((String) it2.next());
            // The title is taken from the first video's parent, which has the same name as the
            // key.
            String parent = new File(((ImageEntry) filesInFolder.get(0)).getPath()).getParent();
            folderList.add(new FolderListing(new File(parent).getName(), filesInFolder));
        }
        return folderList;
    }

    /**
     * Queries the external volume, then the internal one, for each video's file path and display
     * name, and appends an ImageEntry per row. Each row also appends a FolderListing to folders
     * whose items are the same growing files list. doInBackground replaces folders with the
     * grouped result straight after.
     */
    public ArrayList<ImageEntry> loadVideos(Context context) {
        ArrayList<ImageEntry> files = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        int dataIndex;
        if (uri != null) {
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // cursor.
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String name = cursor.getString(nameIndex);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(path);
                imageEntry.setName(name);
                files.add(imageEntry);

                FolderListing folderListing = new FolderListing();
                File file = new File(path);
                folderListing.setPath(file.getParent());
                folderListing.setName(file.getAbsolutePath());
                folderListing.setItems(files);
                folders.add(folderListing);
            }
            cursor.close();
        }
        // The internal volume is read the same way and adds to the same lists.
        uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        if (uri != null) {
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String name = cursor.getString(nameIndex);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(path);
                imageEntry.setName(name);
                files.add(imageEntry);

                FolderListing folderListing = new FolderListing();
                File file = new File(path);
                folderListing.setPath(file.getParent());
                folderListing.setName(file.getAbsolutePath());
                folderListing.setItems(files);
                folders.add(folderListing);
            }
            cursor.close();
        }
        return files;
    }


    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_folder);
        folders = new ArrayList<>();
        try {
            // execute runs onPreExecute on this thread before the query moves to a worker. Any
            // exception thrown while starting the task is swallowed.
            new LoadVideosTask().execute();
        } catch (Exception unused) {
        }
    }
    class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        final VideoFolderFragment fragment = VideoFolderFragment.this;
        // Taken when the task is made, while the fragment is attached; the query then does not
        // depend on the fragment staying attached.
        private final Context context = getActivity();
        private LoadVideosTask() {
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            // Runs off the main thread; AsyncTask makes these field writes visible to
            // onPostExecute.
            videos = loadVideos(context);
            folders = groupByFolder(videos);
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            progressText.setVisibility(View.GONE);
            // The adapter is built only after loading, over the grouped folders, so until then the
            // recycler view has no adapter.
            adapter = new FolderAdapter2(getActivity(),folders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // Taps go to a NextFolderClickListener, which receives this task.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new NextFolderClickListener(this)));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background query starts; onPostExecute hides it.
            progressText.setVisibility(View.VISIBLE);
        }
    }
}
