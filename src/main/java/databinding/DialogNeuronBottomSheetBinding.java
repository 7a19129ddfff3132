/*
 * Declares the cover image, title, description and the confirm and cancel buttons of the
 * dialog_neuron_bottom_sheet layout, resolved by id in the protected constructor. The static bind
 * constructs DialogNeuronBottomSheetBindingImpl directly instead of asking the library's mapper.
 * No inflate method is offered here, so callers inflate the layout themselves and then bind its
 * root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_neuron_bottom_sheet; DialogNeuronBottomSheetBindingImpl is its implementation. */
public abstract class DialogNeuronBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button confirm;
    @NonNull
    public final Button cancel;

    protected DialogNeuronBottomSheetBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cover = root.findViewById(R.id.cover);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.confirm = root.findViewById(R.id.confirm);
        this.cancel = root.findViewById(R.id.cancel);
    }

    @NonNull
    public static DialogNeuronBottomSheetBinding bind(View view) {
        // Skips the library mapper, so view must be the root of this layout; an id it lacks leaves
        // that field null.
        return new DialogNeuronBottomSheetBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
