/*
 * Lists the entries of one storage folder in a RecyclerView and lets the user create new folders
 * there. Loading starts in initViews once the read-storage permission is held. On Android M and
 * later a missing permission first triggers either a rationale dialog or a direct request with
 * code 100, and a grant then resumes loading through onRequestPermissionsResult. scanStorageFiles
 * picks the folder, sets currentDir and builds the list, and loadFiles or createFolder hands that
 * list to a new InternalStorageAdapter. The create button is wired only inside loadFiles, so it
 * does nothing until files have loaded.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;

public class InternalStorageFragment extends Fragment implements View.OnClickListener {

    private FloatingActionButton fabCreate;
    private RecyclerView recyclerView;

    /**
     * Rows shown by the adapter; each scan replaces the list rather than updating it in place.
     */
    ArrayList<FolderListing> files;
    InternalStorageAdapter adapter;

    /**
     * Set as a side effect of scanStorageFiles to the folder it listed.
     */
    File currentDir;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internal, container, false);
        // Needed for onOptionsItemSelected to receive the home button.
        setHasOptionsMenu(true);
        initViews(view);
        return view;
    }

    /**
     * Divides by 1024 at most three times and prints two decimals, with no unit below 1024. For
     * example 1536 gives 1.5 and "1.50 KB", 2147483648 goes through KB and MB to "2.00 GB", and
     * 500 gives "500.00". Anything beyond GB stays in GB, so 2048 GB prints as "2048.00 GB".
     */
    public String formatSize(long bytes) {
        String unit = null;
        double d = bytes;
        if (d >= 1024.0d) {
            unit = " KB";
            d /= 1024.0d;
            if (d >= 1024.0d) {
                unit = " MB";
                d /= 1024.0d;
            }
            if (d >= 1024.0d) {
                unit = " GB";
                d /= 1024.0d;
            }
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        StringBuilder stringBuilder = new StringBuilder(String.format("%.02f", d));
        if (unit != null) {
            stringBuilder.append(unit);
        }
        return stringBuilder.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the code that checkStoragePermission uses, and any other code goes to the
        // superclass. Only the first result is checked. A denial does nothing.
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        }
    }
    /**
     * permissionName only labels the message. permission is the one that the positive button
     * requests.
     */
    public void showPermissionRationale(String permissionName, Context context, String permission) {
        // The dialog can be cancelled, and cancelling leaves the permission unrequested and
        // nothing loaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("To access storage memory.Please grate permission.");
        builder.setMessage(permissionName + " permission is necessary");
        builder.setPositiveButton(android.R.string.yes, new PermissionRequestListener4(this,context,permission));
        builder.create().show();
    }

    /**
     * mkdirs also creates missing parents, and a path that already exists counts as success
     * without any check that it is a directory. On success the list is rebuilt from
     * scanStorageFiles, which picks its own folder rather than filePath, and a new adapter
     * replaces the old one. False is returned only when mkdirs fails.
     */
    public boolean createFolder(String filePath,String dirName){
        File newDir = new File(filePath+"/"+dirName);
        boolean success = true;
        if (!newDir.exists()) {
            success = newDir.mkdirs();
        }
        if (success) {
            files.clear();
            files = scanStorageFiles();

            adapter = new InternalStorageAdapter(getActivity(),files);
            recyclerView.setAdapter(adapter);

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reads the package archive without installing it. Pointing sourceDir and publicSourceDir at
     * the file lets loadIcon find the icon inside the archive. Null is returned when the archive
     * cannot be parsed.
     */
    public Drawable getApkIcon(Context context, String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                applicationInfo.sourceDir = apkPath;
                applicationInfo.publicSourceDir = apkPath;
            }
            return applicationInfo.loadIcon(packageManager);
        }
        return null;
    }
    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * rationale dialog or a direct request and returns false, and loading waits for the result.
     * The context must be an Activity because of the cast.
     */
    public boolean checkStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale("External storage permission", context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // Requested through the fragment so the answer arrives in this fragment's
                // onRequestPermissionsResult under code 100.
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
            return false;
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home closes the hosting activity. True is returned for every item, so each selection
        // counts as handled here.
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return true;
    }
    public void initViews(View view) {
        fabCreate = view.findViewById(R.id.fab_create);
        recyclerView = view.findViewById(R.id.recycler_internal);

        // Below M the permission is granted at install time, and the short-circuit skips the
        // runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission(getActivity())) {
            loadFiles();
        }
    }

    /**
     * The lookup throws NameNotFoundException for a package that is not installed, which maps to
     * false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Requires initViews to have set recyclerView and fabCreate first. Item taps go to a
     * FileItemClickListener that is given this fragment.
     */
    public void loadFiles() {
        files = scanStorageFiles();
        adapter = new InternalStorageAdapter(getActivity(),files);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        fabCreate.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FileItemClickListener(this)));
    }

    /**
     * Starts from the external storage root and climbs two levels, so a root of
     * /storage/emulated/0 gives /storage. If that folder holds an entry named like a removable
     * card, the card folder is listed; otherwise the grandparent itself is listed.
     */
    public ArrayList<FolderListing> scanStorageFiles() {
        ArrayList<FolderListing> arrayList = new ArrayList();
        File absoluteFile = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File parentFile = absoluteFile.getParentFile();
        parentFile = parentFile.getParentFile();
        // Look for a removable card mounted beside the emulated storage
        String[] cardNames = new String[]{"/SD","/MicroSD","/SDHC","/SDXC","/MiniSD"};
        File[] listFiles = parentFile.listFiles();
        String cardName = "";
        // A folder that cannot be listed gives null, and then no card name matches.
        for (File entry : listFiles != null ? listFiles : new File[0]) {
            for (int i = 0; i < cardNames.length; i++) {
                // The comparison is case-sensitive, and break leaves only the inner loop, so when
                // several entries match, the last one wins.
                if (("/" + entry.getName().trim()).equals(cardNames[i])) {
                    cardName = cardNames[i];
                    break;
                }
            }
        }
        // With no match, cardName stays empty and currentDir is the grandparent itself.
        currentDir = new File(parentFile + cardName);
        // Reached when the chosen folder does not exist; the grandparent is recomputed and listed
        // entry by entry.
        if (currentDir == null || !currentDir.exists()) {
            currentDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
            currentDir = currentDir.getParentFile();
            currentDir = currentDir.getParentFile();
            if (currentDir != null && currentDir.exists() && currentDir.isDirectory()) {
                for (File file : currentDir.listFiles()) {
                    FolderListing folderListing = new FolderListing();
                    // The bare name is stored as path and the full path as parent. Only
                    // directories are marked as folders.
                    folderListing.setPath(file.getName());
                    folderListing.setFullPath(file.getPath());
                    if (file.isDirectory()) {
                        folderListing.setDirectory(true);
                    }
                    arrayList.add(folderListing);
                }
            }
        } else if (currentDir.isDirectory()) {
            File[] dirFiles = currentDir.listFiles();
            if (dirFiles != null) {
                int length = dirFiles.length;
                for (int i = 0; i < length; i++) {
                    File file = dirFiles[i];
                    FolderListing folderListing = new FolderListing();
                    folderListing.setPath(file.getName());
                    folderListing.setFullPath(file.getPath());
                    if (file.isDirectory()) {
                        folderListing.setDirectory(true);
                    }
                    arrayList.add(folderListing);
                }
            }
        }
        // Empty when nothing could be listed.
        return arrayList;
    }

    @Override
    public void onClick(View view) {
        // Both buttons get null listeners here. The show listener receives the dialog and the name
        // field once the dialog is shown, when its buttons exist.
        if (view.getId() == R.id.fab_create) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("Create",null);
            builder.setNegativeButton("Cancel",null);
            builder.setTitle("New Folder");
            AlertDialog dialog = builder.create();
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_editext_folder, null);
            dialog.setView(dialogView);
            EditText nameInput = dialogView.findViewById(R.id.et_folder_name);
            dialog.setOnShowListener(new NewFolderDialogShowListener(this, dialog, nameInput));
            dialog.show();
            // Set after show, these still stop back presses and outside touches from dismissing
            // the open dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
