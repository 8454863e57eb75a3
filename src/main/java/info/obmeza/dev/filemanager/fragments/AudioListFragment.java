/*
 * Lists audio entries from the external and internal media store and lets the user play, select or
 * remove them. onCreateView sets up the views. Once read-storage permission is held, LoadAudioTask
 * fills audioItems off the main thread and then attaches a MediaAdapter and an
 * AudioListClickHandler. That handler reads audioItems, adapter, actionMode and isPlaying back
 * from this fragment. updateSelectionState keeps the action mode title and the select/deselect
 * menu items in step with the entries' selected flags, and a menu item switches between list and
 * grid layouts by replacing the adapter.
 */
package info.obmeza.dev.filemanager.fragments;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.MediaAdapter;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;
import info.obmeza.dev.filemanager.untils.GridAutofitLayoutManager;
import info.obmeza.dev.filemanager.untils.ItemOffsetDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

public class AudioListFragment extends Fragment {

    private RecyclerView recyclerView;
    private GridAutofitLayoutManager layoutManager;
    private TextView progressText;
    /**
     * Replaced after loading and on each layout switch; the click handler reads selection mode
     * from whichever adapter is current.
     */
    MediaAdapter adapter;
    /**
     * Created empty in initViews and refilled in place by loadAudioFiles; its indexes are the
     * positions the click handler receives.
     */
    ArrayList<ThumbnailEntry> audioItems;
    private boolean isListLayout = true;
    /**
     * Not set in this class; updateSelectionState checks each one for null before use.
     */
    MenuItem selectAllItem, deselectAllItem;
    boolean isPlaying;

    /**
     * Set by the long-press handler when selection mode starts; it is finished on destroy or when
     * the fragment is hidden.
     */
    ActionMode actionMode;

    int selectedCount = 0;

    ActionMode.Callback actionModeCallback = new SelectionModeCallback(this);

    /**
     * Counts the selected flags over all entries. For example, 3 of 5 selected gives the title
     * "3/5" and shows select-all, while 5 of 5 shows deselect-all instead. An empty list counts as
     * fully selected (0 == 0), so deselect-all shows.
     */
    void updateSelectionState() {
        selectedCount = 0;
        for (int i = 0; i < audioItems.size(); i++) {
            if (audioItems.get(i).isSelected()) {
                selectedCount += 1;
            }
        }
        if (actionMode != null) {
            actionMode.setTitle(selectedCount + "/" + audioItems.size());
        }

        if (selectedCount == audioItems.size()) {
            if (deselectAllItem != null) deselectAllItem.setVisible(true);
            if (selectAllItem != null) selectAllItem.setVisible(false);
        } else {
            if (deselectAllItem != null) deselectAllItem.setVisible(false);
            if (selectAllItem != null) selectAllItem.setVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionMode != null) {
            actionMode.finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 123 is the request code that checkPermission passes, so a grant here starts the load
            // that checkPermission held back. Any exception from starting the task is ignored.
            case 123: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        new LoadAudioTask(getActivity()).execute();
                    } catch (Exception ignored) {
                    }

                }  else {

                    Toast.makeText(getActivity(), "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }

        // Request codes other than 123 go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.more_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Explains why the permission is needed; the positive button's PermissionDialogListener
     * receives the context and the permission name. The dialog is cancelable, and dismissing it
     * starts no load.
     */
    public void showPermissionDialog(final String permissionName, final Context context, final String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Permission necessary");
        builder.setMessage(permissionName + " permission is necessary");
        builder.setPositiveButton(android.R.string.yes, new PermissionDialogListener(this, context, permission));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Returns true when reading is allowed, and always below API 23, since permissions are granted
     * at install there. When it returns false, either the rationale dialog or the system request
     * has been shown, and loading is left to onRequestPermissionsResult.
     */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The context is cast to Activity, so callers must pass one; initViews passes
                // getActivity().
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionDialog("External storage", context, permission.READ_EXTERNAL_STORAGE);
                } else {
                    requestPermissions(new String[]{permission
                            .READ_EXTERNAL_STORAGE}, 123);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toggles between layouts. The grid uses a two-column GridLayoutManager and an adapter in
        // mode 0; the list uses a LinearLayoutManager and mode 1. Both adapters are built on the
        // same audioItems list, so selection flags carry over.
        if (item.getItemId() == R.id.menu_view) {
            if (isListLayout) {
                adapter = new MediaAdapter(getActivity(),
                        audioItems,0);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                layoutManager = new GridAutofitLayoutManager(getActivity(), 100);
                recyclerView.setAdapter(adapter);
                isListLayout = false;
            } else {
                adapter = new MediaAdapter(getActivity(),
                        audioItems, 1);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                isListLayout = true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the media store query in the background and binds the results on the main thread. The
     * task itself is passed to AudioListClickHandler so that handler can reach this fragment.
     */
    class LoadAudioTask extends AsyncTask<Void, Void, Void> {

        // The enclosing fragment, reached by the item click handler
        final AudioListFragment fragment = AudioListFragment.this;

        private Context context;

        public LoadAudioTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Reassigns audioItems, from the background thread, to the same list that
            // loadAudioFiles cleared and refilled.
            audioItems = loadAudioFiles(context);


            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //show progress bar
            progressText.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            //stop progress bar
            progressText.setVisibility(View.GONE);
            // After a load the list always starts in list layout, with adapter mode 1 and a linear
            // manager.
            adapter = new MediaAdapter(getActivity(),
                    audioItems, 1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

            // Taps and long presses on the list are routed to AudioListClickHandler, which
            // receives this task.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
                    recyclerView, new AudioListClickHandler(this)));
        }
    }

    /**
     * Clears audioItems, then appends one ThumbnailEntry per row, external rows first and then
     * internal ones, each with the path from DATA and the display name. No filter or sort order is
     * given, so rows come in the provider's default order. getColumnIndexOrThrow throws if a
     * column is missing. Returns the same list it filled.
     */
    public ArrayList<ThumbnailEntry> loadAudioFiles(Context context) {
        // Requires initViews to have created audioItems first.
        audioItems.clear();
        Uri uri_External = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if (uri_External != null) {
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media
                    .DISPLAY_NAME};
            Cursor cursor_External = context.getContentResolver().query(uri_External,
                    projection, null, null, null);

            int indexFilePath_External = cursor_External.getColumnIndexOrThrow(MediaStore.Audio
                    .Media.DATA);
            int indexDisplayName_External = cursor_External.getColumnIndexOrThrow(MediaStore
                    .Audio.Media.DISPLAY_NAME);
            while (cursor_External.moveToNext()) {
                String filePath_External = cursor_External.getString(indexFilePath_External);
                String displayName = cursor_External.getString(indexDisplayName_External);


                ImageEntry entry = new ThumbnailEntry();
                entry.setPath(filePath_External);
                entry.setName(displayName);

                ((ArrayList) audioItems).add(entry);
            }
            cursor_External.close();
        }
        Uri uri_Internal = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        if (uri_Internal != null) {
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media
                    .DISPLAY_NAME};
            Cursor cursor_Internal = context.getContentResolver().query(uri_Internal,
                    projection, null, null, null);

            int indexFilePath_Internal = cursor_Internal.getColumnIndexOrThrow(MediaStore.Audio
                    .Media.DATA);
            int indexDisplayName_Internal = cursor_Internal.getColumnIndexOrThrow(MediaStore
                    .Audio.Media.DISPLAY_NAME);
            while (cursor_Internal.moveToNext()) {
                String filePath_Internal = cursor_Internal.getString(indexFilePath_Internal);
                String displayName = cursor_Internal.getString(indexDisplayName_Internal);


                ImageEntry entry = new ThumbnailEntry();
                entry.setPath(filePath_Internal);
                entry.setName(displayName);

                ((ArrayList) audioItems).add(entry);
            }
            cursor_Internal.close();
        }
        return audioItems;
    }


    /**
     * Sets up the menu and views and creates the empty list before any load starts, then begins
     * loading at once if permission is held. Exceptions from the check or from starting the task
     * are ignored, which leaves the list empty.
     */
    public void initViews(View view) {
        setHasOptionsMenu(true);
        recyclerView = view
                .findViewById(R.id.recycler_picture);
        progressText = view.findViewById(R.id.progress_bar);
        registerForContextMenu(recyclerView);
        audioItems = new ArrayList();

        try {
            if (checkPermission(getActivity())) {
                new LoadAudioTask(getActivity()).execute();

            }
        } catch (Exception ignored) {
        }


    }

    /**
     * When the fragment becomes not visible to the user, any active selection mode is finished.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }
}
