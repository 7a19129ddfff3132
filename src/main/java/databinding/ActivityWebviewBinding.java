/*
 * Wraps the web view layout, keeping the progress bar and web view found under an inflated root so
 * screen code can drive them through fields. Only bind is offered, so inflation happens elsewhere.
 * With no binding variables, every data-binding override is inert.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_webview. */
public class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    /**
     * Each lookup is null if root lacks the id. setRootTag comes after the lookups and attaches
     * this binding to root.
     */
    public ActivityWebviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(View view) {
        return new ActivityWebviewBinding(DataBindingUtil.getDefaultComponent(), view);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
