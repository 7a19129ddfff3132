package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link PhotoItemViewBinding}, built by DataBinderMapperImpl for layout/view_photo. */
public class ViewPhotoBinding extends PhotoItemViewBinding {

    public ViewPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
