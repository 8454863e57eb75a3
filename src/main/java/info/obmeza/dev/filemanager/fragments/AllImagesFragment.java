/*
 * Shows every image the media store lists in a RecyclerView, first as a two-column grid and,
 * through the view menu item, as a linear list. initViews asks for read-storage permission on API
 * 23 and up. Once the permission is held, either at once or after onRequestPermissionsResult with
 * code 123, a LoadImagesTask queries the external and internal image tables on a background thread
 * and fills images. onPostExecute then builds the PictureAdapter, the grid layout, the spacing and
 * the touch listener that routes taps to ImageItemClickListener. The images list, adapter,
 * actionMode and menu items are shared with that listener and the action-mode callback, and
 * updateSelectionState keeps the title and the select and deselect items in step with the
 * selection flags.
 */
package info.obmeza.dev.filemanager.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.adapters.PictureAdapter;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.untils.GridAutofitLayoutManager;
import info.obmeza.dev.filemanager.untils.ItemOffsetDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

public class AllImagesFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Starts true to match the grid that onPostExecute sets up first.
     */
    private boolean gridEnabled = true;
    /**
     * Replaced on each layout switch; ImageItemClickListener and DeleteImageDialogListener reach
     * it through the load task, and onPostExecute sets it before it adds the touch listener.
     */
    PictureAdapter adapter;
    /**
     * Empty list from initViews until doInBackground replaces it; the selection flags live on its
     * entries, and each new adapter is given this same list object.
     */
    ArrayList<ImageEntry> images;
    /**
     * Shown in onPreExecute and hidden in onPostExecute while the images load.
     */
    private TextView progressText;
    /**
     * Either may be null, so updateSelectionState checks each one before changing its visibility.
     */
    MenuItem selectAllItem, deselectAllItem;
    /**
     * Set when a long press starts selection; onDestroy and setUserVisibleHint finish it when it
     * is not null.
     */
    ActionMode actionMode;
    /**
     * Count of selected entries as last computed by updateSelectionState.
     */
    int selectedCount = 0;


    private GridAutofitLayoutManager gridLayoutManager;
    // The spacing the grid gets from the first switch back to it; added once, as it is never removed.
    private ItemOffsetDecoration gridOffset;


    /**
     * Scales by the display density and rounds to the nearest whole pixel, so 2 dp at a density of
     * 3.0 gives 6 px; used for the grid spacing.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Shared with ImageItemClickListener, which passes it to startSupportActionMode on a long
     * press.
     */
    ActionMode.Callback actionModeCallback = new ActionModeCallback(this);

    /**
     * Recounts the selected entries with a full pass over images, stores the count and sets the
     * title to count/total, so 3 selected of 10 shows "3/10". When all entries are selected only
     * the deselect item is visible, otherwise only the select item; an empty list counts as all
     * selected, since 0 equals 0.
     */
    void updateSelectionState() {
        int selectedCount = 0;
        for (int j = 0; j < images.size(); j++) {
            ImageEntry entry = images.get(j);
            if (entry.isSelected()) {
                selectedCount++;
            }
        }
        this.selectedCount = selectedCount;
        if (actionMode != null) {
            actionMode.setTitle(selectedCount + "/" + images.size());
        }
        if (selectedCount == images.size()) {
            if (deselectAllItem != null) {
                deselectAllItem.setVisible(true);
            }
            if (selectAllItem != null) {
                selectAllItem.setVisible(false);
            }
        } else {
            if (deselectAllItem != null) {
                deselectAllItem.setVisible(false);
            }
            if (selectAllItem != null) {
                selectAllItem.setVisible(true);
            }
        }
    }

    /**
     * Finishes any active action mode, the same step setUserVisibleHint takes when the page becomes
     * hidden.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * initViews runs before the view is returned, so loading may start as soon as the view is
     * inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                info.obmeza.dev.filemanager.R.layout.fragment_view_all, container, false);
        initViews(view);
        return view;
    }

    /**
     * Splits a fixed spacing evenly across spanCount columns so every cell loses the same width to
     * padding; with includeEdge the outer edges get the full spacing too, and without it only the
     * gaps between cells do.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 6 px, column 0 gets left 6 and right 3, and column
                // 1 gets left 3 and right 6, so the middle gap is 3 + 3 = 6, the same as each
                // edge.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top margin, while every row gets a bottom one, so rows
                // sit exactly one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 2 and spacing 6 px, column 0 gets left 0 and right 3, and column
                // 1 gets left 3 and right 0, so there is no outer margin.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top margin, leaving no gap above the first row or
                // below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }

    }


    /**
     * Code 123 matches the request made in checkStoragePermission, and a grant starts the same
     * load that initViews would have started; any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    try {

                        new LoadImagesTask(getActivity()).execute();
                    } catch (Exception e) {
                    }
                } else {
                    // permission denied
                    Toast.makeText(getActivity(), "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * The inflated menu appears only because initViews calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(final android.view.Menu menu, android.view.MenuInflater menuInflater) {
        menuInflater.inflate(info.obmeza.dev.filemanager.R.menu.more_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    /**
     * The cancelable dialog names the permission, and its positive button hands the fragment,
     * context and permission to PermissionRetryListener; dismissing the dialog starts nothing
     * here.
     */
    public void showPermissionRationale(String permissionName, final Context context, final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(permissionName + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new PermissionRetryListener(this, context, permission));
        alertBuilder.create().show();
    }

    /**
     * Returns true below API 23 or when the permission is already held. Otherwise it shows a
     * rationale dialog or makes the code-123 call and returns false, so the caller must wait for
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The cast means context must be an Activity; initViews passes getActivity().
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    showPermissionRationale("External storage", context, permission);
                } else {
                    // Calling requestPermissions on the fragment sends the result to this
                    // fragment's onRequestPermissionsResult.
                    requestPermissions(new String[]{permission}, 123);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Every item, handled or not, is still passed to the superclass, and the superclass result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(final android.view.MenuItem item) {
        int id = item.getItemId();

        if (id == info.obmeza.dev.filemanager.R.id.menu_view) {
            // gridEnabled true means the next toggle switches to a linear list with adapter mode 1.
            // False switches back to a two-column grid with mode 0. The flag flips only when
            // images is non-null.
            if (gridEnabled) {
                if (images != null) {
                    // The new adapter uses mode 1 over the same images list, so selection flags
                    // carry across the switch.
                    adapter = new PictureAdapter(getActivity(), images, 1);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(
                            new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    gridEnabled = false;
                }
            } else {
                if (images != null) {

                    // Mode 0 is the grid mode that onPostExecute uses.
                    adapter = new PictureAdapter(getActivity(), images, 0);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(
                            new GridLayoutManager(getActivity(), 2));
                    gridLayoutManager = new GridAutofitLayoutManager(getActivity(), 100);

                    // The GridSpacingDecoration added in onPostExecute is never removed, so after
                    // the first switch back both decorations apply to the grid.
                    if (gridOffset == null) {
                        gridOffset = new ItemOffsetDecoration(getActivity(), info.obmeza.dev.filemanager.R.dimen.item_offset);
                        recyclerView.addItemDecoration(gridOffset);
                    }
                    recyclerView.setAdapter(adapter);
                    gridEnabled = true;
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Queries the external and then the internal image table for file path and display name,
     * appending one ImageEntry per row in cursor order, external rows first. Any exception ends
     * the load and returns whatever was gathered so far, possibly an empty list; the result is
     * never null.
     */
    public ArrayList<ImageEntry> loadImages(Context context) {
        ArrayList<ImageEntry> listOfAllImages = new ArrayList<>();
        try {
            Uri uri;
            Cursor cursor;
            int dataIndex, nameIndex;
            String path = null;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME};

            if (uri != null) {
                cursor = context.getContentResolver().query(uri, projection, null,
                        null, null);

                // getColumnIndexOrThrow throws when a column is missing, and the catch below turns
                // that into an early return of the partial list.
                dataIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                nameIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    path = cursor.getString(dataIndex);
                    String name = cursor.getString(nameIndex);

                    ImageEntry entry = new ImageEntry();
                    entry.setPath(path);
                    entry.setName(name);
                    listOfAllImages.add(entry);
                }
                cursor.close();
            }

            // Internal rows are appended to the same list after the external ones.
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;


            if (uri != null) {
                cursor = context.getContentResolver().query(uri, projection, null,
                        null, null);

                dataIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                nameIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    path = cursor.getString(dataIndex);
                    String name = cursor.getString(nameIndex);

                    ImageEntry entry = new ImageEntry();
                    entry.setPath(path);
                    entry.setName(name);
                    listOfAllImages.add(entry);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }

        return listOfAllImages;
    }

    /**
     * Must run before loading starts, because LoadImagesTask reads recyclerView and progressText.
     * Below API 23 the task starts directly, the same path checkStoragePermission would give by
     * returning true.
     */
    public void initViews(android.view.View rootView) {

        setHasOptionsMenu(true);
        //set true to enable toolbar menu option
        recyclerView = rootView.findViewById(info.obmeza.dev.filemanager.R.id.recycler_picture);
        progressText = rootView.findViewById(info.obmeza.dev.filemanager.R.id.progress_bar);
        registerForContextMenu(recyclerView);

        // Gives images a non-null value before the task replaces it.
        images = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkStoragePermission(getActivity())) {
                    new LoadImagesTask(getActivity()).execute();
                }
            } else {
                new LoadImagesTask(getActivity()).execute();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs loadImages off the main thread and builds the grid on the main thread afterwards.
     */
    class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        /**
         * The same object as the outer instance; ImageItemClickListener and
         * DeleteImageDialogListener reach images, adapter and actionMode through this field.
         */
        final AllImagesFragment fragment = AllImagesFragment.this;

        public LoadImagesTask(Context context) {
            this.context = context;
        }

        protected Void doInBackground(Void... unused) {
            // Assigns the shared field on the background thread, and onPostExecute reads it on the
            // main thread after this returns.
            images = loadImages(context);
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressText.setVisibility(View.GONE);
            // loadImages returns a list even when the query fails, so an empty result still builds
            // an empty grid.
            if (images != null) {
                adapter = new PictureAdapter(getActivity(), images, 0);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                gridLayoutManager = new GridAutofitLayoutManager(getActivity(), 100);
                recyclerView.setAdapter(adapter);
                // 2 dp of spacing around two columns, edges included; it is added here once per
                // load and not removed on layout switches.
                recyclerView.addItemDecoration(new GridSpacingDecoration(2, dpToPx(2), true));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                //handle event click for gallery
                recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
                        recyclerView,
                        new ImageItemClickListener(this)));
            }
        }

        /**
         * Runs on the main thread before doInBackground, so the progress text is visible for the
         * whole load.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //when user turn to the other tab, cancel actionmode

        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

}
