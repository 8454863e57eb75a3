// Stand-in for androidx.appcompat.app.ActionBar, the support action bar (o.j(), getSupportActionBar()), over the framework's action bar.
package androidx.appcompat.app;

/** Wraps the android.app.ActionBar that Activity.setActionBar made from the Toolbar. */
public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up arrow; tapping it reaches onOptionsItemSelected with android.R.id.home. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayHomeAsUpEnabled, obfuscated. */
    public void e(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle, obfuscated. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    /** isShowing, obfuscated. */
    public boolean k() {
        return isShowing();
    }

    public void show() {
        bar.show();
    }

    /** show, obfuscated. */
    public void n() {
        show();
    }

    /** hide, obfuscated. */
    public void i() {
        bar.hide();
    }
}
