/*
 * Drives the Apps screen under Robolectric: two packages are put into the shadow package manager
 * before launch, the screen is reached through the drawer's second row, a tap on a row must start
 * an uninstall request for that package, and package-removed broadcasts must drop only the row of
 * the package they name, and only once.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.AppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsTest extends UserSteps {

    @Test
    public void listsUserAppsAndUninstallsTheTappedOne() {
        // Installed before launch so the list built when the screen opens contains them.
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        MainActivity main = launch();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        tapRow(main.findViewById(R.id.drawerList), 1);
        AppsActivity apps = follow(main, AppsActivity.class);
        RecyclerView list = apps.findViewById(R.id.recycler_apps);
        assertTrue(position(list, "Alpha") >= 0);

        tapRow(list, position(list, "Beta"));
        // The shadow records the intent instead of running it, so no uninstall happens by itself;
        // the removal is simulated by the broadcasts below.
        Intent uninstall = shadowOf(apps).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.beta", uninstall.getDataString());

        // Another package goes while the uninstall dialog is open: the list keeps its rows.
        apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        // The list is read only after idle, so any update queued by the broadcast has run.
        idle();
        assertTrue(position(list, "Beta") >= 0);

        apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.beta")));
        idle();
        assertEquals(-1, position(list, "Beta"));
        assertTrue(position(list, "Alpha") >= 0);

        // A second broadcast for the same package removes nothing more.
        apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.beta")));
        idle();
        assertTrue(position(list, "Alpha") >= 0);
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app a label without any string resource, so the row shows
        // exactly this text.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The adapter position of the row showing {@code label}, or -1. */
    private static int position(RecyclerView list, String label) {
        // Only attached children are scanned, so a row scrolled out of view counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                // The adapter position is returned, which can differ from the child index i once
                // the list has scrolled.
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }
}
