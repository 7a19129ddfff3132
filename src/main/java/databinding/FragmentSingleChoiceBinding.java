package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link SingleChoiceBinding}, built by DataBinderMapperImpl for layout/fragment_single_choice. */
public class FragmentSingleChoiceBinding extends SingleChoiceBinding {

    public FragmentSingleChoiceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
