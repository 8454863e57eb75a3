package info.obmeza.dev.filemanager.fragments;

/**
 * Posted to the progress view so setProgress runs on its thread. It reads extraCountOne when it
 * runs, not when posted.
 */
class ProgressUpdater implements Runnable {
    final ProgressThread parent;
    ProgressUpdater(ProgressThread parent) {
        this.parent = parent;
    }

    public void run() {
        parent.fragment.progressInternal.setProgress(parent.fragment.extraCountOne);
    }
}
