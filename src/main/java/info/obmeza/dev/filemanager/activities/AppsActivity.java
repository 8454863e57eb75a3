/*
 * onCreate sets the layout and calls setupViews, which loads the banner ad, binds the views,
 * creates the apps list, starts AppLoadTask on it and registers PackageRemovedReceiver.
 * AppLoadTask shows the progress bar and builds one FileItem per app off the main thread, with
 * label, version, package name, APK size, update time and icon. Back on the main thread it hides
 * the bar and attaches a new AppListAdapter to the RecyclerView. The receiver works on the same
 * apps list and selectedPosition, and acts only once that adapter exists. onDestroy unregisters
 * the receiver, and the ad is paused, resumed and destroyed with the activity.
 */
package info.obmeza.dev.filemanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.AppListAdapter;
import info.obmeza.dev.filemanager.model.FileItem;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed non-system apps loaded in the background. A package-removal broadcast for the
 * selected row's package drops that row.
 */
public class AppsActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * The same list object the load task fills and the adapter later shows, so removing from it
     * and notifying the adapter is how a row disappears.
     */
    private ArrayList<FileItem> apps;
    private AppListAdapter appsAdapter;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Index into apps of the selected row, with -1 for none. It is package-private, so other
     * classes in this package can set it.
     */
    int selectedPosition = -1;
    private PackageRemovedReceiver packageReceiver;
    private Toolbar toolbar;

    class PackageRemovedReceiver extends BroadcastReceiver {

        public PackageRemovedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Removes the selected row only when the intent names its package, then clears the
            // selection. Nothing happens until loading has created the adapter.
            if (AppsActivity.this.selectedPosition != -1 && AppsActivity.this.appsAdapter != null
                    && AppsActivity.this.apps.get(AppsActivity.this.selectedPosition).getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
                // notifyDataSetChanged rebinds every row, since each row after the removed one
                // moves up an index.
                AppsActivity.this.apps.remove(AppsActivity.this.selectedPosition);
                // Reset so that a later broadcast is not matched against the app that has moved
                // into this index.
                AppsActivity.this.selectedPosition = -1;
                AppsActivity.this.appsAdapter.notifyDataSetChanged();
            }
        }
    }

    class AppLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * SimpleDateFormat is not thread-safe, and here it is used only from doInBackground. hh is
         * the 12-hour clock.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm:ss");
        Context context;
        /**
         * The activity's own list, not a copy: items appended here are what the adapter shows.
         */
        ArrayList<FileItem> apps;

        public AppLoadTask(Context context, ArrayList<FileItem> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        protected void onPreExecute() {
            // This runs on the main thread inside execute(), so progressBar must already be bound
            // when setupViews starts the task.
            AppsActivity.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * Divides by 1024 up to three times, keeps the last unit reached and prints two decimals
         * in the default locale. 500 gives "500.00" with no unit, 1536 gives "1.50 KB", 3221225472
         * gives "3.00 GB", and sizes of 1024 GB or more stay in GB.
         */
        public String formatSize(long bytes) {
            String units = null;
            double size = (double) bytes;
            if (size >= 1024.0d) {
                units = " KB";
                size /= 1024.0d;
            }
            if (size >= 1024.0d) {
                units = " MB";
                size /= 1024.0d;
            }
            if (size >= 1024.0d) {
                units = " GB";
                size /= 1024.0d;
            }
            String result = String.format("%.02f", size);
            StringBuilder resultBuffer = new StringBuilder(result);
            if (units != null) {
                resultBuffer.append(units);
            }
            return resultBuffer.toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This runs on the background thread, as do the label, icon and file-size lookups made
            // below for each package.
            List<PackageInfo> packages = this.context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                ApplicationInfo appInfo = null;
                PackageInfo packageInfo = packages.get(i);
                // skip system apps
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // loadLabel falls back to the package name when the app has no label.
                    String appName = packageInfo.applicationInfo.loadLabel(this.context.getPackageManager()).toString();
                    String versionName = packageInfo.versionName;
                    FileItem fileItem = new FileItem();
                    fileItem.setName(appName);
                    fileItem.setVersionName(versionName);
                    fileItem.setPackageName(packageInfo.packageName);
                    try {
                        // -1 sets every flag bit. If the package disappears between listing and
                        // lookup, appInfo stays null and no size is set.
                        appInfo = this.context.getPackageManager().getApplicationInfo(packageInfo.packageName, -1);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (appInfo != null) {
                        // The size counts only the base APK at sourceDir. File.length() gives 0 if
                        // the file does not exist.
                        fileItem.setSize(formatSize(new File(appInfo.sourceDir).length()));
                    }
                    // lastUpdateTime is milliseconds since the epoch, and
                    // DateFormat.format(Object) accepts the boxed long as a Number.
                    fileItem.setUpdateTime(this.dateFormat.format(packageInfo.lastUpdateTime));
                    Drawable icon = packageInfo.applicationInfo.loadIcon(this.context.getPackageManager());
                    if (icon != null) {
                        fileItem.setIcon(icon);
                    }
                    fileItem.setSelected(false);
                    this.apps.add(fileItem);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            AppsActivity.this.progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
            // The adapter is built only here, after the list is complete, so until this point the
            // receiver's null check keeps it idle.
            AppsActivity.this.appsAdapter = new AppListAdapter(this.context, this.apps);
            AppsActivity.this.recyclerView.setHasFixedSize(true);
            AppsActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            AppsActivity.this.recyclerView.setAdapter(AppsActivity.this.appsAdapter);
            // The decoration and touch listener are added once per load. Row touches reach
            // AppItemClickListener through RecyclerItemTouchListener.
            AppsActivity.this.recyclerView.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL));
            AppsActivity.this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, AppsActivity.this.recyclerView, new AppItemClickListener(this)));
        }
    }

    public void setupViews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(adRequest);
        this.progressBar = findViewById(R.id.progress_bar);
        this.recyclerView = findViewById(R.id.recycler_apps);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.apps = new ArrayList<>();
        // apps is created just before this call because the task, and later the receiver and
        // adapter, all use this one list.
        new AppLoadTask(this, this.apps).execute();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and an IntentFilter with no data scheme matches
        // only intents without data, so without this line the receiver would never fire.
        intentFilter.addDataScheme("package");
        this.packageReceiver = new PackageRemovedReceiver();
        // Registered after the load starts. Until onPostExecute sets appsAdapter, any removal
        // broadcast is ignored.
        registerReceiver(this.packageReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Nulled after unregistering, because unregistering a receiver twice throws
        // IllegalArgumentException.
        if (this.packageReceiver != null) {
            unregisterReceiver(this.packageReceiver);
            this.packageReceiver = null;
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes the activity, and the item is still passed to super, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
