/*
 * Shows the device's videos from MediaStore in a two-column grid or a list, with multi-select
 * through a contextual action mode. initViews starts VideoLoadTask. The task clears videoItems,
 * fills it from the external and then the internal video table on a worker thread, and in
 * onPostExecute binds a VideoAdapter, the spacing decoration and SelectionListener. Long presses
 * handled by SelectionListener flag entries and start the action mode. updateSelectionState
 * recounts the flags to keep the title and the select and deselect items in step. The options menu
 * switches layouts, and the action mode ends when the fragment is destroyed or its page is hidden.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.VideoAdapter;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;
import info.obmeza.dev.filemanager.untils.GridAutofitLayoutManager;
import info.obmeza.dev.filemanager.untils.ItemOffsetDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

public class VideoFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Shared with the load task and the listeners; the selection flags live on these entries.
     */
    ArrayList<ThumbnailEntry> videoItems;
    VideoAdapter adapter;
    /**
     * These stay null until the action mode menu sets them, which is why updateSelectionState
     * checks them for null.
     */
    MenuItem selectAllItem;
    MenuItem deselectAllItem;
    private TextView progressText;
    /**
     * Null until a long press starts selection.
     */
    ActionMode actionMode;
    private boolean gridEnabled = true;
    /**
     * Correct only after updateSelectionState runs, since it is rebuilt from the flags each time.
     */
    int selectedCount = 0;
    private boolean ready = true;

    private GridAutofitLayoutManager layoutManager;
    // The grid's spacing, added once by the load; decorations are never removed, so a switch back
    // to the grid adds it only when there is none yet.
    private ItemOffsetDecoration gridOffset;

    /**
     * Passed to startSupportActionMode by SelectionListener.
     */
    ActionMode.Callback actionModeCallback = new VideoActionModeCallback(this);


    /**
     * Counts flagged entries and writes a title such as 3/10 for 3 of 10 selected. When all
     * entries are selected, only deselect all is shown; otherwise only select all is shown. With
     * an empty list, 0 equals 0, so deselect all is shown.
     */
    final void updateSelectionState() {
        selectedCount = 0;
        for (int i = 0; i < videoItems.size(); i++) {

            if (videoItems.get(i).isSelected()) {
                selectedCount++;
            }
        }

        if (actionMode != null) {
            actionMode.setTitle(selectedCount + "/" + videoItems.size());
        }
        if (selectedCount == videoItems.size()) {
            if (deselectAllItem != null) deselectAllItem.setVisible(true);
            if (selectAllItem != null)   selectAllItem.setVisible(false);
        } else {
            if (deselectAllItem != null) deselectAllItem.setVisible(false);
            if (selectAllItem != null)  selectAllItem.setVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any open action mode along with the fragment.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_view_all, container, false);

        // Inflate the layout for this fragment
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because initViews calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.more_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles between list (adapter mode 1, linear) and grid (mode 0, two columns). Each
        // switch builds a new adapter over the same videoItems, so selection flags on the entries
        // survive. The grid's spacing decoration is added once, not on every switch to grid.
        if (id == R.id.menu_view) {
            if (gridEnabled) {

                // Mode 1 is the list layout; the adapter is rebuilt over the same list.
                adapter = new VideoAdapter(getActivity(), videoItems, 1);

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                gridEnabled = false;
            } else {
                adapter = new VideoAdapter(getActivity(), videoItems, 0); // create instance of the adapter

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                layoutManager = new GridAutofitLayoutManager(getActivity(), 100);

                if (gridOffset == null) {
                    gridOffset = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
                    recyclerView.addItemDecoration(gridOffset);
                }


                recyclerView.setAdapter(adapter); // set adapter on recyclerview
                gridEnabled = true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void initViews(View v) {
        // Without this call, the options menu holding the layout switch would never be created.
        setHasOptionsMenu(true);
        recyclerView = v.findViewById(R.id.recycler_picture);
        progressText = v.findViewById(R.id.progress_bar);
        registerForContextMenu(recyclerView);

        videoItems = new ArrayList<>();

        try {
            videoItems.clear();

            // Loading is asynchronous; the list stays empty and the progress text shows until
            // onPostExecute runs.
            new VideoLoadTask().execute();
        } catch (Exception e) {

        }

    }

    /**
     * Fills videoItems off the main thread, then builds the grid on it.
     */
    class VideoLoadTask extends AsyncTask<Void, Integer, Void> {
        // outer fragment, reached by the item listeners
        final VideoFragment fragment = VideoFragment.this;
        // Taken when the task is made, while the fragment is attached, for the queries below.
        private final Context context = getActivity();

        @Override
        protected Void doInBackground(Void... voids) {

            ThumbnailEntry entry;
            // External rows are added before internal ones, so adapter positions follow that
            // order.
            Uri uri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if (uri1 != null) {
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

                // A null selection and sort order return every row in the provider's default
                // order.
                Cursor externalCursor = context.getContentResolver().query(uri1, projection, null, null, null);
                int dataIndex = externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int nameIndex = externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                while (externalCursor.moveToNext()) {
                    String path = externalCursor.getString(dataIndex);
                    String name = externalCursor.getString(nameIndex);
                    entry = new ThumbnailEntry();
                    entry.setPath(path);
                    entry.setName(name);
                    videoItems.add(entry);


                }
                externalCursor.close();

            }

            Uri uri2 = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            String[] projection2 = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

            // The internal table is queried without a null check on its URI, unlike the external
            // one.
            Cursor internalCursor = context.getContentResolver().query(uri2, projection2, null, null, null);
            int dataIndex = internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int nameIndex = internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            while (internalCursor.moveToNext()) {

                String path = internalCursor.getString(dataIndex);
                String name = internalCursor.getString(nameIndex);
                entry = new ThumbnailEntry();

                entry.setPath(path);
                entry.setName(name);
                videoItems.add(entry);


            }
            internalCursor.close();


            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            progressText.setVisibility(View.GONE);

            // The grid is always the starting layout, matching gridEnabled's initial true.
            if (videoItems != null) {
                adapter = new VideoAdapter(getActivity(), videoItems, 0); // create instance of the adapter

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                layoutManager = new GridAutofitLayoutManager(getActivity(), 100);

                recyclerView.setAdapter(adapter); // set adapter on recyclerview
                // Kept in gridOffset so a later switch back to the grid does not add a second
                // copy.
                gridOffset = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
                recyclerView.addItemDecoration(gridOffset);
                // SelectionListener gets the task so it can reach this fragment through
                // loadTask.fragment.
                recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new SelectionListener(this)));

            }


        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the list is empty before new rows
            // arrive.
            progressText.setVisibility(View.VISIBLE);
            videoItems.clear();
            super.onPreExecute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // end the selection mode when the page is no longer visible
        if (!isVisibleToUser) {
            if (actionMode != null) actionMode.finish();
        }
    }



}
