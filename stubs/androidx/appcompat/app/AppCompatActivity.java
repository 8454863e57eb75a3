// Stand-in for androidx.appcompat.app.AppCompatActivity (the real name of o, which it extends).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends o {
    public void setSupportActionBar(Toolbar toolbar) {
        a(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return j();
    }
}
