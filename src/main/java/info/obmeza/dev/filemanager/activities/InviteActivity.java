/*
 * Sets up a toolbar screen whose contact-based invite tabs must wait for contacts access. onCreate
 * checks both permissions. It builds the tabs at once if contacts access is already granted, and
 * then requests whatever is still missing. onRequestPermissionsResult finishes the deferred case
 * by building the tabs after a grant, or toasting on denial. setupViewPager is therefore reached
 * from one of these two paths.
 */
package info.obmeza.dev.filemanager.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.fragments.ShareTabsAdapter;

import java.util.ArrayList;

/**
 * Shows ShareTabsAdapter's invite pages Email and Phone as tabs. The up button ends the activity.
 * READ_CONTACTS and SEND_SMS are asked for with request code 123 when not granted; the tabs, whose
 * pages query the contacts, are set up only once READ_CONTACTS is granted.
 */
public class InviteActivity extends AppCompatActivity {
    private Toolbar toolbar;

    /**
     * Called from onCreate or from the permission result, never before setContentView. The adapter
     * is attached before the strip, because the strip builds its tabs from the pager's adapter.
     */
    public void setupViewPager() {
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new ShareTabsAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabsStrip = findViewById(R.id.tabs);
        tabsStrip.setViewPager(pager);
        tabsStrip.setTextColor(Color.WHITE);
        tabsStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabsStrip.setIndicatorHeight(5);
        tabsStrip.setIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabsStrip.setDividerColor(ContextCompat.getColor(this, android.R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Collects only the permissions not yet granted. For example, with contacts granted and
        // SMS not, missing holds just SEND_SMS, so the tabs appear now and only SMS is requested.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With contacts access missing, the tabs are left unbuilt here and wait for the permission
        // result.
        if (!missing.contains(Manifest.permission.READ_CONTACTS)) {
            setupViewPager();
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are not this screen's and are ignored.
        if (requestCode != 123) {
            return;
        }
        // The permissions and grantResults arrays share indices. Only the READ_CONTACTS entry
        // matters here, and the SEND_SMS outcome is not acted on. An empty result, as on a
        // cancelled request, builds no tabs and shows no toast.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    setupViewPager();
                } else {
                    Toast.makeText(this, "READ_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up ends the screen, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
