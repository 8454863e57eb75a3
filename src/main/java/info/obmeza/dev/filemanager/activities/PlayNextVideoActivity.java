package info.obmeza.dev.filemanager.activities;

/**
 * The player opened from a video folder's contents (VideoItemClickListener). It takes the same
 * EXTRA_VIDEO_DATA and "position" extras as PlayVideoActivity and plays that video the same way.
 */
public class PlayNextVideoActivity extends PlayVideoActivity {
}
