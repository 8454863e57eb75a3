// Stand-in for androidx.appcompat.app.AlertDialog (the real name of n, which it extends) and its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends n {
    protected AlertDialog(Context context) {
        super(context);
    }

    /** The builder under its real names; it extends n.a_2 and so also has the obfuscated ones. */
    public static class Builder extends n.a_2 {
        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(CharSequence title) {
            b(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            c(text, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            a(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a(text, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a(cancelable);
            return this;
        }

        public AlertDialog create() {
            return fill(new AlertDialog(context));
        }

        /** create, obfuscated. */
        @Override
        public AlertDialog a() {
            return create();
        }
    }
}
