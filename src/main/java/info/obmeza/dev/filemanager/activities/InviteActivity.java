package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.fragments.ShareTabsAdapter;

/**
 * Shows ShareTabsAdapter's invite pages Email and Phone as tabs. The up button ends the activity.
 */
public class InviteActivity extends AppCompatActivity {
    private Toolbar toolbar;

    public void setupViewPager() {
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ShareTabsAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(pager);
        tabsStrip.setTextColor(-1);
        tabsStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabsStrip.setIndicatorHeight(5);
        tabsStrip.setIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabsStrip.setDividerColor(ContextCompat.getColor(this, android.R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
