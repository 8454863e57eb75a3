package info.obmeza.dev.filemanager.fragments;

/**
 * Raises internalProgressValue by one every 50 ms until it reaches 100 - freePercent. Example:
 * from 0 with freePercent 30 it stops at 70 after about 3.5 s. The counter is not reset here, so a
 * later run continues from its current value.
 */
class ProgressThread implements Runnable {
    final HomeFragment fragment;
    final double freePercent;
    ProgressThread(HomeFragment fragment, double freePercent) {

        this.fragment = fragment;
        this.freePercent = freePercent;
    }

    @Override
    public void run() {
        while (fragment.internalProgressValue < 100 - freePercent) {
            fragment.internalProgressValue++;
            // Update the progress bar
            fragment.progressInternal.post(new ProgressUpdater(this));
            try {
                // Sleep for 50 milliseconds.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
