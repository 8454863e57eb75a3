/*
 * Lists the device's images grouped by folder. When the view is created it checks the storage read
 * permission. If the permission is granted, FolderLoadTask queries MediaStore's external and
 * internal image tables off the main thread, groupByFolder turns that flat list into one
 * FolderListing per folder name, and onPostExecute binds a FolderAdapter with a divider and a
 * touch listener. If the permission is missing, a rationale dialog or a request with code 125 runs
 * instead, and onRequestPermissionsResult starts the load once the permission is granted. An OK
 * result for request code 100 reloads on the main thread.
 */
package info.obmeza.dev.filemanager.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import info.obmeza.dev.filemanager.adapters.FolderAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class FolderFragment extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Created empty in initViews; queryMedia appends one entry per image to it, then the grouped
     * result of groupByFolder replaces it.
     */
    ArrayList<FolderListing> folders;
    /**
     * The flat list of every image found, external entries before internal ones.
     */
    ArrayList<ImageEntry> mediaItems;
    private FolderAdapter adapter;
    /**
     * The request code onActivityResult checks before reloading.
     */
    private final int nextFolderRequestCode = 100;
    int clickedPosition = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_folder, container, false);

        // Inflate the layout for this fragment
        initViews(rootView);
        return rootView;
    }

    /**
     * Groups images by the last segment of their parent directory, so /sdcard/DCIM/Camera/a.jpg
     * and /sdcard/Other/Camera/b.jpg share the key Camera. Within a folder, images keep their
     * input order. Folders come out in descending string order: keys Camera, Download and
     * Screenshots yield Screenshots, Download, Camera. Because String ordering puts uppercase
     * before lowercase, a lowercase name such as misc comes first. An empty input gives an empty
     * list.
     */
    public ArrayList<FolderListing> groupByFolder(ArrayList<ImageEntry> images) {
        ArrayList<FolderListing> folderList = new ArrayList<>();
        HashMap<String, ArrayList<ImageEntry>> filesByFolder
                = new HashMap<String, ArrayList<ImageEntry>>();

        for (ImageEntry image: images) {
            try {
            File file = new File(image.getPath());
            String parent = file.getParent();
            String folderName = new File(parent).getName();
            // Group results by folder name
            if (!filesByFolder.containsKey(folderName)) {

                ArrayList<ImageEntry> filesInFolder = new ArrayList<>();
                filesInFolder.add(image);
                filesByFolder.put(folderName, filesInFolder);
            } else {
                filesByFolder.get(folderName).add(image);
            }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // get a set of the entries
        Set set = new TreeSet(filesByFolder.keySet());
    // sort sets by key, descending
        Set descendingSet = ((TreeSet) set).descendingSet();
        // get an iterator
        Iterator i = descendingSet.iterator();
        // build one listing per folder
        ArrayList<ImageEntry> filesInFolder = null;
        while(i.hasNext()) {
            String key = (String) i.next();
            filesInFolder = filesByFolder.get(key);

            // Recomputes the name from the group's first image, which yields the key itself
            // because every member produced that key.
            String path = filesInFolder.get(0).getPath();
            File file = new File(path);
            String parent = file.getParent();
            String folderName = new File(parent).getName();
            folderList.add(new FolderListing(folderName, filesInFolder));
        }

        return folderList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 reloads. When permission is still missing,
        // hasStoragePermission prompts and nothing loads here.
        if (nextFolderRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // The permission check can itself prompt; in that case nothing loads here, and the
            // permission callback takes over.
            if (hasStoragePermission(getActivity())){
                // Unlike the task, this reload runs on the main thread. It replaces the adapter
                // and layout manager but adds no divider or touch listener, so those left by the
                // first load keep working.
                mediaItems = queryMedia(getActivity());
                if (mediaItems != null) {
                    folders = groupByFolder(mediaItems);
                    adapter = new FolderAdapter(getActivity(), folders); // create instance of the adapter
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter); // set adapter on recyclerview
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 125 is the code hasStoragePermission requests with, so a grant here resumes the load
            // it skipped.
            case 125:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            // Each grant starts a new task, since an AsyncTask instance can run
                            // only once.
                            new FolderLoadTask(getActivity()).execute();

                        } catch (Exception e) {

                        }

                } else {
                    // Permission Denied
                    Toast.makeText(getActivity(), "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows a cancelable dialog explaining the permission. Dismissing it requests nothing; the
     * positive button hands the fragment, context and permission to PermissionRequestListener.
     */
    public void showPermissionRationale(String permissionName, Context context, String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(permissionName + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new PermissionRequestListener(this, context, permission));
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. Otherwise it returns
     * false while ungranted, after showing a rationale or requesting with code 125. Loading then
     * resumes in the permission callback. The context must be an Activity because of the cast.
     */
    public boolean hasStoragePermission(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(c, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) c, permission)) {
                    showPermissionRationale("External storage", c, permission);
                } else {
                    requestPermissions(new String[]{permission}, 125);
                }
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    /**
     * Reads the DATA and DISPLAY_NAME columns of every image row, external table first and then
     * internal. Each row becomes an ImageEntry in the returned list. Each row also appends a
     * FolderListing to folders, with the parent directory as its path, the file's absolute path as
     * its name and the shared, growing list as its items. folders must already be non-null, which
     * initViews ensures.
     */
    public ArrayList<ImageEntry> queryMedia(Context c) {
        ArrayList<ImageEntry> files = new ArrayList<>();

        Uri uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (uri1 != null) {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

            Cursor externalCursor = c.getContentResolver().query(uri1, projection, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
            // column, rather than returning -1.
            int dataIndex = externalCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameIndex = externalCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            while (externalCursor.moveToNext()) {
                String path = externalCursor.getString(dataIndex);
                String name = externalCursor.getString(nameIndex);
                ImageEntry entry = new ImageEntry();
                entry.setPath(path);
                entry.setName(name);
                files.add(entry);

                FolderListing folder = new FolderListing();
                File file = new File(path);
                folder.setPath(file.getParent());
                folder.setName(file.getAbsolutePath());
                folder.setItems(files);
                folders.add(folder);

            }
            // Closes the cursor once all rows are read, so each query's resources are freed before
            // the next one opens.
            externalCursor.close();

        }
        Uri uri2 = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        String[] projection2 = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

        if (uri2 != null) {

            Cursor internalCursor = c.getContentResolver().query(uri2, projection2, null, null, null);
            int dataIndex = internalCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameIndex = internalCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            while (internalCursor.moveToNext()) {
                String path = internalCursor.getString(dataIndex);
                String name = internalCursor.getString(nameIndex);
                ImageEntry entry = new ImageEntry();
                entry.setPath(path);
                entry.setName(name);
                files.add(entry);

                FolderListing folder = new FolderListing();
                File file = new File(path);
                folder.setPath(file.getParent());
                folder.setName(file.getAbsolutePath());
                folder.setItems(files);
                folders.add(folder);
            }
            internalCursor.close();
        }

        return files;

    }

    public void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_folder);
        // Must exist before the load starts, because queryMedia appends to it.
        folders = new ArrayList<>();

        // Without the permission, nothing loads here; the permission callback starts the task
        // instead.
        if (hasStoragePermission(getActivity())) {

                try {
                    new FolderLoadTask(getActivity()).execute();

                } catch (Exception e) {

                }

        }

    }

    /**
     * Does the MediaStore reads on a worker thread and builds the list on the main thread.
     */
    class FolderLoadTask extends AsyncTask<Void, Void, Void> {
        final FolderFragment fragment = FolderFragment.this;
        private Context context;

        public FolderLoadTask(Context context) {
            this.context = context;
        }


        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a worker thread and writes the fragment's fields; onPostExecute reads them
            // on the main thread only after this returns.
            mediaItems = queryMedia(context);
            folders = groupByFolder(mediaItems);

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {

            adapter = new FolderAdapter(getActivity(), folders); // create instance of the adapter

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter); // set adapter on recyclerview
            // Each completed load adds another divider and another touch listener, because
            // RecyclerView keeps every decoration and listener that is added.
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // FolderClickListener receives the task, which gives it the fragment through its
            // fragment field.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FolderClickListener(this)));

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
