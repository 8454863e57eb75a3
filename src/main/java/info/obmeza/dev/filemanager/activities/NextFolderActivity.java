package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.PictureAdapter;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.slider.SlideshowFragment;
import info.obmeza.dev.filemanager.untils.ItemOffsetDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

/**
 * Shows the images of the EXTRA_FOLDER image folder in a grid, titled with the folder name. A tap
 * opens the slideshow at that image. Up and Back end the activity with RESULT_OK, so that
 * FolderFragment reloads its folders.
 */
public class NextFolderActivity extends AppCompatActivity implements ItemClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private PictureAdapter adapter;
    private ArrayList<ImageEntry> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FolderListing folder = (FolderListing) getIntent().getExtras().getSerializable("EXTRA_FOLDER");
        // A media-folder group keeps the folder name in its path.
        getSupportActionBar().setTitle(folder.getPath());
        this.images = folder.getItems();
        this.adapter = new PictureAdapter(this, this.images, 0);
        this.recyclerView = findViewById(R.id.recycler_apps);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, this.recyclerView, this));
    }

    /**
     * Opens the slideshow with the whole folder, starting at the tapped image.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_IMAGE_DATA", this.images);
            bundle.putInt("position", position);
            SlideshowFragment slideshow = SlideshowFragment.newInstance();
            slideshow.setArguments(bundle);
            slideshow.show(getSupportFragmentManager().beginTransaction(), "slideshow");
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so that the result reaches the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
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
