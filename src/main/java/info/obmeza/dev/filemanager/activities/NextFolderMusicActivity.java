package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.MusicAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.util.ArrayList;

/**
 * Lists the audio files of the EXTRA_FOLDER audio folder, titled with the folder name. Taps and
 * long presses go to MusicItemClickListener (play in the dialog, or select), and the selection's
 * action mode to MusicActionModeCallback (select all, deselect all, delete).
 */
public class NextFolderMusicActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    ArrayList<ImageEntry> musicList;
    MusicAdapter musicAdapter;
    /**
     * True while the dialog's track is meant to play; PlayButtonClickListener toggles it.
     */
    boolean audioPlaying;
    ActionMode actionMode;
    ActionMode.Callback actionModeCallback = new MusicActionModeCallback(this);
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
        this.musicList = folder.getItems();
        this.musicAdapter = new MusicAdapter(this, this.musicList, 1);
        this.recyclerView = findViewById(R.id.recycler_apps);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        this.recyclerView.setAdapter(this.musicAdapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, this.recyclerView, new MusicItemClickListener(this)));
    }

    /**
     * Recounts the selected files into selectedCount and shows "selected/total" as the action mode
     * title. Only deselect-all is visible when every file is selected, else only select-all.
     */
    void updateSelection() {
        this.selectedCount = 0;
        for (int i = 0; i < this.musicList.size(); i++) {
            if (this.musicList.get(i).isSelected()) {
                this.selectedCount++;
            }
        }
        if (this.actionMode != null) {
            this.actionMode.setTitle(this.selectedCount + "/" + this.musicList.size());
        }
        boolean allSelected = this.selectedCount == this.musicList.size();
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
