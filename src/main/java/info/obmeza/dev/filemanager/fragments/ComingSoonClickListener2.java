/*
 * Click handler whose only effect is a long toast saying the function is not yet available. The
 * toast is shown on the activity of the item listener's fragment.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

class ComingSoonClickListener2 implements View.OnClickListener {
    final FileItemListener2 itemListener;

    ComingSoonClickListener2(FileItemListener2 itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(itemListener.fragment.getActivity(), "Sorry.We building this function,We will release new version", Toast.LENGTH_LONG).show();
    }
}
