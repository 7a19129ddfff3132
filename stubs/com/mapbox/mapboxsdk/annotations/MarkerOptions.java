// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.annotations;

import androidx.annotation.NonNull;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private Icon icon;
    private String title;

    @NonNull
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @NonNull
    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    @NonNull
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public Marker getMarker() {
        return new Marker(position, icon, title);
    }
}
