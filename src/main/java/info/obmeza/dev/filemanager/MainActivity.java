/*
 * Hosts the main screen: a toolbar, a navigation drawer, a banner ad and a content area that holds
 * the home fragment. Drawer taps arrive through onItemClick and go to showScreen, which either
 * swaps in the home fragment or opens another activity or dialog. Each home display is counted, up
 * to a cap, in the activity's private preferences, and this count decides when a rating prompt
 * appears. The prompt's two buttons store the skip checkbox state in a separate "Rate5Stars"
 * preferences file, and that stored value later decides whether the prompt is shown at all. Back
 * presses go through a Handler so that leaving takes two presses within two seconds.
 */
package info.obmeza.dev.filemanager;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import info.obmeza.dev.filemanager.activities.AppsActivity;
import info.obmeza.dev.filemanager.activities.InviteActivity;
import info.obmeza.dev.filemanager.activities.PrivacyPolicyActivity;
import info.obmeza.dev.filemanager.fragments.FragmentDrawer;
import info.obmeza.dev.filemanager.fragments.HomeFragment;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.DrawerItemListener {
    /**
     * Hint toast from the first Back press; the second press cancels it before exiting.
     */
    Toast toast;
    /**
     * True only between a first Back press and either the reset task running or the second press
     * that exits.
     */
    boolean backPressed = false;
    /**
     * Created on each first Back press; the second press uses them to remove the pending reset, so
     * both stay null until Back is first pressed.
     */
    Handler handler;
    Runnable resetTask;
    /**
     * Re-read and reassigned on every incrementLaunchCount call, and read nowhere else.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Copy of the stored "counter" value; after a call it holds 1 to 3, because incrementing stops
     * once the stored value passes 2.
     */
    private int launchCount;
    /**
     * Assigned each time the rating dialog is inflated; both dialog button listeners read it, so
     * it must be set before either can fire.
     */
    public CheckBox skipCheckBox;
    private Toolbar toolbar;
    private FragmentDrawer drawerFragment;
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The banner is attached to its container before this.bannerAd.loadAd() is called, and is
        // released in onDestroy.
        this.bannerAd = new AdView(this, getResources().getString(R.string.ads_facebook_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAd);
        this.bannerAd.loadAd();
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp needs the drawer layout and toolbar already in place, and the listener registered
        // next is what routes item taps to showScreen.
        this.drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), this.toolbar);
        this.drawerFragment.setDrawerListener(this);
        // A restored instance gets its fragment back from the fragment manager, so the home screen
        // is built only on a fresh start, and recreation such as rotation does not add to the
        // launch count.
        if (savedInstanceState == null) {
            showScreen(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.menu_about:
                showAboutDialog();
                break;
            case R.id.menu_rate:
                rateApp();
                break;
            case R.id.menu_share:
                shareApp();
                break;
        }
        // Returns true for every item, including ids not matched above, so no selection is passed
        // on to the superclass.
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {
        showScreen(position);
    }

    /**
     * Only position 0 creates a content fragment. Position 1 starts another activity, 2 opens a
     * dialog, and 3 starts the invite screen, one case for each drawer label.
     */
    private void showScreen(int position) {
        // Stays the app name unless a fragment is made, and it is applied only when fragment is
        // non-null.
        int title = R.string.app_name;
        HomeFragment fragment = null;
        switch (position) {
            case 0:
                title = R.string.nav_item_home;
                fragment = new HomeFragment();
                break;
            case 1:
                startActivity(new Intent(this, AppsActivity.class));
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("More Apps");
                View view = getLayoutInflater().inflate(R.layout.dialog_more_apps, null);
                LinearLayout app01 = view.findViewById(R.id.ll_app01);
                // The dialog's single app row opens a store listing through OpenMarketListener.
                app01.setOnClickListener(new OpenMarketListener(this));
                builder.setView(view);
                // A null listener makes Close simply dismiss the dialog.
                builder.setPositiveButton("Close", null);
                builder.create().show();
                break;
            case 3:
                startActivity(new Intent(this, InviteActivity.class));
        }
        // Only the fragment case replaces the content, sets the toolbar title and counts a launch;
        // the other positions leave the current screen in place.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_body, fragment);
            transaction.commit();
            getSupportActionBar().setTitle(getString(title));
            incrementLaunchCount();
        }
    }

    // The rating prompt is offered when the counter reaches 2
    private void incrementLaunchCount() {
        this.prefs = getPreferences(MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.launchCount = this.prefs.getInt("counter", 0);
        // Trace: a stored 0 becomes 1 (no prompt), 1 becomes 2 (prompt), 2 becomes 3 (no prompt),
        // and 3 stays 3 (no prompt). The prompt is therefore offered on the second home display
        // only, and the stored value never grows past 3.
        if (this.launchCount <= 2) {
            this.launchCount++;
            this.prefsEditor.putInt("counter", this.launchCount);
            // commit writes synchronously, so the next call reads the new value.
            this.prefsEditor.commit();
        }
        if (this.launchCount == 2) {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        final AlertDialog.Builder ratedialog = new AlertDialog.Builder(this);
        View checkBoxView = LayoutInflater.from(this).inflate(R.layout.custom_dialoge_rate_us, null);
        // Kept in a field so the inner button listeners can read its checked state when a button
        // is clicked.
        this.skipCheckBox = checkBoxView.findViewById(R.id.skip_b);
        ratedialog.setView(checkBoxView);
        ratedialog.setPositiveButton(getString(R.string.rate_us), new RateUsClickListener());
        ratedialog.setNegativeButton(getString(R.string.cancel), new SkipRateSaveListener());
        // The dialog is built first, but ratedialog.show() is skipped once the skip flag was stored
        // as "checked". Any other stored value, or none, lets it through.
        if (getSharedPreferences("Rate5Stars", MODE_PRIVATE).getString("skipMessage", "NOT checked").equals("checked")) {
            return;
        }
        ratedialog.show();
    }

    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles market: links, ActivityNotFoundException is turned into a toast
        // instead of a crash.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareApp() {
        String packageName = getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Link install file manager");
        // The link is built from the running package name, so it points to whatever package the
        // app is installed under.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void showAboutDialog() {
        AlertDialog.Builder aboutdialog = new AlertDialog.Builder(this);
        aboutdialog.setMessage("File manager is free software.\nCurrent version:" + "3.2.0" + "\nDevelop by team Example Studio.");
        aboutdialog.setPositiveButton("OK", null);
        aboutdialog.setTitle("About us");
        aboutdialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // Second press inside the window: the pending reset is removed and the toast cancelled
        // before the default Back handling runs.
        if (this.backPressed) {
            this.handler.removeCallbacks(this.resetTask);
            this.toast.cancel();
            super.onBackPressed();
            return;
        }
        // First press: set the flag, show the hint and schedule BackPressResetTask after 2000 ms.
        // Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the hint
        // twice, since the flag was cleared at 2000 ms.
        this.backPressed = true;
        this.toast = Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT);
        this.toast.show();
        this.handler = new Handler();
        this.resetTask = new BackPressResetTask(this);
        this.handler.postDelayed(this.resetTask, 2000);
    }

    /**
     * Cancel button: stores the checkbox state as "checked" or "NOT checked" under "skipMessage",
     * the value showRateDialog compares against.
     */
    class SkipRateSaveListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            String skipMessage = "NOT checked";
            if (skipCheckBox.isChecked()) {
                skipMessage = "checked";
            }
            SharedPreferences.Editor editor = getSharedPreferences("Rate5Stars", MODE_PRIVATE).edit();
            editor.putString("skipMessage", skipMessage);
            editor.commit();
        }
    }

    /**
     * Rate button: opens the store listing, then stores the skip flag the same way the cancel
     * button does.
     */
    class RateUsClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // The market: link is tried first, and if no app handles it the web store URL for the
            // same package is opened instead.
            try {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
            } catch (ActivityNotFoundException e) {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
            }
            // Runs after the store is opened, so the flag is written only if neither startActivity
            // call throws.
            String skipMessage = "NOT checked";
            if (skipCheckBox.isChecked()) {
                skipMessage = "checked";
            }
            SharedPreferences.Editor editor = getSharedPreferences("Rate5Stars", MODE_PRIVATE).edit();
            editor.putString("skipMessage", skipMessage);
            editor.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate; the null check covers an activity torn down
        // before that assignment.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }
}
