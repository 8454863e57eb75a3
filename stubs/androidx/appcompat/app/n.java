// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name n (with its builder n.a_2), over the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

/** A button click calls its listener (which may be null) and closes the dialog. */
public class n extends android.app.AlertDialog {
    protected n(Context context) {
        super(context);
    }

    /** setView, obfuscated: works until the dialog is first shown. */
    public void a(View view) {
        setView(view);
    }

    /** getButton, obfuscated: the live button once the dialog is shown. */
    public Button b(int whichButton) {
        return getButton(whichButton);
    }

    /** AlertDialog.Builder, obfuscated. */
    public static class a_2 {
        final Context context;
        private CharSequence title;
        private CharSequence message;
        private Drawable icon;
        private View view;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** setTitle, obfuscated. */
        public a_2 b(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setMessage, obfuscated. */
        public a_2 a(CharSequence message) {
            this.message = message;
            return this;
        }

        /** setIcon, obfuscated. */
        public a_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** setView, obfuscated. */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        /** setCancelable, obfuscated. */
        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setPositiveButton with a string resource, obfuscated. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            return c(context.getText(textId), listener);
        }

        /** setPositiveButton, obfuscated. */
        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** setNegativeButton, obfuscated. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** setNeutralButton, obfuscated. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        /** create, obfuscated. */
        public n a() {
            return fill(new n(context));
        }

        /** show, obfuscated: creates the dialog and shows it. */
        public n c() {
            n dialog = a();
            dialog.show();
            return dialog;
        }

        <D extends n> D fill(D dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (icon != null) {
                dialog.setIcon(icon);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, neutralText, neutralListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
