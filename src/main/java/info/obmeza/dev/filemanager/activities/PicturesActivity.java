package info.obmeza.dev.filemanager.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.facebook.ads.InterstitialAd;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.HomePagerAdapter;

/**
 * Shows HomePagerAdapter's image pages ALL and FOLDER as tabs. Up and Back end the activity with
 * RESULT_OK, so that Home recounts the images.
 */
public class PicturesActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;

    public void setupViewPager() {
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabsStrip = findViewById(R.id.tabs);
        tabsStrip.setViewPager(pager);
        tabsStrip.setTextColor(Color.WHITE);
        tabsStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabsStrip.setIndicatorHeight(5);
        tabsStrip.setIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        tabsStrip.setDividerColor(ContextCompat.getColor(this, android.R.color.white));
        tabsStrip.setOnPageChangeListener(new PicturesPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so that the result reaches the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // Loaded here and released in onDestroy; the listener ends the screen when the ad is
        // dismissed.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.ads_facebook_interstitial));
        this.interstitialAd.setAdListener(new FacebookAdListener(this));
        this.interstitialAd.loadAd();
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
