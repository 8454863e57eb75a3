/*
 * Responds to each click with a long toast announcing that the function is not available yet,
 * using the activity from the item listener's fragment.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

final class ComingSoonViewClickListener implements View.OnClickListener {
    final FileItemClickListener itemListener;
    ComingSoonViewClickListener(FileItemClickListener itemListener) { this.itemListener = itemListener; }
    @Override public void onClick(View view) {
        Toast.makeText(itemListener.fragment.getActivity(),
                "Sorry.We building this function,We will release new version",
                Toast.LENGTH_LONG).show();
    }
}
