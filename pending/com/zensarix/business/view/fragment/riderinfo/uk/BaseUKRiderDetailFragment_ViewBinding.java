/*
 * Binds the rider detail fragment to its layout. The constructor looks up three check boxes and
 * five text fields by resource id and attaches listeners that forward every change to the
 * fragment; unbind detaches them again. A check box change calls onValidDriverLicenseClicked and a
 * text edit calls onInputChanged, and neither call carries an argument, so the fragment must read
 * the views' state itself. Each looked-up view and each text watcher is kept in its own field,
 * because unbind needs those same objects to detach them. The constructor must run before unbind,
 * and unbind can run only once.
 */
package com.zensarix.business.view.fragment.riderinfo.uk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

/**
 * The class is not final and unbind is marked CallSuper, so a subclass that overrides unbind must
 * call this one or the listeners stay attached.
 */
public class BaseUKRiderDetailFragment_ViewBinding implements Unbinder {
  private BaseUKRiderDetailFragment target;

  private View cbMinAgeConfirm;

  /**
   * The watcher fields hold the exact instances added in the constructor.
   * removeTextChangedListener matches by instance, so a freshly created watcher could not be
   * removed.
   */
  private TextWatcher surNameWatcher;

  private View etSurNameView;

  private TextWatcher firstNameWatcher;

  private View etFirstNameView;

  private TextWatcher licenceNumWatcher;

  private View etLicenceNumView;

  private TextWatcher insuranceEmailWatcher;

  private View etInsuranceEmailView;

  private TextWatcher driverPhoneWatcher;

  private View etDriverPhoneView;

  private View cbConfirmUserInfo;

  private View cbConfirmInsurance;

  /**
   * A missing id makes findRequiredView throw, naming the id and the method given in the
   * description string, so the layout must contain all eight views. The casts to CompoundButton
   * and TextView also throw if a view has another type.
   */
  @UiThread
  public BaseUKRiderDetailFragment_ViewBinding(final BaseUKRiderDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The checked state is ignored, and checking or unchecking any of the three boxes makes the
    // same call. The handler must therefore inspect the boxes itself to learn which one changed
    // and how.
    cbMinAgeConfirm=view=Utils.findRequiredView(source,R.id.cbMinAgeConfirm,"method 'onValidDriverLicenseClicked'");((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){@Override public void onCheckedChanged(CompoundButton button,boolean isChecked){
        target.onValidDriverLicenseClicked();}});
    cbConfirmUserInfo=view=Utils.findRequiredView(source,R.id.cbConfirmUserInfo,"method 'onValidDriverLicenseClicked'");((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){@Override public void onCheckedChanged(CompoundButton button,boolean isChecked){
        target.onValidDriverLicenseClicked();}});
    cbConfirmInsurance=view=Utils.findRequiredView(source,R.id.cbConfirmInsurance,"method 'onValidDriverLicenseClicked'");((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){@Override public void onCheckedChanged(CompoundButton button,boolean isChecked){
        target.onValidDriverLicenseClicked();}});
    // Only onTextChanged forwards; the other two callbacks are empty. It fires on every edit,
    // including text set from code, so typing five characters makes five onInputChanged calls.
    etSurNameView=view=Utils.findRequiredView(source,R.id.etUKDriverLicenseSurName,"method 'onInputChanged'");surNameWatcher=new TextWatcher(){@Override public void onTextChanged(CharSequence s,int start,int before,int count){
        target.onInputChanged();}@Override public void beforeTextChanged(CharSequence s,int start,int count,int after){
        }@Override public void afterTextChanged(Editable s){
    }};((TextView)view).addTextChangedListener(surNameWatcher);
    etFirstNameView=view=Utils.findRequiredView(source,R.id.etUKDriverLicenseFirstName,"method 'onInputChanged'");firstNameWatcher=new TextWatcher(){@Override public void onTextChanged(CharSequence s,int start,int before,int count){
        target.onInputChanged();}@Override public void beforeTextChanged(CharSequence s,int start,int count,int after){
        }@Override public void afterTextChanged(Editable s){
    }};((TextView)view).addTextChangedListener(firstNameWatcher);
    etLicenceNumView=view=Utils.findRequiredView(source,R.id.etDriverLicenceNum,"method 'onInputChanged'");licenceNumWatcher=new TextWatcher(){@Override public void onTextChanged(CharSequence s,int start,int before,int count){
        target.onInputChanged();}@Override public void beforeTextChanged(CharSequence s,int start,int count,int after){
        }@Override public void afterTextChanged(Editable s){
    }};((TextView)view).addTextChangedListener(licenceNumWatcher);
    etInsuranceEmailView=view=Utils.findRequiredView(source,R.id.etInsuranceEmail,"method 'onInputChanged'");insuranceEmailWatcher=new TextWatcher(){@Override public void onTextChanged(CharSequence s,int start,int before,int count){
        target.onInputChanged();}@Override public void beforeTextChanged(CharSequence s,int start,int count,int after){
        }@Override public void afterTextChanged(Editable s){
    }};((TextView)view).addTextChangedListener(insuranceEmailWatcher);
    etDriverPhoneView=view=Utils.findRequiredView(source,R.id.etDriverPhone,"method 'onInputChanged'");driverPhoneWatcher=new TextWatcher(){@Override public void onTextChanged(CharSequence s,int start,int before,int count){
        target.onInputChanged();}@Override public void beforeTextChanged(CharSequence s,int start,int count,int after){
        }@Override public void afterTextChanged(Editable s){
    }};((TextView)view).addTextChangedListener(driverPhoneWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of removing the listeners twice. target is cleared
    // before the listeners are detached, which drops the reference to the fragment; none of the
    // fragment's own fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton)cbMinAgeConfirm).setOnCheckedChangeListener(null);
    cbMinAgeConfirm = null;
    ((CompoundButton)cbConfirmUserInfo).setOnCheckedChangeListener(null);
    cbConfirmUserInfo = null;
    ((CompoundButton)cbConfirmInsurance).setOnCheckedChangeListener(null);
    cbConfirmInsurance = null;
    ((TextView)etSurNameView).removeTextChangedListener(surNameWatcher);
    surNameWatcher = null;
    etSurNameView = null;
    ((TextView)etFirstNameView).removeTextChangedListener(firstNameWatcher);
    firstNameWatcher = null;
    etFirstNameView = null;
    ((TextView)etLicenceNumView).removeTextChangedListener(licenceNumWatcher);
    licenceNumWatcher = null;
    etLicenceNumView = null;
    ((TextView)etInsuranceEmailView).removeTextChangedListener(insuranceEmailWatcher);
    insuranceEmailWatcher = null;
    etInsuranceEmailView = null;
    ((TextView)etDriverPhoneView).removeTextChangedListener(driverPhoneWatcher);
    driverPhoneWatcher = null;
    etDriverPhoneView = null;
  }
}
