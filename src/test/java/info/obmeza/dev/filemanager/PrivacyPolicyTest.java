/*
 * Walks a user from the main screen's privacy-policy menu item to the policy activity. It checks
 * that the activity's WebView loaded the bundled asset page and that the page holds the expected
 * heading. It then passes a load error to the WebView's client to see the error toasted, and
 * presses Up to close the activity.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import info.obmeza.dev.filemanager.activities.PrivacyPolicyActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest extends UserSteps {

    @Test
    public void menuShowsThePolicyPageShippedWithTheApp() throws Exception {
        MainActivity main = launch();
        clickMenu(main, R.id.menu_privacy_policy);
        PrivacyPolicyActivity policy = follow(main, PrivacyPolicyActivity.class);
        WebView web = policy.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Cutting after the last slash turns the asset URL into the asset name,
        // privacy_policy.html, which AssetManager opens.
        try (InputStream page = app.getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
            assertTrue(new String(page.readAllBytes()).contains("<h1>Privacy policy</h1>"));
        }
        // A failed load, as the WebView reports it to its client, is toasted.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", latestToast());
        // The home id is what the action bar's Up arrow sends.
        clickMenu(policy, android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
