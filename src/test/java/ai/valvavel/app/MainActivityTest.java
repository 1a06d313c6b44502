/*
 * Robolectric test that starts MainActivity, recreates it, and checks the new instance's WebView:
 * the loaded address, its mixed-content setting and the last script it ran.
 */
package ai.valvavel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void secondStartLoadsAllowsMixedContentAndClearsSession() {
        // A fake WebView package is set on the shadow before the activity is built, so it is in
        // place when the WebView is created.
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "webview";
        webViewPackage.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        // recreate() starts the activity a second time, and the assertions read the recreated
        // instance's WebView.
        WebView webView = Robolectric.buildActivity(MainActivity.class).setup().recreate().get()
                .getBridge().getWebView();
        assertEquals("https://localhost", shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, webView.getSettings().getMixedContentMode());
        // Only the last evaluated script is compared, so any later evaluation would replace it.
        assertEquals("localStorage.removeItem('valvavel_token'); localStorage.removeItem('valvavel_user');",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
