/*
 * Copies sdcardProgressValue into the sdcard progress bar; ProgressIncrementTask posts it to that
 * view, so it runs on the UI thread.
 */
package info.obmeza.dev.filemanager.fragments;

class ProgressBarUpdater implements Runnable {

    final ProgressIncrementTask task;

    ProgressBarUpdater(ProgressIncrementTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.progressSdcard.setProgress(task.fragment.sdcardProgressValue);
    }
}
