/*
 * Binds one deletion-reason row whose root is itself a radio button. setLabel stores the label and
 * also writes it to the button, and getLabel returns the stored copy. inflate and bind only build
 * the binding around item_deletion_quiz.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_deletion_quiz: one reason row, a radio button showing {@code label}. */
public class ItemDeletionQuizBinding extends ViewDataBinding {
    @Nullable
    protected String mLabel;

    public ItemDeletionQuizBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        ((RadioButton) getRoot()).setText(label);
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    @NonNull
    public static ItemDeletionQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true with a null root throws at addView.
        View view = inflater.inflate(R.layout.item_deletion_quiz, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDeletionQuizBinding bind(View view) {
        return new ItemDeletionQuizBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so setLabel is the only way to set the label.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
