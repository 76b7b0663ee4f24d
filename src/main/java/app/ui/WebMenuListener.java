/*
 * Maps the four menu ids to actions on the URL WebPageT currently holds: open it in another app,
 * share it as plain text through a chooser, copy it to the clipboard, or reveal the search bar.
 * Every branch returns true, including unknown ids, so each tap counts as handled.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.teltevo.app.R;
import com.teltevo.app.WebPageT;

/** Handles taps on the web page overflow menu. */
public class WebMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final WebPageT webPage;

    public WebMenuListener(WebPageT webPage) {
        this.webPage = webPage;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.one:
                // This is an implicit VIEW intent, so the system picks which app opens the URL.
                Intent openIntent = new Intent("android.intent.action.VIEW");
                openIntent.setData(Uri.parse(WebPageT.getUrl(webPage)));
                webPage.startActivity(openIntent);
                return true;
            case R.id.two:
                // Plain-text SEND wrapped in a chooser lets the user pick any app that accepts
                // text.
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String url = WebPageT.getUrl(webPage);
                share.putExtra("android.intent.extra.TEXT", url);
                webPage.startActivity(Intent.createChooser(share, "Share link!"));
                return true;
            case R.id.three:
                ((ClipboardManager) webPage.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Copied Text", WebPageT.getUrl(webPage)));
                // The URL is read again at copy time, so the clipboard gets whatever page WebPageT
                // holds at that moment.
                Toast.makeText(webPage.getApplicationContext(), "Url Copied", 5).show();
                return true;
            case R.id.four:
                // Shows the search bar, and focus goes to its input.
                WebPageT.getSearchLayout(webPage).setVisibility(View.VISIBLE);
                WebPageT.getSearchEditText(webPage).requestFocus();
                return true;
            default:
                return true;
        }
    }
}
