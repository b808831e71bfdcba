package android.support.v4.a;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder, under the name MusicService calls:
 * a(int) sets the small icon, a(CharSequence) the title and a() builds, all handed on to
 * android.app.Notification.Builder.
 */
public class h {

    private final Notification.Builder builder;

    public h(Context context) {
        builder = new Notification.Builder(context);
    }

    public h a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public h a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
