/*
 * Abstract binding for the debug BLE fragment layout. It holds the QR code entry, the vehicle info
 * text and two recycler views, one for commands and one for log lines. Static inflate and bind
 * always produce a FragmentDebugBleBinding, which has to supply the data-binding callbacks this
 * class leaves abstract.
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

/** Binding of layout/fragment_debug_ble; FragmentDebugBleBinding is its implementation. */
public abstract class DebugBleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText qrCode;
    @NonNull
    public final android.widget.TextView vehicleInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commandContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView logList;

    /**
     * Finds the four views under root, giving null for any missing id. No setRootTag call happens
     * in this constructor.
     */
    protected DebugBleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.qrCode = root.findViewById(R.id.qr_code);
        this.vehicleInfo = root.findViewById(R.id.vehicle_info);
        this.commandContainer = root.findViewById(R.id.command_container);
        this.logList = root.findViewById(R.id.log_list);
    }

    @NonNull
    public static DebugBleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the fragment's root view. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_debug_ble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugBleBinding bind(@NonNull View view) {
        return new FragmentDebugBleBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
