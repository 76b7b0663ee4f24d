/*
 * Keeps WebPageT's progress bar in step with page loading. Every update shows the bar and only 100
 * hides it. At 40 it stays visible; at 100 it is set visible and then gone.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltevo.app.WebPageT;

public class ProgressChromeClient extends WebChromeClient {
    public final WebPageT webPage;

    public ProgressChromeClient(WebPageT webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebPageT.getProgressBar(webPage).setVisibility(View.VISIBLE);
        if (newProgress == 100) {
            WebPageT.getProgressBar(webPage).setVisibility(View.GONE);
        }
    }
}
