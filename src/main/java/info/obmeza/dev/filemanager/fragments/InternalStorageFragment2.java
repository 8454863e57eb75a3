/*
 * Lists the top level of external storage and lets the user create, rename and delete folders
 * there. onCreateView calls initViews, which builds the list through setupRecyclerView once read
 * permission is held. Otherwise the list waits for onRequestPermissionsResult after the request
 * made by checkStoragePermission. listFolders fills folders, which an InternalStorageAdapter
 * displays, and createFolder rebuilds both. Selection is read from each FolderListing's selected
 * flag and from selectedCount. The menu items stay hidden until setMenuItemsVisible shows them.
 * Dialog listeners get this fragment and use its package-private fields.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

public class InternalStorageFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Current listing; replaced wholesale by setupRecyclerView and createFolder. The rename action
     * searches it by index.
     */
    ArrayList<FolderListing> folders;

    InternalStorageAdapter adapter;

    private FloatingActionButton fab;

    MenuItem deleteItem;
    RecyclerView recyclerView;
    MenuItem renameItem;
    private MenuItem copyItem;
    private MenuItem moveItem;

    private ArrayList<FolderListing> selectedFolders;
    private int unusedCounter = 0;
    private boolean selectionMade = false;
    /**
     * Number of marked entries as read by the rename action; nothing in this class changes it.
     */
    int selectedCount = 0;


    /**
     * Divides by 1024 once or twice, then once more if the value still reaches 1024. Examples: 500
     * gives "500.00" with no unit, 1536 gives "1.50 KB", and 3221225472 gives 3145728 KB, then
     * 3072 MB, then "3.00 GB".
     */
    public String formatSize(long bytes) {
         String unit = null;
         double dv=bytes;
         if(dv >= 1024) {
             dv /= 1024;
                if(dv >= 1024 ) {
                     dv /= 1024;
                     unit = " MB";
                } else {
                     unit = " KB";
                }
                if(dv >= 1024 ) {
                     dv /= 1024;
                     unit = " GB";
                }
         }


        // String.format uses the default locale, so the decimal separator may be a comma.
        String dvAsString = String.format("%.02f", dv);
        StringBuilder builder = new StringBuilder(dvAsString);
        if (unit != null) {
            builder.append(unit);
        }
        return builder.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the one used by checkStoragePermission. Only when the first result is
        // PERMISSION_GRANTED is the listing built.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupRecyclerView();
        }
    }

    /**
     * The Close button has no listener; tapping it only dismisses the dialog.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Close", null);
        builder.show();
    }

    /**
     * Reads the package info from an APK file that need not be installed. Returns null when the
     * archive cannot be parsed.
     */
    public Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // Pointing both source directories at the archive lets loadIcon read the icon from
                // the APK itself.
                applicationInfo.sourceDir = apkPath;
                applicationInfo.publicSourceDir = apkPath;
            }
            return applicationInfo.loadIcon(packageManager);
        }
        return null;
    }

    /**
     * Returns true only when read permission is already granted. Otherwise it shows an explanation
     * dialog or requests the permission directly, returns false, and leaves building the list to
     * the permission result.
     */
    public boolean checkStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
            showPermissionDialog("Grate", context, "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_menu_delete :
                deleteSelected();
                break;
            case R.id.action_menu_rename :
                String message;
                // Rename needs exactly one marked entry; zero or several only show a message.
                if (selectedCount > 0) {
                    if (selectedCount == 1) {
                        // The loop keeps the last marked index; position stays -1 if no
                        // FolderListing is marked.
                        int position = -1;
                        for (int j = 0; j < folders.size(); j++) {
                            if (folders.get(j).isSelected()) {
                                position = j;
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setPositiveButton("Rename", null);
                        builder.setNegativeButton("Cancel", null);
                        builder.setTitle("Rename Folder");
                        AlertDialog dialog = builder.create();
                        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_editext_folder, null);
                        dialog.setView(dialogView);
                        EditText nameInput = dialogView.findViewById(R.id.et_folder_name);
                        final int position2 = position;
                        dialog.setOnShowListener(new RenameDialogShowListener( this, dialog, nameInput, position2));
                        dialog.show();
                        // Cancel settings are applied after show; only the dialog's own buttons
                        // can close it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        return true;
                    }
                    message = "To rename.Please select only a video";
                } else {
                    message = "Please select at least a video";
                }
                showMessage("Message", message);
                break;
            // Home finishes the host activity and then falls into default. Every menu item makes
            // the method return true.
            case android.R.id.home:
                getActivity().finish();
            default:
                break;
        }
        return true;
    }

    /**
     * mkdirs also creates missing parent directories. It returns false on failure, which the
     * caller reports.
     */
    public boolean createFolder(String parentPath, String name) {
        File file = new File(parentPath + "/" + name);
        // An already existing folder also counts as success
        boolean created = true;
        if (!file.exists()) {
            created = file.mkdirs();
        }
        // The refresh lists the storage root whatever parentPath was, and a new adapter replaces
        // the old one.
        if (created) {
            folders.clear();
            folders = listFolders();
            adapter = new InternalStorageAdapter(getActivity(), folders);
            recyclerView.setAdapter(adapter);
        }
        return created;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_internal, viewGroup, false);
        setHasOptionsMenu(true);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        selectedFolders = new ArrayList<>();
        fab = view.findViewById(R.id.fab_create);
        fab.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycler_internal);
        // Below Android M permissions are granted at install, so the list is built at once.
        // Otherwise it is built here only if checkStoragePermission reports a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission(getActivity())) {
            setupRecyclerView();
        }
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each call adds another divider decoration and touch listener to recyclerView.
     */
    public void setupRecyclerView() {
        folders = listFolders();
        adapter = new InternalStorageAdapter(getActivity(), folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FileItemListener(this)));
    }

    public ArrayList<FolderListing> listFolders() {
        FolderListing folderListing;
        ArrayList<FolderListing> arrayList = new ArrayList<>();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
            // The listing field conventions are set here: path holds the file name and fullPath
            // holds the full path. A folder that cannot be listed gives null, and an empty list.
            File[] files = externalStorageDirectory.listFiles();
            for (File file : files != null ? files : new File[0]) {
                folderListing = new FolderListing();
                folderListing.setPath(file.getName());
                folderListing.setFullPath(file.getPath());
                // Only directories get the flag; plain files keep the FolderListing default.
                if (file.isDirectory()) {
                    folderListing.setDirectory(true);
                }
                arrayList.add(folderListing);
            }
        }
        return arrayList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_operator_folder, menu);
        deleteItem = menu.findItem(R.id.action_menu_delete);
        copyItem = menu.findItem(R.id.action_menu_copy);
        moveItem = menu.findItem(R.id.action_menu_move);
        renameItem = menu.findItem(R.id.action_menu_rename);
        setMenuItemsVisible(false);
    }

    /**
     * Needs onCreateOptionsMenu to have run first, since the four items are null until then.
     */
    public void setMenuItemsVisible(boolean visible) {
        deleteItem.setVisible(visible);
        copyItem.setVisible(visible);
        moveItem.setVisible(visible);
        renameItem.setVisible(visible);
    }

    @Override
    public void onClick(View view) {
        // The buttons get null listeners here. NewFolderDialogListener swaps in its own once the
        // dialog is shown, so a failed create keeps the dialog open.
        if (view.getId() == R.id.fab_create) {
            AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("Create", null);
            builder.setNegativeButton("Cancel", null);
            builder.setTitle("New Folder");
            dialog = builder.create();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_editext_folder, null);
            dialog.setView(dialogView);
            EditText nameInput = dialogView.findViewById(R.id.et_folder_name);
            dialog.setOnShowListener(new NewFolderDialogListener( this, dialog, nameInput));
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * selectedFolders is rebuilt on every call, so only entries marked now are collected before
     * the confirm dialog appears.
     */
    private void deleteSelected() {
        selectedFolders.clear();
        for (FolderListing folder : folders) {
            if (folder.isSelected()) {
                selectedFolders.add(folder);
            }
        }
        if (selectedFolders.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete");
            builder.setMessage("Do you delete this folder?");
            builder.setPositiveButton("OK", new DeleteConfirmClickListener(this));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
            return;
        }
        showMessage("Select Folder", "To delete.Please select a your folder");
    }

    /**
     * permissionName appears in the message; the OK button gets the permission string and context
     * for the request.
     */
    public void showPermissionDialog(String permissionName, Context context, String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("To access storage memory.Please grate permission.");
        builder.setMessage(permissionName + " permission is necessary");
        builder.setPositiveButton(android.R.string.yes, new PermissionRequestClickListener( this, context, permission));
        builder.create().show();
    }
}
