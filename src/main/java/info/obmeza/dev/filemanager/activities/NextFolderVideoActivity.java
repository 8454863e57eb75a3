package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.FileListAdapter;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

/**
 * Lists the videos of the EXTRA_FOLDER video folder, titled with the folder name. Taps and long
 * presses go to VideoItemClickListener (play, or select), and the selection's action mode to
 * VideoActionModeCallback (select all, deselect all, delete).
 */
public class NextFolderVideoActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    ArrayList<ImageEntry> videoList;
    FileListAdapter videoAdapter;
    ActionMode actionMode;
    ActionMode.Callback actionModeCallback = new VideoActionModeCallback(this);
    MenuItem selectAllItem, deselectAllItem;
    int selectedCount = 0;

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
        this.videoList = folder.getItems();
        // The list of the open video folder, which DeleteConfirmListener refreshes after a delete.
        MediaCounts.videoFolderItems = this.videoList;
        this.videoAdapter = new FileListAdapter(this, this.videoList, 1);
        this.recyclerView = findViewById(R.id.recycler_apps);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        this.recyclerView.setAdapter(this.videoAdapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, this.recyclerView, new VideoItemClickListener(this)));
    }

    /**
     * Recounts the selected videos into selectedCount and shows "selected/total" as the action
     * mode title. Only deselect-all is visible when every video is selected, else only select-all.
     */
    void updateSelection() {
        this.selectedCount = 0;
        for (int i = 0; i < this.videoList.size(); i++) {
            if (this.videoList.get(i).isSelected()) {
                this.selectedCount++;
            }
        }
        if (this.actionMode != null) {
            this.actionMode.setTitle(this.selectedCount + "/" + this.videoList.size());
        }
        boolean allSelected = this.selectedCount == this.videoList.size();
        if (this.deselectAllItem != null) {
            this.deselectAllItem.setVisible(allSelected);
        }
        if (this.selectAllItem != null) {
            this.selectAllItem.setVisible(!allSelected);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
