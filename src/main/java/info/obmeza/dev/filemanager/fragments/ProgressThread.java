package info.obmeza.dev.filemanager.fragments;

/**
 * Raises extraCountOne by one every 50 ms until it reaches 100 - limit. Example: from 0 with limit
 * 30 it stops at 70 after about 3.5 s. The counter is not reset here, so a later run continues
 * from its current value.
 */
class ProgressThread implements Runnable {
    final HomeFragment fragment;
    final double limit;
    ProgressThread(HomeFragment fragment, double limit) {

        this.fragment = fragment;
        this.limit = limit;
    }

    @Override
    public void run() {
        while (fragment.extraCountOne < 100 - limit) {
            fragment.extraCountOne++;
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
