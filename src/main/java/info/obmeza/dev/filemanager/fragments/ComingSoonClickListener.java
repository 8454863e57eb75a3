package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler that only shows a long toast saying this feature is not available yet.
 */
final class ComingSoonClickListener implements View.OnClickListener {
    final FileItemClickListener host;
    ComingSoonClickListener(FileItemClickListener listener) { this.host = listener; }
    @Override public void onClick(View view) {
        Toast.makeText(host.fragment.getActivity(),
                "Sorry.We building this function,We will release new version",
                Toast.LENGTH_LONG).show();
    }
}
