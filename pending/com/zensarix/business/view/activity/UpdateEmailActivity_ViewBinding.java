/*
 * Binds an UpdateEmailActivity to its layout. Six views are stored in the activity's fields, the
 * email EditText forwards every text change to onEmailChanged, and the next button forwards
 * debounced clicks to onNextBtnClicked. The TextWatcher and the email view are kept in this object
 * because unbind must remove the same watcher instance it added. unbind nulls the activity fields
 * first, then detaches the watcher and the click listener, and it throws if run twice.
 */
package com.zensarix.business.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RegisterProgressView;

public final class UpdateEmailActivity_ViewBinding implements Unbinder {
  private UpdateEmailActivity target;

  private View emailView;

  /**
   * Kept so that removeTextChangedListener in unbind gets this exact instance; a new watcher would
   * not match, and the old one would stay attached.
   */
  private TextWatcher emailTextWatcher;

  private View nextBtnView;

  @UiThread
  public UpdateEmailActivity_ViewBinding(final UpdateEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvalidEmail = Utils.findRequiredViewAsType(source, R.id.tv_invalid_email, "field 'tvInvalidEmail'", TextView.class);
    // One lookup serves both the etEmail field and the watcher; castView then requires the view to
    // be an EditText.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onEmailChanged'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    emailView = view;
    // Only onTextChanged does any work, and it passes the full current text: typing "a@b" one key
    // at a time delivers "a", "a@" and then "a@b". The before and after callbacks are empty.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_email_next, "field 'nextBtn' and method 'onNextBtnClicked'");
    target.nextBtn = Utils.castView(view, R.id.tv_email_next, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvEnterEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_email, "field 'tvEnterEmailTitle'", TextView.class);
    // The view must be a RegisterProgressView; any other widget type under register_progress_view
    // throws at bind time.
    target.registerProgressView = Utils.findRequiredViewAsType(source, R.id.register_progress_view, "field 'registerProgressView'", RegisterProgressView.class);
  }

  @Override
  public void unbind() {
    // The activity is kept in a local so its six fields can be cleared after this.target is
    // nulled.
    UpdateEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvalidEmail = null;
    target.etEmail = null;
    target.nextBtn = null;
    target.tvDesc = null;
    target.tvEnterEmailTitle = null;
    target.registerProgressView = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // The reference is dropped only after the removal above; without that removal the watcher
    // would stay on the EditText and keep calling the unbound activity.
    emailTextWatcher = null;
    emailView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
