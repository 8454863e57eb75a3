/*
 * Hosts one storage fragment in frame_container under a toolbar with an up arrow, plus a banner
 * ad. The fragment is added only when savedInstanceState is null, because after re-creation the
 * fragment manager restores the fragment already added, and adding again would stack a second
 * copy. createFragment is the single place that chooses the fragment, and being protected it can
 * be overridden in a subclass. The ad is paused, resumed and destroyed along with the activity.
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
import info.obmeza.dev.filemanager.fragments.StorageRootFragment;

public class DownloadStorageActivity extends AppCompatActivity {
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
            // Only this call decides which fragment is shown, and here it is StorageRootFragment.
            Fragment fragment = createFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_container, fragment);
            transaction.commit();
        }
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** The folder list this screen hosts. */
    protected Fragment createFragment() {
        return new StorageRootFragment();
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
