// Stand-in for androidx.fragment.app.DialogFragment: a fragment whose view is shown in its own full-screen dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown with show(transaction, tag): added with the tag and no container, its view goes into a
 * full-screen Dialog. Closing the dialog (Back) removes the fragment; removing the fragment
 * closes the dialog.
 */
public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentTransaction transaction, String tag) {
        transaction.add(0, null, this, tag).commit();
    }

    @Override
    public void performAdd(FragmentActivity host, int id, String tag, ViewGroup container, boolean inLayout) {
        super.performAdd(host, id, tag, container, inLayout);
        final Dialog shown = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = getView();
        if (view != null) {
            shown.setContentView(view);
        }
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                    getActivity().getSupportFragmentManager().beginTransaction().remove(DialogFragment.this).commit();
                }
            }
        });
        dialog = shown;
        shown.show();
    }

    @Override
    public void performRemove(boolean destroy) {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
        super.performRemove(destroy);
    }
}
