package b.g.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for the support library's notification builder: collects the settings and builds a platform Notification. */
public class h {

    /** Callers set N.icon, the small icon. */
    public Notification N = new Notification();
    /** Content intent. */
    public PendingIntent f;
    /** Group key, and whether this is the group summary. */
    public String u;
    public boolean v;
    /** Colour. */
    public int C;
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private int defaults;
    private j style;
    private Uri sound;
    private boolean autoCancel;
    private Bitmap largeIcon;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public h c(CharSequence title) {
        this.title = a(title);
        return this;
    }

    public h b(CharSequence text) {
        this.text = a(text);
        return this;
    }

    public h a(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public h a(j style) {
        this.style = style;
        return this;
    }

    public h a(Uri sound) {
        this.sound = sound;
        return this;
    }

    public h a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public h a(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = channelId != null
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(N.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(defaults)
                .setSound(sound)
                .setAutoCancel(autoCancel)
                .setLargeIcon(largeIcon)
                .setContentIntent(f)
                .setGroup(u)
                .setGroupSummary(v)
                .setColor(C);
        if (style instanceof i) {
            Notification.InboxStyle inbox = new Notification.InboxStyle().setBigContentTitle(style.b);
            if (style.d) {
                inbox.setSummaryText(style.c);
            }
            for (CharSequence line : ((i) style).e) {
                inbox.addLine(line);
            }
            builder.setStyle(inbox);
        }
        return builder.build();
    }

    /** Limits a text to 5120 chars. */
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
