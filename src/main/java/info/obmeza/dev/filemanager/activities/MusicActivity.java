/*
 * onCreate installs the toolbar with an up arrow and then calls setupViewPager, which attaches
 * MainPagerAdapter2 to the pager and links the styled tab strip to it. Both the back key and the
 * up button set RESULT_OK before finishing, so the calling activity gets the same result on either
 * exit.
 */
package info.obmeza.dev.filemanager.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.MainPagerAdapter2;

/**
 * Shows MainPagerAdapter2's pages as tabs. The up button ends the activity with RESULT_OK.
 */
public class MusicActivity extends AppCompatActivity {
    private Toolbar toolbar;

    public void setupViewPager() {
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new MainPagerAdapter2(getSupportFragmentManager()));
        PagerSlidingTabStrip tabsStrip = findViewById(R.id.tabs);
        // setViewPager reads the pager's adapter to build the tabs, so the adapter must be set
        // first.
        tabsStrip.setViewPager(pager);
        tabsStrip.setTextColor(Color.WHITE);
        tabsStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabsStrip.setIndicatorHeight(5);
        tabsStrip.setIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabsStrip.setDividerColor(ContextCompat.getColor(this, android.R.color.white));
        // The strip takes over the pager's page-change callback, so other listeners are given to
        // the strip, which passes the events on.
        tabsStrip.setOnPageChangeListener(new MusicPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so that the result reaches the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The result must be set before finish for the caller to receive it.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
