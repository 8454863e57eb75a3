package info.obmeza.dev.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;

/**
 * Plays the EXTRA_VIDEO_DATA entry in a VideoView with playback controls. The toolbar shows the
 * entry's name, or the file name when the entry has none, and the up button ends the activity.
 * The "position" extra is not read: the storage browsers send a row index there, not an index
 * into any video list.
 */
public class PlayVideoActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageEntry video = (ImageEntry) getIntent().getExtras().getSerializable("EXTRA_VIDEO_DATA");
        String name = video.getName() != null ? video.getName() : new File(video.getPath()).getName();
        getSupportActionBar().setTitle(name);
        this.videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(this.videoView);
        this.videoView.setMediaController(controller);
        this.videoView.setVideoPath(video.getPath());
        this.videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
