/*
 * Shows a title and a start and end time in the pass time range layout. The constructor finds five
 * views by id. setTitle, setStartTime and setEndTime each store the string and write it to its
 * text view at once, and the getters return the stored string. titleContainer and changeStart are
 * exposed for callers to use directly, since nothing here touches them.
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

/** Binding of layout/layout_pass_time_range. */
public class LayoutPassTimeRangeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout titleContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView changeStart;
    @NonNull
    public final android.widget.TextView startTimeText;
    @NonNull
    public final android.widget.TextView endTimeText;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mStartTime;
    @Nullable
    protected String mEndTime;

    public LayoutPassTimeRangeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Every id must exist in layout_pass_time_range; a missing one leaves its field null.
        this.titleContainer = root.findViewById(R.id.title_container);
        this.titleText = root.findViewById(R.id.title_text);
        this.changeStart = root.findViewById(R.id.change_start);
        this.startTimeText = root.findViewById(R.id.start_time_text);
        this.endTimeText = root.findViewById(R.id.end_time_text);
        setRootTag(root);
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        // A null title reaches setText as null, which TextView shows as empty text.
        titleText.setText(title);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setStartTime(@Nullable String startTime) {
        this.mStartTime = startTime;
        startTimeText.setText(startTime);
    }

    @Nullable
    public String getStartTime() {
        return mStartTime;
    }

    public void setEndTime(@Nullable String endTime) {
        this.mEndTime = endTime;
        endTimeText.setText(endTime);
    }

    @Nullable
    public String getEndTime() {
        return mEndTime;
    }

    @NonNull
    public static LayoutPassTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPassTimeRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for layout params but is not attached. With
        // attachToParent it is added afterwards, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_pass_time_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPassTimeRangeBinding bind(@NonNull View view) {
        return new LayoutPassTimeRangeBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Always false because the setters apply immediately, so there is never pending work.
     */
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
