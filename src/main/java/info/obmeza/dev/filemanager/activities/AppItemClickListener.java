package info.obmeza.dev.filemanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.obmeza.dev.filemanager.listener.ItemClickListener;

/**
 * A tap on an app row records the row in selectedPosition, which PackageRemovedReceiver removes
 * once the package is gone, and asks the system to uninstall that app. Long presses do nothing.
 */
class AppItemClickListener implements ItemClickListener {
    final AppsActivity.AppLoadTask task;

    AppItemClickListener(AppsActivity.AppLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0) {
            // The task was created with the activity as its context.
            AppsActivity activity = (AppsActivity) task.context;
            activity.selectedPosition = position;
            Uri packageURI = Uri.parse("package:" + task.apps.get(position).getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
