// Stand-in for the old support library (android.support.v4.app), whose lifecycle dependencies aren't served and which
// clashes with androidx: androidx NotificationCompat (its constants are inherited) and its Builder.
package android.support.v4.app;

import android.content.Context;

public class NotificationCompat extends androidx.core.app.NotificationCompat {

    public static class Builder extends androidx.core.app.NotificationCompat.Builder {

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
