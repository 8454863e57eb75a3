package info.obmeza.dev.filemanager.fragments;

/**
 * Posted to the progress view so setProgress runs on its thread. It reads internalProgressValue
 * when it runs, not when posted.
 */
class ProgressUpdater implements Runnable {
    final ProgressThread task;
    ProgressUpdater(ProgressThread task) {
        this.task = task;
    }

    public void run() {
        task.fragment.progressInternal.setProgress(task.fragment.internalProgressValue);
    }
}
