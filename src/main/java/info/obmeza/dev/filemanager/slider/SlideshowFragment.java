/*
 * Shows a list of images one per page in a full-screen dialog, opening at a chosen index.
 * onCreateView reads the image list and start index from the fragment arguments, attaches a pager
 * adapter that builds one loader-filled view per page, and a page listener that calls
 * showImageInfo, which view creation also calls once for the start page. The arguments must be set
 * before the view is created, since images is read from them there and every other method indexes
 * into it.
 */
package info.obmeza.dev.filemanager.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen dialog paging through the "EXTRA_IMAGE_DATA" images, starting at "position". Below
 * the image it shows the image's name, or its file name when the entry has none, and "i of n".
 */
public class SlideshowFragment extends DialogFragment {
    private ArrayList<ImageEntry> images;
    private ViewPager viewPager;
    private TextView countView;
    private TextView nameView;

    public static SlideshowFragment newInstance() {
        return new SlideshowFragment();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slideshow, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        countView = view.findViewById(R.id.tv_count);
        nameView = view.findViewById(R.id.tv_name);
        // The cast is unchecked; a list of another element type would fail only later, where an
        // element is read as ImageEntry.
        images = (ArrayList<ImageEntry>) getArguments().getSerializable("EXTRA_IMAGE_DATA");
        // Bundle.getInt returns 0 when the key is absent, so the first image is the default start.
        int position = getArguments().getInt("position");
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ImagePageListener());
        viewPager.setCurrentItem(position);
        // Called directly because selecting the page the pager is already on, such as index 0,
        // fires no onPageSelected, so the labels would otherwise stay empty.
        showImageInfo(position);
        return view;
    }

    void showImageInfo(int position) {
        ImageEntry image = images.get(position);
        // Pages are 0-based and the label 1-based: position 2 of a 5-image list reads "3 of 5".
        countView.setText((position + 1) + " of " + images.size());
        // For an entry with no name and path "/a/b/c.jpg", the label is "c.jpg".
        nameView.setText(image.getName() != null ? image.getName() : new File(image.getPath()).getName());
    }

    /**
     * One page per image: an ImageView that the image loader fills from the image's file.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The load is asynchronous; the placeholder shows until the file is decoded into the
            // view.
            Picasso.with(container.getContext()).load(new File(images.get(position).getPath())).placeholder(R.drawable.image_default).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // suffices.
            return view == object;
        }
    }

    /**
     * Updates the name and "i of n" when another image is shown.
     */
    class ImagePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            showImageInfo(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }
}
