// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class IconFactory {
    private final Context context;

    private IconFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static synchronized IconFactory getInstance(@NonNull Context context) {
        return new IconFactory(context);
    }

    @NonNull
    public Icon fromResource(@DrawableRes int resourceId) {
        return new Icon(BitmapFactory.decodeResource(context.getResources(), resourceId));
    }
}
