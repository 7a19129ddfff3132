// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.annotations;

import androidx.annotation.Nullable;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    @Nullable
    private final LatLng position;
    @Nullable
    private final Icon icon;
    @Nullable
    private final String title;

    Marker(@Nullable LatLng position, @Nullable Icon icon, @Nullable String title) {
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    @Nullable
    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public Icon getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
