// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.Nullable;
import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    @Nullable
    private FeatureCollection features;

    public GeoJsonSource(String id, @Nullable FeatureCollection features) {
        super(id);
        this.features = features;
    }

    public void setGeoJson(@Nullable FeatureCollection features) {
        this.features = features;
    }

    @Nullable
    public FeatureCollection getFeatures() {
        return features;
    }
}
