// Stand-in for androidx.fragment.app.DialogFragment: a fragment whose view is shown in its own full-screen dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import b.i.a.B;

/**
 * Shown with a(transaction, tag): added with the tag and no container, its view goes into a
 * full-screen Dialog. Closing the dialog (Back) removes the fragment; removing the fragment
 * closes the dialog.
 */
public class DialogFragment extends b.i.a.h {
    private Dialog dialog;

    /** show(transaction, tag), obfuscated. */
    public void a(B transaction, String tag) {
        ((FragmentTransaction) transaction).add(0, null, this, tag);
        transaction.a();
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
