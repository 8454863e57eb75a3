package info.obmeza.dev.filemanager.activities;

import androidx.fragment.app.Fragment;

import info.obmeza.dev.filemanager.fragments.InternalFilesFragment;

/**
 * The Downloads screen's host for InternalFilesFragment, the notifications folder. The fragment
 * finishes the activity on up.
 */
public class NotificationStorageActivity extends DownloadStorageActivity {
    @Override
    protected Fragment createFragment() {
        return new InternalFilesFragment();
    }
}
