/*
 * Drives the home screen. onCreateView wires three shortcut layouts, and initViews then fills the
 * internal and secondary-storage usage panels. Once read permission is held, initViews also builds
 * six category tiles whose counts come from MediaStore queries and directory listings. Without the
 * permission, requestReadPermission asks with code 123, and onRequestPermissionsResult builds the
 * same tiles after a grant. onActivityResult recounts a single tile when a child screen returns,
 * keyed by request codes 100 to 500, while background runnables given this fragment and a
 * free-space percentage animate the progress bars.
 */
package info.obmeza.dev.filemanager.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.activities.ExternalStorageActivity;
import info.obmeza.dev.filemanager.activities.InternalStorageActivity;
import info.obmeza.dev.filemanager.adapters.HomeAdapter;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.model.FileRecord;
import info.obmeza.dev.filemanager.untils.GridAutofitLayoutManager;
import info.obmeza.dev.filemanager.untils.ItemOffsetDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Counts are kept in fields, and the image count in the shared static MediaCounts.imageCount. A
 * recount in onActivityResult overwrites them one tile at a time.
 */
public class HomeFragment extends Fragment {
    /**
     * Tile order once built: 0 Downloads, 1 Videos, 2 Music, 3 Pictures, 4 Notifications, 5 Rate
     * App. onActivityResult indexes into the list by these positions.
     */
    private ArrayList<FileRecord> homeItems;
    private LinearLayout smartLockLayout, musicLayout, directionLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private GridAutofitLayoutManager layoutManager;
    private LinearLayout internalLayout, sdcardLayout,visibleSdcardLayout;
    private TextView tvInternal, tvSdcard, tvFreeInternal, tvPercentInternal, tvFreeExternal, tvPercentExternal,tvVisibleSdcard;
    ProgressBar progressInternal,progressSdcard;

    /**
     * Set in initViews from hasExternalSdcard; it chooses between the SD usage panel and the
     * no-card text.
     */
    boolean hasSdcard;
    int internalProgressValue = 0;
    int sdcardProgressValue = 0;
    /**
     * Request codes for child screens; onActivityResult maps 100 to tile 3, 200 to tile 1, 300 to
     * tile 2, 400 to tile 0 and 500 to tile 4.
     */
    private final int REQUEST_IMAGES = 100;
    private final int REQUEST_VIDEO = 200;
    private final int REQUEST_AUDIO = 300;
    private final int REQUEST_DOWNLOADS = 400;
    private final int REQUEST_NOTIFICATIONS = 500;
    /**
     * Last counts shown on the tiles. Downloads and notifications are counted only when the tiles
     * are built, so later activity results reuse these stored values.
     */
    int videoCount = 0;
    int audioCount = 0;
    int downloadCount = 0;
    int notificationCount = 0;

    public HomeFragment() {

    }

    /**
     * Counts rows of the external audio MediaStore table, projecting only _ID. loadInBackground
     * runs the query on the calling thread and hands back the cursor, which is closed after
     * reading the count. A null cursor throws at getCount, which the code-123 permission path
     * catches.
     */
    private int countAudio() {
        String[] proj = {MediaStore.Audio.Media._ID};

        CursorLoader cursorLoader = new CursorLoader(getActivity(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, null);

        Cursor cursor = cursorLoader.loadInBackground();
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Same row count as countAudio, for the external video table.
     */
    private int countVideo() {
        String[] projection = {MediaStore.Video.Media._ID};
        CursorLoader cursorLoader = new CursorLoader(
                getActivity(),                     // Parent activity context
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, // Table to query
                projection,          // Projection to return
                null,                // No selection clause
                null,            // No selection arguments
                null                 // Default sort order
        );

        // Perform the query and return the result data as a Cursor
        Cursor cursor = cursorLoader.loadInBackground();
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);

        smartLockLayout = rootView.findViewById(R.id.ll_smart_applock);
        musicLayout = rootView.findViewById(R.id.ll_top_music);
        directionLayout = rootView.findViewById(R.id.ll_get_direction);


        musicLayout.setOnClickListener(new MarketLinkListener(this));
        smartLockLayout.setOnClickListener(new OpenWorldMapListener(this));
        directionLayout.setOnClickListener(new OpenFindNearbyListener(this));

      // initViews looks up its views inside rootView, so it runs after inflation and before the
      // view is returned.
      initViews(rootView);
        return rootView;
    }

    /**
     * Divides by 1024 for each step up to GB and keeps two decimals. For example, 1536 gives "1.50
     * KB", 5368709120 gives "5.00 GB", and 512 gets no suffix: "512.00". Sizes past GB stay in GB,
     * so 2 TiB gives "2048.00 GB".
     */
    public String formatSize(long size) {
        double value = size;
        String suffix = null;

        if (value >= 1024) {
            suffix = " KB";
            value /= 1024;
            if (value >= 1024) {
                suffix = " MB";
                value /= 1024;
            }
            if (value >= 1024) {
                suffix = " GB";
                value /= 1024;
            }
        }

        // Formatted in the default locale, so the decimal separator may be a comma.
        String formatted = String.format("%.02f", value);

        StringBuilder sb = new StringBuilder(formatted);

        if (suffix != null) sb.append(suffix);
        return sb.toString();
    }

    /**
     * Recounts only the tile that belongs to the returning request code, then refreshes the
     * adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every failure is swallowed. For example, if permission was never granted, homeItems is
        // still empty, so get(3) throws IndexOutOfBoundsException and nothing changes.
        try {
            switch (requestCode) {
                case REQUEST_IMAGES:
                    MediaCounts.imageCount = countImages();
                    homeItems.get(3).setCountText("" + MediaCounts.imageCount);
                    break;
                case REQUEST_VIDEO:
                    videoCount = countVideo();
                    homeItems.get(1).setCountText("" + videoCount);

                    break;
                case REQUEST_AUDIO:
                    audioCount = countAudio();
                    homeItems.get(2).setCountText("" + audioCount);
                    break;
                case REQUEST_DOWNLOADS:
                    // Downloads and notifications reuse the stored count instead of listing the
                    // directory again.
                    homeItems.get(0).setCountText("" + downloadCount);
                    break;
                case REQUEST_NOTIFICATIONS:
                    homeItems.get(4).setCountText("" + notificationCount);
                    break;
                default:
                    // Unknown request codes leave the tiles and adapter untouched.
                    return;
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent;
        switch (requestCode) {
            // Codes 0 and 1 start the storage activity without looking at grantResults.
            case 0:
                intent = new Intent(getActivity(), InternalStorageActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(getActivity(), ExternalStorageActivity.class);
                startActivity(intent);
                break;
            case 123:
                // Code 123 comes from requestReadPermission. Only a first result of
                // PERMISSION_GRANTED builds the tiles, following the same steps as initViews.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileRecord download = new FileRecord();
                    download.setLabel("Downloads");
                    downloadCount = countDownloads();
                    download.setCountText("" + downloadCount);
                    download.setIconId(R.drawable.file_download_white);

                    FileRecord video = new FileRecord();
                    video.setLabel("Videos");
                    // Each media query is wrapped, so a failing one leaves its tile with a label
                    // but no count or icon. Downloads and notifications catch their errors inside
                    // their count methods.
                    try {
                        videoCount = countVideo();
                        video.setCountText("" + videoCount);
                        video.setIconId(R.drawable.local_movies_white);
                    } catch (Exception e) {
                    }


                    FileRecord music = new FileRecord();
                    music.setLabel("Music");

                    try {
                        audioCount = countAudio();
                        music.setCountText("" + audioCount);
                        music.setIconId(R.drawable.ic_file_music_white);
                    } catch (Exception e) {
                    }

                    FileRecord image = new FileRecord();
                    image.setLabel("Pictures");
                    try {
                        MediaCounts.imageCount = countImages();

                        image.setCountText("" + MediaCounts.imageCount);
                        image.setIconId(R.drawable.image_white);
                    } catch (Exception e) {
                    }
                    FileRecord notifications = new FileRecord();
                    notifications.setLabel("Notifications");

                    notificationCount = countNotifications();
                    notifications.setCountText("" + notificationCount);
                    notifications.setIconId(R.drawable.notifications_active_white);

                    FileRecord rateApp = new FileRecord();
                    rateApp.setLabel("Rate App");
                    rateApp.setCountText("");
                    rateApp.setIconId(R.drawable.ic_star);

                    // The add order fixes the indexes that onActivityResult relies on.
                    homeItems.add(download);
                    homeItems.add(video);
                    homeItems.add(music);
                    homeItems.add(image);
                    homeItems.add(notifications);
                    homeItems.add(rateApp);


                    // A new adapter over homeItems replaces any adapter the recycler already had.
                    adapter = new HomeAdapter(getActivity(), homeItems);
                    recyclerView.setAdapter(adapter);

                    recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));
                    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new CategoryClickListener(this)));
                } else {

                    Toast.makeText(getActivity(), "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other codes go to the Fragment default.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows a cancelable dialog; only its positive button passes the permission and requestCode on
     * to PermissionRequestListener2, so cancelling sends no request.
     */
    public void showPermissionRationale(String permissionName, Context context, final String permission, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("To access storage memory.Please grate permission.");
        builder.setMessage(permissionName + " permission is necessary");
        builder.setPositiveButton(android.R.string.yes, new PermissionRequestListener2(this, context, permission, requestCode));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it shows the
     * rationale dialog or requests directly, then returns false, so the caller continues in
     * onRequestPermissionsResult under the same requestCode. context must be an Activity because
     * of the cast.
     */
    public boolean checkReadPermission(Context context, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale("External storage", context, Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
            }
            return false;
        } else {
            return true;
        }
    }

    public boolean requestReadPermission(Context context) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // Both branches make the same request with code 123, so no rationale dialog
                    // appears on this path. Because the fragment's own requestPermissions is used,
                    // the result comes back to this fragment.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            123);
                } else {

                    // No explanation needed, we can request the permission.

                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            123);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Fills the internal panel, and the secondary-storage panel when present, then sets up the
     * tile grid. It starts one progress runnable per filled panel.
     */
    public void initViews(View rootView) {
        progressInternal=rootView.findViewById(R.id.progressBarInternal);
        progressSdcard=rootView.findViewById(R.id.progressBarSDCard);

        tvVisibleSdcard = rootView.findViewById(R.id.tv_visible_sdcard);
        tvVisibleSdcard.setVisibility(View.GONE);
        visibleSdcardLayout = rootView.findViewById(R.id.ll_visible_sdcard);
        internalLayout = rootView.findViewById(R.id.ll_internal);
        sdcardLayout = rootView.findViewById(R.id.ll_sdcard);
        internalLayout.setOnClickListener(new InternalStorageClickListener(this));
        hasSdcard = hasExternalSdcard();
        sdcardLayout.setOnClickListener(new ExternalStorageClickListener(this));
        tvFreeExternal = rootView.findViewById(R.id.tv_free_external);
        tvPercentExternal = rootView.findViewById(R.id.tv_percent_external);
        tvSdcard = rootView.findViewById(R.id.tv_sdcard);
        if (hasSdcard) {
            visibleSdcardLayout.setVisibility(View.VISIBLE);
            tvVisibleSdcard.setVisibility(View.GONE);

            // Index 1 of getExternalFilesDirs is this app's directory on the secondary volume;
            // hasExternalSdcard has checked that it is non-null.
            File path = ContextCompat.getExternalFilesDirs(getActivity(), null)[1];
            File pathRoot = new File(path.getPath());

            double percent;
            if (pathRoot.exists()) {

                // The state read here belongs to the primary external storage, not the volume at
                // index 1. If that storage is unmounted, both sizes stay 0 and percent below
                // becomes 0.0/0.0, which is NaN.
                String state = Environment.getExternalStorageState();
                long SDCardTotalSize = 0;
                long SDCardAvailableSize = 0;
                if (Environment.MEDIA_MOUNTED.equals(state) ||
                        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

                    SDCardTotalSize = pathRoot.getTotalSpace();

                    SDCardAvailableSize = pathRoot.getFreeSpace();
                }

                long SDCardUsedSize = SDCardTotalSize - SDCardAvailableSize;

                tvFreeExternal.setText(this.formatSize(SDCardAvailableSize));
                // Percent is the free share: 16 GiB free of 64 GiB gives 25.00, shown as "25.00
                // %".
                percent = (double) SDCardAvailableSize / (double) SDCardTotalSize * 100;

                String percentText = String.format("%.02f", percent);
                tvPercentExternal.setText(percentText + " %");
                tvSdcard.setText(this.formatSize(SDCardUsedSize) + "\n" + this.formatSize(SDCardTotalSize));

                // The runnable gets this fragment and the free percentage, and runs on its own
                // thread.
                Thread progressThread = new Thread(new ProgressIncrementTask(this, percent));
                progressThread.start();
            }

        } else {
            visibleSdcardLayout.setVisibility(View.GONE);
            tvVisibleSdcard.setVisibility(View.VISIBLE);
        }
        tvInternal = rootView.findViewById(R.id.tv_internal);
        tvFreeInternal = rootView.findViewById(R.id.tv_free_internal);
        tvPercentInternal = rootView.findViewById(R.id.tv_percent_internal);
        double percent;
        long totalSpace = getTotalInternalSpace();
        // Free space comes from the filesystem holding the app's files directory, the same path
        // getTotalInternalSpace measures, so used is total minus free.
        long freeSpace = new File(getActivity().getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
        tvInternal.setText(this.formatSize(totalSpace - freeSpace) + "\n" + this.formatSize(getTotalInternalSpace()));
        // Again the free share: 8 GiB free of 32 GiB gives 25.00.
        percent = (double) freeSpace / (double) totalSpace * 100;

        String percentText = String.format("%.02f", percent);
        tvPercentInternal.setText(percentText + " %");
        tvFreeInternal.setText(this.formatSize(freeSpace));

        recyclerView = rootView.findViewById(R.id.recycler_file_manager);
        recyclerView.setHasFixedSize(true);

        // Three-column grid for the tiles.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this.getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);

        layoutManager = new GridAutofitLayoutManager(getActivity(), 50);
        // Created empty before the permission check, so onActivityResult and the code-123 result
        // find a list even when no tiles exist yet.
        homeItems = new ArrayList<>();
        // Without the permission the grid stays empty here. The tiles are built in
        // onRequestPermissionsResult under code 123 after a grant.
        if (requestReadPermission(getActivity())) {
            FileRecord download = new FileRecord();
            download.setLabel("Downloads");
            downloadCount = countDownloads();
            download.setCountText("" + downloadCount);
            download.setIconId(R.drawable.file_download_white);

            FileRecord video = new FileRecord();
            video.setLabel("Videos");

            videoCount = countVideo();
            video.setCountText("" + videoCount);
            video.setIconId(R.drawable.local_movies_white);

            FileRecord music = new FileRecord();
            music.setLabel("Music");


            audioCount = countAudio();
            music.setCountText("" + audioCount);
            music.setIconId(R.drawable.ic_file_music_white);


            FileRecord image = new FileRecord();
            image.setLabel("Pictures");

            MediaCounts.imageCount = countImages();

            image.setCountText("" + MediaCounts.imageCount);
            image.setIconId(R.drawable.image_white);

            FileRecord notifications = new FileRecord();
            notifications.setLabel("Notifications");

            notificationCount = countNotifications();
            notifications.setCountText("" + notificationCount);
            notifications.setIconId(R.drawable.notifications_active_white);

            FileRecord rateApp = new FileRecord();
            rateApp.setLabel("Rate App");
            rateApp.setCountText("");
            rateApp.setIconId(R.drawable.ic_star);

            homeItems.add(download);
            homeItems.add(video);
            homeItems.add(music);
            homeItems.add(image);
            homeItems.add(notifications);
            homeItems.add(rateApp);

            // Initialize a new instance of RecyclerView Adapter instance
            adapter = new HomeAdapter(getActivity(), homeItems);

            // Set the adapter for RecyclerView
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));
            // Taps on tiles go through RecyclerItemTouchListener to CategoryClickListener, which
            // is given this fragment.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new CategoryClickListener(this)));

        }
        // Starts the internal progress runnable with the free percentage, whether or not the
        // permission was granted.
        Thread progressThread = new Thread(new ProgressThread(this, percent));
        progressThread.start();
    }

    /**
     * Index 0 of getExternalFilesDirs is the primary volume, and an unavailable volume shows up as
     * a null entry. True only when there are at least two entries and the first two are non-null.
     */
    public boolean hasExternalSdcard() {

        File[] files = ContextCompat.getExternalFilesDirs(getActivity(), null);
        if (files != null) {
            return files.length > 1 && files[0] != null && files[1] != null;
        }

        return false;
    }

    /**
     * Counts direct entries, files and folders alike, in the Downloads directory under the external
     * storage root, not recursively. Any exception, including from a null listing, gives 0.
     */
    public int countDownloads() {
        int count = 0;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard + "/" + Environment.DIRECTORY_DOWNLOADS);
            if (dir.exists()) {
                count = dir.listFiles().length;
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Counts rows of the external images table through the content resolver; only the row count is
     * used. A null cursor throws at getCount, which the callers in onActivityResult and the
     * code-123 path catch.
     */
    public int countImages() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts direct entries in the Notifications directory under the external storage root, not
     * recursively. Any exception, including a null listing, gives 0.
     */
    public int countNotifications() {
        int count = 0;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard + "/" + Environment.DIRECTORY_NOTIFICATIONS);
            if (dir.exists()) {
                count = dir.listFiles().length;
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Total size of the filesystem that holds the app's files directory, computed as block count
     * times block size.
     */
    public long getTotalInternalSpace() {
        File path = new File(getActivity().getFilesDir().getAbsolutePath());
        StatFs stat = new StatFs(path.getPath());
        long blockSize, totalBlocks;
        // Before API 18 only the int getters exist. Their values widen into the long variables, so
        // the product is computed in long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }

        // For example, 7812500 blocks of 4096 bytes give 32000000000 bytes.
        long totalBytes = totalBlocks * blockSize;

        return totalBytes;
    }

    /**
     * Opens the store page for this app's own package through a market URI.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market scheme.
            Toast.makeText(getActivity(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();

        }
    }
}
