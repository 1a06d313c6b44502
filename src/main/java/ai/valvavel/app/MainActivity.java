/*
 * Capacitor entry activity that, on every creation, changes its WebView's mixed-content setting
 * and removes the stored token and user entries from localStorage.
 */
package ai.valvavel.app;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, because the bridge and its WebView come from BridgeActivity's own setup.
        super.onCreate(savedInstanceState);
        WebView webView = getBridge().getWebView();
        // разрешаем смешанный контент (HTTP-ресурсы на HTTPS-странице)
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // удаляем сохранённые токен и пользователя из localStorage
        webView.evaluateJavascript("localStorage.removeItem('valvavel_token'); localStorage.removeItem('valvavel_user');", null);
    }
}
