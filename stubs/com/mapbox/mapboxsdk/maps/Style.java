// Stand-in for the old Mapbox Maps SDK for Android (com.mapbox.mapboxsdk, before v10), which no
// registry here serves: only the members the older trip screens call. A renderer without drawing:
// the map is handed out at once and the style keeps the sources, layers and images given to it.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(@Nullable String uri) {
        this.uri = uri;
    }

    @Nullable
    public String getUri() {
        return uri;
    }

    public void addSource(@NonNull Source source) {
        sources.put(source.getId(), source);
    }

    @Nullable
    public Source getSource(@NonNull String id) {
        return sources.get(id);
    }

    public boolean removeSource(@NonNull String id) {
        return sources.remove(id) != null;
    }

    public void addLayer(@NonNull Layer layer) {
        layers.add(layer);
    }

    /** Puts the layer at the index, or on top when the style has fewer layers. */
    public void addLayerAt(@NonNull Layer layer, int index) {
        layers.add(Math.min(Math.max(index, 0), layers.size()), layer);
    }

    @Nullable
    public Layer getLayer(@NonNull String id) {
        for (Layer layer : layers) {
            if (id.equals(layer.getId())) return layer;
        }
        return null;
    }

    public boolean removeLayer(@NonNull String id) {
        Layer layer = getLayer(id);
        return layer != null && layers.remove(layer);
    }

    public void addImage(@NonNull String name, @NonNull Bitmap image) {
        images.put(name, image);
    }

    @Nullable
    public Bitmap getImage(@NonNull String name) {
        return images.get(name);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    public static class Builder {
        @Nullable
        private String uri;

        @NonNull
        public Builder fromUri(@NonNull String uri) {
            this.uri = uri;
            return this;
        }

        @NonNull
        Style build() {
            return new Style(uri);
        }
    }
}
