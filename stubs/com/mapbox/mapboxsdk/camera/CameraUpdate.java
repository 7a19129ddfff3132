// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.Nullable;
import com.mapbox.mapboxsdk.geometry.LatLng;

/** Where the camera is asked to go: a target with a zoom, or bounds with padding. */
public final class CameraUpdate {
    @Nullable
    public final LatLng target;
    public final double zoom;
    public final int padding;

    CameraUpdate(@Nullable LatLng target, double zoom, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.padding = padding;
    }
}
