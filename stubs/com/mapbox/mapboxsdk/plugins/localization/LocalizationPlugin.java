// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.plugins.localization;

import androidx.annotation.NonNull;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import java.util.Locale;

/** Keeps the language the map's labels are asked to show in. */
public final class LocalizationPlugin {
    private Locale locale = Locale.getDefault();

    public LocalizationPlugin(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap, @NonNull Style style) {
    }

    public void matchMapLanguageWithDeviceDefault() {
        locale = Locale.getDefault();
    }

    @NonNull
    public Locale getLocale() {
        return locale;
    }
}
