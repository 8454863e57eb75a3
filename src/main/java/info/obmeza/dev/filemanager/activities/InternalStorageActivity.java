/*
 * Hosts an InternalStorageFragment2 in frame_container under a toolbar with an up arrow, plus a
 * banner ad. The fragment is added only on a fresh start, when savedInstanceState is null, because
 * on re-creation the fragment manager restores the one already added and a second add would stack
 * a duplicate. The ad is paused, resumed and destroyed with the activity, each time after a null
 * check.
 */
package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.fragments.InternalStorageFragment2;

public class InternalStorageActivity extends AppCompatActivity {
    private AdView adView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_storage);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(adRequest);
        if (savedInstanceState == null) {
            // The fragment class is fixed here. To change what this screen shows, change this
            // line.
            Fragment fragment = new InternalStorageFragment2();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_container, fragment);
            transaction.commit();
        }
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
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
