/*
 * A concrete binding of the account-deletion layout with no variables. The constructor looks up
 * each view under root and tags root with this binding. bind builds the binding straight from a
 * view, and the ViewDataBinding hooks are empty because nothing is bound.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronTextarea;

/** Binding of layout/activity_account_deletion. */
public class ActivityAccountDeletionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView question;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView quizzesTitle;
    @NonNull
    public final RadioGroup quizzes;
    @NonNull
    public final NeuronTextarea commentInput;
    @NonNull
    public final Button submit;

    public ActivityAccountDeletionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.back = root.findViewById(R.id.back);
        this.question = root.findViewById(R.id.question);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.quizzesTitle = root.findViewById(R.id.quizzes_title);
        this.quizzes = root.findViewById(R.id.quizzes);
        this.commentInput = root.findViewById(R.id.comment_input);
        this.submit = root.findViewById(R.id.submit);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view later.
        setRootTag(root);
    }

    @NonNull
    public static ActivityAccountDeletionBinding bind(View view) {
        // Builds a new binding over any view given; nothing checks that the view came from this
        // layout.
        return new ActivityAccountDeletionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables there is never work waiting for executeBindings.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that no variable with this id exists here.
        return false;
    }
}
