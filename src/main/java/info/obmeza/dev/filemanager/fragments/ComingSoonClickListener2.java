package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

/**
 * Placeholder action that only shows a long toast.
 */
class ComingSoonClickListener2 implements View.OnClickListener {
    final FileItemListener2 f;

    ComingSoonClickListener2(FileItemListener2 f) {
        this.f = f;
    }

    @Override
    public void onClick(View onClick) {
        Toast.makeText(f.fragment.getActivity(), "Sorry.We building this function,We will release new version", Toast.LENGTH_LONG).show();
        return;
    }
}
