// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
