/*
 * Wraps an inflated card-photo layout and gives callers its hint text view and card image view,
 * both looked up once by id in the constructor. Both inflate overloads inflate the layout and pass
 * the root to bind, which always builds the FragmentTakeCardPhotoBinding subclass with the
 * library's default binding component.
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

/** Binding of layout/fragment_take_card_photo; FragmentTakeCardPhotoBinding is its implementation. */
public abstract class TakeCardPhotoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.ImageView ivReversalCard;

    protected TakeCardPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The zero tells the base class that this binding observes no fields. Each id below must
        // exist in the layout, because findViewById returns null for a missing one.
        super(component, root, 0);
        this.tvHint = root.findViewById(R.id.tv_hint);
        this.ivReversalCard = root.findViewById(R.id.iv_reversal_card);
    }

    @NonNull
    public static TakeCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakeCardPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when a parent is given, so the inflater can still
        // build layout params for that parent. Attachment is then done by hand, which means
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_take_card_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeCardPhotoBinding bind(@NonNull View view) {
        return new FragmentTakeCardPhotoBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
