package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.DownloadStorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends UserSteps {

    @Test
    public void downloadsTileCountsTheListedFolderAndOpensIt() throws Exception {
        file("Download/a.txt", "a");
        file("Download/b.txt", "b");
        MainActivity main = launch();
        RecyclerView tiles = main.findViewById(R.id.recycler_file_manager);
        assertTrue(texts(tiles).contains("(2)"));
        tapRow(tiles, 0);
        DownloadStorageActivity downloads = follow(main, DownloadStorageActivity.class);
        assertTrue(texts(downloads.getWindow().getDecorView()).contains("a.txt"));
    }

    @Test
    public void emptyCategoryGivesEmptyFolder() {
        MainActivity main = launch();
        tapRow(main.findViewById(R.id.recycler_file_manager), 1);
        assertEquals("Empty folder", latestToast());
    }
}
