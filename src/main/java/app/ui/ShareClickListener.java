/*
 * Shares a history row through one fixed messaging app package. The text holds the title, address,
 * formatted date-time and a map link built from the row's coordinates. If the row's image path is
 * non-empty and FileProvider maps it to a content URI, the text goes with the image in a SEND
 * intent. Otherwise the text goes alone by opening a VIEW URL. Failures at each stage are printed
 * and swallowed, so a tap that cannot share shows nothing.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.LocationDto;

import java.io.File;
import java.net.URLEncoder;

public class ShareClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public ShareClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Uri imageUri = null;
        try {
            try {
                if (((LocationDto) HistoryAdapter.getItems(owner).get(position)).image != null
                        && ((LocationDto) HistoryAdapter.getItems(owner).get(position)).image.length() > 0) {
                    // The authority is the package name plus a fixed suffix and must match a
                    // FileProvider declared for this app. If it does not, getUriForFile throws,
                    // imageUri stays null and the text-only branch runs.
                    String authority = HistoryAdapter.getActivity(owner).getApplicationContext().getPackageName() + ".com.findmycar.locatorapp.provider";
                    imageUri = FileProvider.getUriForFile(HistoryAdapter.getActivity(owner).getApplicationContext(), authority, new File(((LocationDto) HistoryAdapter.getItems(owner).get(position)).image));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                StringBuilder mapLinkBuilder = new StringBuilder();
                mapLinkBuilder.append("http://maps.google.co.in/maps?q=");
                // For example, latitude 12.5 and longitude 77.25 make the query end in
                // q=12.5,77.25.
                mapLinkBuilder.append(((LocationDto) HistoryAdapter.getItems(owner).get(position)).latitude);
                mapLinkBuilder.append(",");
                mapLinkBuilder.append(((LocationDto) HistoryAdapter.getItems(owner).get(position)).longitude);
                String mapLink = mapLinkBuilder.toString();
                StringBuilder shareText = new StringBuilder();
                shareText.append(((LocationDto) HistoryAdapter.getItems(owner).get(position)).title);
                shareText.append("\n\n");
                shareText.append(((LocationDto) HistoryAdapter.getItems(owner).get(position)).address);
                shareText.append("\n\n");
                shareText.append(TransportUtils.formatDateTime(((LocationDto) HistoryAdapter.getItems(owner).get(position)).dateTime));
                shareText.append("\n\n");
                shareText.append(mapLink);
                if (imageUri != null) {
                    Intent waIntent = new Intent();
                    waIntent.setAction("android.intent.action.SEND");
                    waIntent.setPackage("com.whatsapp");
                    // Only this branch trims the text; the text-only branch encodes it untrimmed.
                    waIntent.putExtra("android.intent.extra.TEXT", shareText.toString().trim());
                    waIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    waIntent.setType("image/*");
                    // This grant lets the receiving app open the content URI, which it could not
                    // read otherwise.
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // The chooser wraps an intent already limited to one package, so it lists
                        // only that package's matching activities.
                        HistoryAdapter.getActivity(owner).startActivity(Intent.createChooser(waIntent, "Share with"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        System.out.println("x-----Exception-----2------" + position + "---  " + e2);
                    }
                } else {
                    PackageManager pm = HistoryAdapter.getActivity(owner).getPackageManager();
                    Intent viewOnly = new Intent("android.intent.action.VIEW");
                    // URLEncoder uses form encoding, so spaces become + and each newline becomes
                    // %0A, keeping the blank lines between parts.
                    String waUrl = "https://api.whatsapp.com/send?text=" + URLEncoder.encode(shareText.toString(), "UTF-8");
                    viewOnly.setPackage("com.whatsapp");
                    viewOnly.setData(Uri.parse(waUrl));
                    // Starts only if that package can handle the URL; otherwise the tap ends with
                    // no message.
                    if (viewOnly.resolveActivity(pm) != null) {
                        HistoryAdapter.getActivity(owner).startActivity(viewOnly);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                System.out.println("x-----Exception-----5----" + position + "-----  " + e3);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            System.out.println("x-----Exception-----5----" + position + "-----  " + e4);
        }
    }
}
