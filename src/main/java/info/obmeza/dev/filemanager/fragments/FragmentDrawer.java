/*
 * Builds the navigation drawer list. onCreate loads the section labels and icons from resources
 * into static fields, onCreateView turns them into rows through getDrawerItems, and setUp attaches
 * a DrawerToggle to the DrawerLayout and posts a RefreshRunnable. Row taps are detected by
 * DrawerTouchListener, which feeds touches to a gesture detector and calls a DrawerClickListener
 * built with this fragment. onCreate has to run before getDrawerItems, and setUp needs the
 * fragment to be attached to its activity.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.DrawerAdapter;
import info.obmeza.dev.filemanager.model.PositionTag;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    /**
     * These are static, so the arrays loaded by the latest instance are shared by all instances.
     * They stay null until onCreate has run.
     */
    private static String[] titles;
    private static TypedArray icons;

    private RecyclerView drawerList;
    private DrawerAdapter adapter;
    View containerView;
    FragmentDrawer.DrawerItemListener listener;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;

    /**
     * Builds one PositionTag per title, taking the icon at the same index in nav_icons, so the two
     * resource arrays must line up entry by entry.
     */
    public static List<PositionTag> getDrawerItems() {
        List<PositionTag> data = new ArrayList<>();

        // titles is null until some instance's onCreate has run, so calling this earlier throws
        // NullPointerException.
        for (int i = 0; i < titles.length; i++) {
            PositionTag tag = new PositionTag();
            tag.setTitle(titles[i]);
            // The icon's resource id is 0 if that entry is not a resource.
            tag.setIconId(icons.getResourceId(i, 0));
            data.add(tag);
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = view.findViewById(R.id.drawerList);
        adapter = new DrawerAdapter(getActivity(), getDrawerItems());
        drawerList.setAdapter(adapter);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.setHasFixedSize(Boolean.TRUE);
        drawerList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        drawerList.addOnItemTouchListener(new FragmentDrawer.DrawerTouchListener(getActivity(), drawerList, new DrawerClickListener(this)));
        return view;
    }

    public void setUp(int containerId, final DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(containerId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, toolbar);
        this.drawerLayout.addDrawerListener(drawerToggle);
        // Posting runs RefreshRunnable on a later pass of the UI thread instead of inside setUp.
        this.drawerLayout.post(new RefreshRunnable(this));
    }

    /**
     * DrawerTouchListener itself calls only onItemClick; the same callback is also handed to
     * LongPressGestureListener.
     */
    public static interface DrawerClickCallback {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    /**
     * Kept in the listener field by setDrawerListener; that field stays null until the method is
     * called.
     */
    public interface DrawerItemListener {
        void onItemClick(View view, int position);
    }

    public void setDrawerListener(FragmentDrawer.DrawerItemListener listener) {
        this.listener = listener;
    }

    static class DrawerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FragmentDrawer.DrawerClickCallback listener;

        public DrawerTouchListener(Context context, final RecyclerView recyclerView, DrawerClickCallback listener) {
            this.listener = listener;
            // The gesture listener decides which event sequences count as a tap;
            // onInterceptTouchEvent reports an item only when the detector returns true.
            this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(this, recyclerView, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            // A touch outside any row (child null) or arriving with no callback set is ignored.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the touch stream, so the RecyclerView keeps
            // scrolling and its rows still get their events.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Get name of sections
         */
        String[] name = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
        // The static titles are replaced on every onCreate, so each new instance overwrites what
        // earlier instances loaded.
        titles = name;

        /**
         * Get icon from resources
         */
        TypedArray icon = getActivity().getResources().obtainTypedArray(R.array.nav_icons);
        // The array this replaces is given back first.
        if (icons != null) {
            icons.recycle();
        }
        icons = icon;
    }
}
