package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/** Stand-in for AndroidX's NotificationCompat: a builder that collects the settings and builds a platform Notification, and the inbox style. */
public class NotificationCompat {

    public static class Builder {

        /** Callers set mNotification.icon, the small icon. */
        public Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        /** Group key, and whether this is the group summary. */
        public String mGroupKey;
        public boolean mGroupSummary;
        public int mColor;
        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private int defaults;
        private Style style;
        private Uri sound;
        private boolean autoCancel;
        private Bitmap largeIcon;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = limitCharSequenceLength(text);
            return this;
        }

        public Builder setDefaults(int defaults) {
            this.defaults = defaults;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = channelId != null
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            // Only icon is read from mNotification here. AndroidX also keeps when, sound, defaults
            // and flags there and builds from them.
            builder.setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setDefaults(defaults)
                    .setSound(sound)
                    .setAutoCancel(autoCancel)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(mContentIntent)
                    .setGroup(mGroupKey)
                    .setGroupSummary(mGroupSummary)
                    .setColor(mColor);
            // Only InboxStyle is applied, and any other Style subclass is dropped. AndroidX
            // applies each style it is given.
            if (style instanceof InboxStyle) {
                Notification.InboxStyle inbox = new Notification.InboxStyle().setBigContentTitle(style.mBigContentTitle);
                if (style.mSummaryTextSet) {
                    inbox.setSummaryText(style.mSummaryText);
                }
                for (CharSequence line : ((InboxStyle) style).mTexts) {
                    inbox.addLine(line);
                }
                builder.setStyle(inbox);
            }
            return builder.build();
        }

        /** Limits a text to 5120 chars. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }
    }

    /** The style base: big title and summary text. */
    public abstract static class Style {
        public CharSequence mBigContentTitle;
        /** Summary text, shown when mSummaryTextSet is set. */
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;
    }

    /** The inbox style: a list of lines. */
    public static class InboxStyle extends Style {
        public ArrayList<CharSequence> mTexts = new ArrayList<>();
    }
}
