/*
 * Lists the entries of one directory, given as a FolderListing argument, and lets the user create
 * a subfolder, delete marked entries or rename one. setupViews reads the argument, loads the
 * directory with loadFiles, and wires the adapter and a touch listener. The menu's delete, copy,
 * move and rename items start hidden through setActionsVisible. Selection is read from each
 * listing's isSelected flag and from selectedCount. createFolder makes a subfolder and, on
 * success, reloads the list with a new adapter.
 */
package info.obmeza.dev.filemanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.untils.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;

public class InternalFolderFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced by a new list, not refilled, on each reload, so code must read this field again
     * after createFolder.
     */
    ArrayList<FolderListing> files;
    InternalStorageAdapter adapter;
    RecyclerView recyclerView;
    MenuItem renameItem;
    MenuItem deleteItem;
    /**
     * Listing whose getFullPath is the directory shown; it stays null when no argument bundle was
     * given.
     */
    FolderListing currentFolder;
    private MenuItem moveItem;
    private MenuItem copyItem;

    /**
     * Scratch list that confirmDelete rebuilds from the isSelected flags.
     */
    private ArrayList<FolderListing> selectedFiles;
    private FloatingActionButton fab;
    /**
     * Count of marked entries that the rename action checks; only a count of exactly 1 allows a
     * rename.
     */
    int selectedCount = 0;

    /**
     * The menu items are looked up once the menu is inflated. setActionsVisible needs them
     * non-null, so it cannot run before this.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_operator_folder, menu);
        deleteItem = menu.findItem(R.id.action_menu_delete);
        copyItem = menu.findItem(R.id.action_menu_copy);
        moveItem = menu.findItem(R.id.action_menu_move);
        renameItem = menu.findItem(R.id.action_menu_rename);

        setActionsVisible(false);
    }

    /**
     * The selection is read from isSelected on each listing. selectedFiles is rebuilt from
     * scratch each time, so earlier picks do not linger, and the dialog appears only when at least
     * one entry is marked.
     */
    private void confirmDelete(){
        selectedFiles.clear();
        for(FolderListing folder:files){
            if(folder.isSelected()){
                selectedFiles.add(folder);
            }
        }
        if(selectedFiles.size()>0){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete");
            builder.setMessage("Do you delete this folder?");
            builder.setPositiveButton("OK", new DeleteSelectedClickListener(this));
            builder.setNegativeButton("Cancel",null);

            builder.create().show();
        }else{
            showMessage("Select Folder", "To delete.Please select a your folder");
        }
    }
    public void showMessage(String title,String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);

        builder.setMessage(message);

        builder.setNegativeButton("Close", null);
        builder.show();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case android.R.id.home:
                getActivity().finish();
                break;

            case R.id.action_menu_delete:
                confirmDelete();
                break;

            case R.id.action_menu_rename:

                // Rename needs exactly one marked entry; zero, or more than one, shows a message
                // instead.
                if(selectedCount>0) {
                    if (selectedCount == 1) {
                        int index =-1;
                        // The loop keeps the last selected index, which is the only one when
                        // selectedCount is 1. index stays -1 if no listing is flagged.
                        for (int i=0;i<files.size();i++){
                            if(files.get(i).isSelected()) index=i;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // The positive button gets no listener here; FolderDialogShowListener
                        // receives the dialog, the text field and the index once the dialog is
                        // shown.
                        builder.setPositiveButton("Rename",null);
                        builder.setNegativeButton("Cancel", null);
                        builder.setTitle("Rename Folder");
                        final AlertDialog alert = builder.create();
                        LayoutInflater inflater =getActivity().getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_editext_folder, null);
                        alert.setView(dialogView);
                        final EditText etFolder=dialogView.findViewById(R.id.et_folder_name);
                        final int finalIndex = index;
                        alert.setOnShowListener(new FolderDialogShowListener(this, alert, etFolder, finalIndex));
                        alert.show();
                        // Turned off after show, so back presses and outside taps no longer close
                        // the dialog; only its buttons do.
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                    }else {
                        showMessage("Message","To rename.Please select only a video");
                    }
                }else{
                    showMessage("Message","Please select at least a video");
                }
                break;

        }

        // Returns true for every item, including ones not handled here, so each menu event counts
        // as consumed.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_internal,
                container, false);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        setupViews(rootView);
        return rootView;
    }
    /**
     * Each listing gets the bare file name through setPath and the full path through setFullPath.
     * Returns an empty list when the
     * directory is missing or listFiles gives null.
     */
    public ArrayList<FolderListing> loadFiles(String parent){
        ArrayList<FolderListing> fileList = new ArrayList<>();
        File dir = new File(parent);
        if(dir.exists()){
            // listFiles gives no guaranteed order, so entries appear in whatever order the file
            // system returns them.
            File[] subdirs = dir.listFiles();
            if (subdirs != null) {
                for(File sub:subdirs){
                    FolderListing folder = new FolderListing();
                    folder.setPath(sub.getName());
                    folder.setFullPath(sub.getPath());
                    if (sub.isDirectory())
                    {
                        folder.setDirectory(true);
                    }

                    fileList.add(folder);
                }
            }
        }
        return fileList;
    }

    public void setupViews(View rootView){
        selectedFiles = new ArrayList<>();
        files = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_internal);
        fab = rootView.findViewById(R.id.fab_create);
        fab.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments, the list stays empty, no adapter is set and currentFolder stays null.
        if(bundle!=null){
            // getFullPath of this listing is the folder to show, following the convention in
            // loadFiles.
            currentFolder = (FolderListing) bundle.getSerializable("EXTRA_INTERNAL_FOLDER");
            files = loadFiles(currentFolder.getFullPath());
            adapter = new InternalStorageAdapter(getActivity(), files);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // Determine what to do when folder in the list was clicked
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FileItemListener2(this)));
        }
    }

    /**
     * Needs all four menu items to have been looked up in onCreateOptionsMenu first.
     */
    public void setActionsVisible(boolean visible){
        deleteItem.setVisible(visible);
        copyItem.setVisible(visible);
        moveItem.setVisible(visible);
        renameItem.setVisible(visible);

    }
    @Override
    public void onClick(View view) {
        // Only the create button is handled; clicks on other views are ignored.
        switch (view.getId()){
            case R.id.fab_create:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton("Create",null);
                builder.setNegativeButton("Cancel", null);
                builder.setTitle("New Folder");
                final AlertDialog alert = builder.create();
                LayoutInflater inflater =getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_editext_folder, null);
                alert.setView(dialogView);
                final EditText etFolder=dialogView.findViewById(R.id.et_folder_name);
                alert.setOnShowListener(new FolderDialogListener(this, alert, etFolder));
                alert.show();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                break;
        }
    }


    /**
     * Builds the path as parent + "/" + name. For example, parent /sdcard/Download and name Docs
     * give /sdcard/Download/Docs. mkdirs also makes missing parents, so the name a/b creates both
     * levels. An existing folder counts as success. On success the list is reloaded from
     * currentFolder, not from parent, and a new adapter replaces the old one.
     */
    public boolean createFolder(String parent,String newFolder){
        File file = new File(parent+"/"+newFolder);
        boolean success = true;
        if (!file.exists()) {
            success = file.mkdirs();
        }
        if(success){
            // The old list is cleared before the field is pointed at the freshly loaded one.
            files.clear();
            files = loadFiles(currentFolder.getFullPath());
            adapter = new InternalStorageAdapter(getActivity(), files);
            recyclerView.setAdapter(adapter);
            return true;
        }else{
            return false;
        }

    }
}
