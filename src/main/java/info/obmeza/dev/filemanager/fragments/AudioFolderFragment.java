/*
 * Loads every audio file the MediaStore lists on external and internal storage and shows the files
 * grouped as folders, one row per folder name. setupViews first checks the read-storage
 * permission. If it is held, a MediaLoadTask queries the media in the background, groupByFolder
 * groups the entries by parent directory name, and onPostExecute hands the result to a
 * FolderAdapter2 on the list. Without the permission, loading waits: ensureStoragePermission asks
 * for it, and onRequestPermissionsResult starts the same task once it is granted. The audioFiles
 * and folders fields are written by the background task and read when it finishes.
 */
package info.obmeza.dev.filemanager.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import java.util.TreeSet;

/*
*           Lấy audio trong bộ nhớ trong và ngoài hiển thị là folder, gồm các folder có audio cùng tên
* */
public class AudioFolderFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Every audio entry from the last load, external ones first; set by MediaLoadTask on its
     * background thread.
     */
    private ArrayList<ImageEntry> audioFiles;

    public AudioFolderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_folder,
                container, false);

        setupViews(view);

        return view;
    }
    /**
     * Listings handed to the adapter. setupViews starts it empty, queryAudioFiles appends to it,
     * and doInBackground then replaces it with the result of groupByFolder.
     */
    ArrayList<FolderListing> folders;
    /**
     * Groups by the bare name of each file's parent directory, so directories with the same name
     * in different places merge. For example, /sdcard/Music/a.mp3 and /storage/card/Music/b.mp3
     * both fall under key Music and give one listing of two entries, in query order. An empty
     * input gives an empty list.
     */
    public ArrayList<FolderListing> groupByFolder(ArrayList<ImageEntry> audios){
        ArrayList<FolderListing> folderList = new ArrayList<>();
        final HashMap<String, ArrayList<ImageEntry>> filesByFolder = new HashMap<>();
        String parentPath;
        for(ImageEntry audio:audios){
            try {
                parentPath = new File(audio.getPath()).getParent();
                String key = new File(parentPath).getName();
                if (!filesByFolder.containsKey(key)) {
                    ArrayList<ImageEntry> filesInFolder = new ArrayList<>();
                    filesInFolder.add(audio);
                    filesByFolder.put(key, filesInFolder);
                } else {
                    filesByFolder.get(key).add(audio);
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        // TreeSet sorts the names case-sensitively, and descendingSet walks them in reverse. So
        // music, Rock and Alarms come out in that order, because lowercase letters sort after
        // uppercase ones.
        final TreeSet<String> treeSet = new TreeSet<>(filesByFolder.keySet());

        // Iterate over the (sorted) set of folders
        for (final String folderName : treeSet.descendingSet()) {
            ArrayList<ImageEntry> filesInFolder = filesByFolder.get(folderName);
            // get(0) always exists because a key is stored only together with its first file; the
            // name read back from that file equals the key.
            parentPath = new File(filesInFolder.get(0).getPath()).getParent();
            String origFolderName = new File(parentPath).getName();
            folderList.add(new FolderListing(origFolderName, filesInFolder));
        }

        return folderList;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // 123 is the request code used by every permission request in this package. Only one
        // permission is ever requested, so only grantResults[0] is read; an interrupted request
        // gives none and counts as denied. A grant starts the load that setupViews skipped.
        if (requestCode == 123) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();

            } else {
                new MediaLoadTask(getActivity()).execute();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * The request is sent only when the user taps yes, from this fragment, so its answer comes
     * back to this fragment's permission result method.
     */
    public void showPermissionRationale(String permissionName, final Context context, final String permission) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle("Permission necessary");
        dialogBuilder.setMessage(permissionName + " permission is necessary");
        dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(new String[]{permission}, 123);
            }
        });
        dialogBuilder.create().show();
    }

    public boolean ensureStoragePermission(Context activity) {

        // Before Android M, permissions are granted at install, so only newer versions check at
        // run time. The method returns false whenever a rationale or request was started, and the
        // caller must then wait for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            // The context is cast to Activity here, so callers must pass an Activity.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale("External storage", activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // Directly ask for the permission.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        123);
            }
            return false;
        }
        return true;
    }

    /**
     * Reads the DATA path and display name of each row, first from the external audio table and
     * then from the internal one, into one list. Each row also appends a FolderListing to the
     * folders field, so folders must be non-null before this runs; setupViews sets it.
     */
    public ArrayList<ImageEntry> queryAudioFiles(Context context) {
        ArrayList<ImageEntry> files = new ArrayList<>();

        Uri uriExternal = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        FolderListing folder;
        Cursor cursor;
        if (uriExternal != null) {
            String[] projectionExternal = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
            cursor = context.getContentResolver().query(uriExternal, projectionExternal, null, null, null);
            int indexData = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int indexName = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(indexData);
                String name = cursor.getString(indexName);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(path);
                imageEntry.setName(name);
                files.add(imageEntry);
                // Each listing built here gets the same files list as its items, not a list of its
                // own. It is named by the file's absolute path, with the parent directory as its
                // path.
                folder = new FolderListing();
                File file = new File(path);
                folder.setPath(file.getParent());
                folder.setName(file.getAbsolutePath());
                folder.setItems(files);
                folders.add(folder);
            }
            // The cursor is closed once its rows are read, before the variable is reused for the
            // internal query.
            cursor.close();
        }
        Uri uriInternal = android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        if (uriInternal != null) {
            String[] projectionInternal = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
            cursor = context.getContentResolver().query(uriInternal, projectionInternal, null, null, null);
            int indexData = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int indexName = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(indexData);
                String name = cursor.getString(indexName);
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.setPath(path);
                imageEntry.setName(name);
                // Internal entries are appended to the same list, after the external ones.
                files.add(imageEntry);
                folder = new FolderListing();
                File file = new File(path);
                folder.setPath(file.getParent());
                folder.setName(file.getAbsolutePath());
                folder.setItems(files);
                folders.add(folder);
            }
            cursor.close();
        }


        return files;
    }

    private FolderAdapter2 adapter;

    /**
     * Runs the query and grouping on a background thread, then builds the adapter in onPostExecute
     * on the main thread, where views may be touched.
     */
    class MediaLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Reference to the enclosing fragment, reachable from the task object that
         * FolderItemClickListener receives.
         */
        final AudioFolderFragment fragment = AudioFolderFragment.this;

        private Context context;

        public MediaLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Order matters here, because groupByFolder reads the list that was just queried.
            audioFiles = queryAudioFiles(context);
            // Build folders by name for our adapter to use
            folders = groupByFolder(audioFiles);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Let folder adapter use the folders structure
            adapter = new FolderAdapter2(context, folders);
            // The layout manager, decoration and touch listener are attached only after loading,
            // so the list shows nothing until the data is ready.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));


            // Row touches go to FolderItemClickListener, which is given this task rather than the
            // fragment.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FolderItemClickListener(this)));

        }
    }

    public void setupViews(View view) {

        recyclerView = view.findViewById(R.id.recycler_folder);
        // Starts empty before the task runs, because queryAudioFiles appends to it.
        folders = new ArrayList<>();
        // When the permission is missing, nothing loads here; the grant callback starts the task
        // instead.
        if (ensureStoragePermission(getActivity())) {
            // Any exception thrown while starting the task is caught and ignored, and the list
            // stays empty.
            try {
                new MediaLoadTask(getActivity()).execute();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
