/*
 * Abstract binding for the debug tool fragment layout, holding six switches and two text fields.
 * The switches cover the map scale view, the arcore debug tool, enforced HTTP, enforced app
 * version, the ab test alert and enforced host; the two text fields are version and host. inflate
 * and bind always build a FragmentDebugToolBinding, whose constructor runs this one. The
 * data-binding callbacks are left for that subclass to implement.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_debug_tool; FragmentDebugToolBinding is its implementation. */
public abstract class DebugToolBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat showMapScaleView;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat arcoreDebugTool;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enforceHttp;
    @NonNull
    public final android.widget.EditText version;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enforceAppVersion;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat showAbTestAlert;
    @NonNull
    public final android.widget.EditText host;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enforceHost;

    /**
     * All eight lookups run against root, each giving null for an absent id. No setRootTag call
     * happens in this constructor.
     */
    protected DebugToolBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.showMapScaleView = root.findViewById(R.id.show_map_scale_view);
        this.arcoreDebugTool = root.findViewById(R.id.arcore_debug_tool);
        this.enforceHttp = root.findViewById(R.id.enforce_http);
        this.version = root.findViewById(R.id.version);
        this.enforceAppVersion = root.findViewById(R.id.enforce_app_version);
        this.showAbTestAlert = root.findViewById(R.id.show_ab_test_alert);
        this.host = root.findViewById(R.id.host);
        this.enforceHost = root.findViewById(R.id.enforce_host);
    }

    @NonNull
    public static DebugToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the fragment's root view for bind. When
        // attachToParent is true, addView follows and parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_debug_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugToolBinding bind(@NonNull View view) {
        return new FragmentDebugToolBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
