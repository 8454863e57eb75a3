// Stand-in for androidx.fragment.app.Fragment under its obfuscated name b.i.a.h (it extends the real name).
package b.i.a;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The manager calls the callbacks under their real names; each passes on to its obfuscated name
 * here, whose default goes back to Fragment's version through super. So a subclass may override
 * either name.
 */
public class h extends Fragment {
    public h() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    /** onCreate, obfuscated. */
    public void c(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView, obfuscated. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    /** onActivityCreated, obfuscated. */
    public void b(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        O();
    }

    /** onDestroyView, obfuscated. */
    public void O() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        L();
    }

    /** onDestroy, obfuscated. */
    public void L() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        j(isVisibleToUser);
    }

    /** setUserVisibleHint, obfuscated. */
    public void j(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult, obfuscated. */
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult, obfuscated. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu, obfuscated. */
    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }

    /** onOptionsItemSelected, obfuscated. */
    public boolean b(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /** getResources, obfuscated. */
    public Resources u() {
        return getResources();
    }

    /** getArguments, obfuscated. */
    public Bundle i() {
        return getArguments();
    }

    /** setArguments, obfuscated. */
    public void m(Bundle arguments) {
        setArguments(arguments);
    }

    /** setHasOptionsMenu, obfuscated. */
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** setRetainInstance, obfuscated. No job recreates an activity, so nothing is kept. */
    public void i(boolean retain) {
    }

    /** startActivityForResult, obfuscated. */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** requestPermissions, obfuscated. */
    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /** registerForContextMenu, obfuscated. No fragment here builds a context menu, so there is nothing to show. */
    public void a(View view) {
    }
}
