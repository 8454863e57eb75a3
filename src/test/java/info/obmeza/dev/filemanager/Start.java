/*
 * Prepares a Robolectric device as a host would before a user opens the app, then builds
 * MainActivity through its full lifecycle. It lets queued main-thread work run, prints every
 * visible text, and renders the window into a PNG. The StatFs figures are registered before the
 * activity is built, so any storage figures it reads are already in place.
 */
package info.obmeza.dev.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: does the host's part (storage mounted, the read permission allowed as a user's
 * "Allow" would, StatFs figures of the storage it reports), launches the launcher activity, then
 * prints the texts on screen and writes target/screenshots/MainActivity.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File files = app.getFilesDir();
        // Byte counts are divided into whole blocks and any remainder is dropped: ten blocks plus
        // half a block of free bytes registers as 10 free blocks.
        ShadowStatFs.registerStats(files, (int) (files.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (files.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (files.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of running the main looper with a 50 ms pause, about one second in all,
        // give work on other threads time to post its results and have them handled before the
        // screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);

        // The decor view gets its size from setup(); createBitmap rejects a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/MainActivity.png");
        // The folder is made first, since FileOutputStream cannot create missing parent folders.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first in child order and prints the non-empty text of each
     * TextView, including buttons and edit fields because they extend TextView. A view that is not
     * shown ends the walk for its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
