package info.obmeza.dev.filemanager.fragments;

/**
 * Raises extraCountTwo by one every 50 ms until it reaches 100 minus limit. For example, limit 40
 * stops at 60, about 3 seconds from zero.
 */
class ProgressIncrementTask implements Runnable {
    final HomeFragment fragment;
    final double limit;

    ProgressIncrementTask(HomeFragment fragment, double limit) {
        this.fragment = fragment;
        this.limit = limit;
    }

    @Override
    public void run() {
        while (fragment.extraCountTwo < (100 - limit)) {
            fragment.extraCountTwo++;
            fragment.progressSdcard.post(new ProgressBarUpdater(this));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
