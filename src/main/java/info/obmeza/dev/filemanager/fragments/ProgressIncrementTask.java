package info.obmeza.dev.filemanager.fragments;

/**
 * Raises sdcardProgressValue by one every 50 ms until it reaches 100 minus freePercent. For
 * example, freePercent 40 stops at 60, about 3 seconds from zero.
 */
class ProgressIncrementTask implements Runnable {
    final HomeFragment fragment;
    final double freePercent;

    ProgressIncrementTask(HomeFragment fragment, double freePercent) {
        this.fragment = fragment;
        this.freePercent = freePercent;
    }

    @Override
    public void run() {
        while (fragment.sdcardProgressValue < (100 - freePercent)) {
            fragment.sdcardProgressValue++;
            fragment.progressSdcard.post(new ProgressBarUpdater(this));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
