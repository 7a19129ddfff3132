// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.geometry;

import androidx.annotation.NonNull;

public class LatLngBounds {
    public final double latitudeNorth;
    public final double longitudeEast;
    public final double latitudeSouth;
    public final double longitudeWest;

    private LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    @NonNull
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    @NonNull
    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }
}
