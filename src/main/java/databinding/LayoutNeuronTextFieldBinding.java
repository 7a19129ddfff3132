package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link NeuronTextFieldBinding}, built by DataBinderMapperImpl for layout/layout_neuron_text_field. */
public class LayoutNeuronTextFieldBinding extends NeuronTextFieldBinding {

    public LayoutNeuronTextFieldBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
