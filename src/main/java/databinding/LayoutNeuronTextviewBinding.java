package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link NeuronTextviewBinding}, built by DataBinderMapperImpl for layout/layout_neuron_textview. */
public class LayoutNeuronTextviewBinding extends NeuronTextviewBinding {

    public LayoutNeuronTextviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
