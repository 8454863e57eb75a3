/*
 * Shows each WebView load error of PrivacyPolicyActivity as a short toast of the error
 * description. On API 23 and later the request-based callback turns its error into code,
 * description and URL and delegates to the four-argument overload, so both callbacks end in the
 * same toast.
 */
package info.obmeza.dev.filemanager.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyClient extends WebViewClient {

    final PrivacyPolicyActivity activity;

    PrivacyPolicyClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity.getApplication(), description, Toast.LENGTH_SHORT).show();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }
}
