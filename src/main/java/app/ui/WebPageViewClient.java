/*
 * WebView callbacks for a WebPageT screen. When a page finishes loading, the view's title is
 * passed to WebPageT.setShortcutName together with the stored page. The two error callbacks take
 * the same failure in two forms, one for older platform levels and one for newer.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltevo.app.WebPageT;

public class WebPageViewClient extends WebViewClient {

    public final WebPageT page;

    public WebPageViewClient(WebPageT page) {
        this.page = page;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebPageT.setShortcutName(page,view.getTitle());
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * On API 23 and later the platform calls this overload instead of the four-argument one,
     * passing the failure as request and error objects rather than separate values.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int errorCode = error.getErrorCode();
        String description = error.getDescription().toString();
        String failingUrl = request.getUrl().toString();
    }

}
