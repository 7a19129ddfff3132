/*
 * Holds direct references to the nine views of the OTP verification layout, found once under a
 * caller-supplied root. Screen code can then fill the number, countdown and resend text and read
 * the code entry without repeated lookups. Instances come from bind on an inflated view. The
 * layout has no binding variables, so every data-binding callback is a no-op and setVariable turns
 * down each id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RegisterProgressView;
import com.zensarix.business.view.uikit.VerificationCodeView;

/** Binding of layout/activity_verify_otp. */
public class ActivityVerifyOtpBinding extends ViewDataBinding {
    @NonNull
    public final RegisterProgressView registerProgressView;
    @NonNull
    public final TextView verifyMobileNumber;
    @NonNull
    public final TextView codeSentText;
    @NonNull
    public final VerificationCodeView otpView;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView resend;
    @NonNull
    public final LinearLayout otpAutoFillView;
    @NonNull
    public final TextView autoFillCodeText;
    @NonNull
    public final ImageView ivCloseOtp;

    /**
     * Looks up each view under root by id, and a missing id leaves that field null. The zero
     * passed to super means no observable fields are tracked, and setRootTag links root to this
     * binding after the lookups.
     */
    public ActivityVerifyOtpBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.registerProgressView = root.findViewById(R.id.register_progress_view);
        this.verifyMobileNumber = root.findViewById(R.id.verify_mobile_number);
        this.codeSentText = root.findViewById(R.id.code_sent_text);
        this.otpView = root.findViewById(R.id.otp_view);
        this.countdownText = root.findViewById(R.id.countdown_text);
        this.resend = root.findViewById(R.id.resend);
        this.otpAutoFillView = root.findViewById(R.id.otp_auto_fill_view);
        this.autoFillCodeText = root.findViewById(R.id.auto_fill_code_text);
        this.ivCloseOtp = root.findViewById(R.id.iv_close_otp);
        setRootTag(root);
    }

    @NonNull
    public static ActivityVerifyOtpBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which stays null unless one was set.
        return new ActivityVerifyOtpBinding(DataBindingUtil.getDefaultComponent(), view);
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
