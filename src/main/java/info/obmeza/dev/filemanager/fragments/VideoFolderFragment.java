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

/**
 * Lists folders that hold videos known to MediaStore, loading them on a background task.
 */
public class VideoFolderFragment extends Fragment {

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
        View inflate = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
        progressText = inflate.findViewById(R.id.progress_bar);
        initViews(inflate);
        return inflate;
    }

    /**
     * Groups by the folder's last name only, so two folders with the same name in different places
     * merge into one entry. Groups come out in descending string order, for example "Movies",
     * "DCIM", "Camera", and items keep their input order. The listing name comes from the first
     * item's parent.
     */
    public ArrayList<FolderListing> groupByFolder(ArrayList<ImageEntry> arrayList) {
        ArrayList<FolderListing> arrayList2 = new ArrayList<>();
        HashMap hashMap = new HashMap();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ImageEntry imageEntry = (ImageEntry) it.next();
            try {
                String path = new File(imageEntry.getPath()).getParent();
                String name = new File(path).getName();
                if (!hashMap.containsKey(name)) {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(imageEntry);
                    hashMap.put(name, arrayList3);
                } else {
                    ((ArrayList) hashMap.get(name)).add(imageEntry);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Iterator it2 = new TreeSet(hashMap.keySet()).descendingSet().iterator();
        while (it2.hasNext()) {
            ArrayList arrayList4 = (ArrayList) hashMap.get((String) it2.next());
            String parent = new File(((ImageEntry) arrayList4.get(0)).getPath()).getParent();
            arrayList2.add(new FolderListing(new File(parent).getName(), arrayList4));
        }
        return arrayList2;
    }

    /**
     * Reads the _data path and display name from the external video table and then the internal
     * one, into one list. Each row also appends a FolderListing to folders, and all of those share
     * the same growing list as items. doInBackground then replaces folders with the grouped
     * result.
     */
    public ArrayList<ImageEntry> loadVideos(Context context) {
        ArrayList<ImageEntry> arrayList = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String str = "_data";
        int columnIndexOrThrow;
        if (uri != null) {
            String[] strArr = new String[]{str, "_display_name"};
            Cursor query = context.getContentResolver().query(uri, strArr, null, null, null);
            columnIndexOrThrow = query.getColumnIndexOrThrow(str);
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(string);
                imageEntry.setName(string2);
                arrayList.add(imageEntry);

                FolderListing folderListing = new FolderListing();
                File file = new File(string);
                folderListing.setPath(file.getParent());
                folderListing.setName(file.getAbsolutePath());
                folderListing.setItems(arrayList);
                folders.add(folderListing);
            }
            query.close();
        }
        uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        if (uri != null) {
            String[] strArr = new String[]{str, "_display_name"};
            Cursor query = context.getContentResolver().query(uri, strArr, null, null, null);
            columnIndexOrThrow = query.getColumnIndexOrThrow(str);
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(string);
                imageEntry.setName(string2);
                arrayList.add(imageEntry);

                FolderListing folderListing = new FolderListing();
                File file = new File(string);
                folderListing.setPath(file.getParent());
                folderListing.setName(file.getAbsolutePath());
                folderListing.setItems(arrayList);
                folders.add(folderListing);
            }
            query.close();
        }
        return arrayList;
    }


    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_folder);
        // folders must exist before the task runs, since loadVideos appends to it.
        folders = new ArrayList<>();
        // Any exception from starting the task is ignored, so the view is still returned.
        try {
            new LoadVideosTask().execute();
        } catch (Exception unused) {
        }
    }
    /**
     * doInBackground runs off the main thread. onPreExecute and onPostExecute run on it, so views
     * are touched only there.
     */
    class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        final VideoFolderFragment outer = VideoFolderFragment.this;
        // Taken when the task is made, while the fragment is attached; the query then does not
        // depend on the fragment staying attached.
        private final Context context = getActivity();
        private LoadVideosTask() {
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            videos = loadVideos(context);
            folders = groupByFolder(videos);
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            progressText.setVisibility(View.GONE);
            adapter = new FolderAdapter2(getActivity(),folders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new NextFolderClickListener(this)));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressText.setVisibility(View.VISIBLE);
        }
    }
}
