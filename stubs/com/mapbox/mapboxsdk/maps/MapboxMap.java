// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    @Nullable
    private Style style;
    @Nullable
    private CameraUpdate camera;

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    @NonNull
    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    @NonNull
    public List<Marker> getMarkers() {
        return markers;
    }

    public void animateCamera(@NonNull CameraUpdate update) {
        camera = update;
    }

    @Nullable
    public CameraUpdate getCameraUpdate() {
        return camera;
    }

    public void setStyle(@NonNull String uri, @NonNull Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    /** The style counts as loaded at once. */
    public void setStyle(@NonNull Style.Builder builder, @NonNull Style.OnStyleLoaded callback) {
        style = builder.build();
        callback.onStyleLoaded(style);
    }

    @Nullable
    public Style getStyle() {
        return style;
    }
}
