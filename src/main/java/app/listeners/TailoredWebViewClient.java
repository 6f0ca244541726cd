/*
 * Web view client that swaps the tailored fragment between its progress bar and its web view while
 * a page loads: the progress bar is shown when a page starts, and the web view once the page has
 * finished.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.pricelist.common.UiHelper;
import com.soltevan.pricelist.fragments.TailoredFragment;

public class TailoredWebViewClient extends WebViewClient {

    public final TailoredFragment fragment;

    public TailoredWebViewClient(TailoredFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Index 0 picks the web view from the pair passed, and index 1 in onPageStarted picks the
        // progress bar.
        UiHelper.showOnly(0, fragment.webView, fragment.progressBar);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UiHelper.showOnly(1, fragment.webView, fragment.progressBar);
        super.onPageStarted(view, url, favicon);
    }
}
