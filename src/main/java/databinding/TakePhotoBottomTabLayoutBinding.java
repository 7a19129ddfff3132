/*
 * Exposes the left, centre and right text views of an inflated tab layout, each found by id once
 * in the constructor. The one-argument inflate forwards with no parent and no attachment, and bind
 * always returns the ViewTakePhotoBottomTabLayoutBinding subclass built on the default binding
 * component.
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

/** Binding of layout/view_take_photo_bottom_tab_layout; ViewTakePhotoBottomTabLayoutBinding is its implementation. */
public abstract class TakePhotoBottomTabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvCenter;
    @NonNull
    public final android.widget.TextView tvRight;

    protected TakePhotoBottomTabLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The zero is the observed-field count, so the base class tracks nothing for this binding.
        super(component, root, 0);
        this.tvLeft = root.findViewById(R.id.tv_left);
        this.tvCenter = root.findViewById(R.id.tv_center);
        this.tvRight = root.findViewById(R.id.tv_right);
    }

    @NonNull
    public static TakePhotoBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakePhotoBottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards means attachToParent true needs a non-null
        // parent, or addView throws a NullPointerException. With false the caller gets an
        // unattached root.
        View root = inflater.inflate(R.layout.view_take_photo_bottom_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakePhotoBottomTabLayoutBinding bind(@NonNull View view) {
        return new ViewTakePhotoBottomTabLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
