/*
 * Clears MainActivity's back-press flag when run, which ends the window in which a second Back
 * press exits.
 */
package info.obmeza.dev.filemanager;

class BackPressResetTask implements Runnable {
    final MainActivity activity;

    BackPressResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressed = false;
    }
}
