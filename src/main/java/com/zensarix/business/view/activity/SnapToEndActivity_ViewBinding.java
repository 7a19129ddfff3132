/*
 * Binds a SnapToEndActivity on top of BaseTakingPhotoActivity_ViewBinding, which binds first
 * through super. It stores nine views in the activity's fields and routes debounced clicks from
 * six views to the activity's handlers; four of those six are also stored fields. unbind clears
 * this class's state first and calls super.unbind last, so the base binding is torn down after the
 * subclass part.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class SnapToEndActivity_ViewBinding extends BaseTakingPhotoActivity_ViewBinding {
  /**
   * This reference is typed as SnapToEndActivity so the fields and handlers below can be reached
   * without casts. It is cleared in unbind apart from the base binding.
   */
  private SnapToEndActivity target;

  private View skipSnapView;

  private View snapPhotoView;

  private View flashView;

  private View howToParkView;

  private View caParkImageView;

  private View closeBannerView;

  @UiThread
  public SnapToEndActivity_ViewBinding(final SnapToEndActivity target, View source) {
    // The base binding runs first, so a missing required view there throws before any lookup here
    // happens.
    super(target, source);

    this.target = target;

    // Both views are kept as plain Views with no type check; any widget with these ids is
    // accepted.
    target.rootSnapToEndView = Utils.findRequiredView(source, R.id.root_snap_to_end_view, "field 'rootSnapToEndView'");
    target.takeScooterPhotoBanner = Utils.findRequiredView(source, R.id.banner_take_scooter_photo, "field 'takeScooterPhotoBanner'");
    View view;
    // btnSkipSnap is also stored untyped, while skipSnapView keeps a second reference so unbind
    // can detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_skip_snap, "field 'btnSkipSnap' and method 'onSkipSnapClicked'");
    target.btnSkipSnap = view;
    skipSnapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipSnapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_snap_photo, "field 'btnSnapPhoto' and method 'onSnapPhotoClicked'");
    target.btnSnapPhoto = view;
    snapPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSnapPhotoClicked();
      }
    });
    // ivPreview must be an ImageView, or the binding throws.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onFlashClicked'");
    // btnFlash must be an ImageView, and btnHowToPark below must be a TextView; castView throws on
    // any other type.
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_how_to_park, "field 'btnHowToPark' and method 'onHowToParkClicked'");
    target.btnHowToPark = Utils.castView(view, R.id.btn_how_to_park, "field 'btnHowToPark'", TextView.class);
    howToParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToParkClicked();
      }
    });
    target.txSnapToEndMsgPart2 = Utils.findRequiredViewAsType(source, R.id.tv_snap_to_end_msg_part2, "field 'txSnapToEndMsgPart2'", TextView.class);
    target.txSnapToEndMsgPart1 = Utils.findRequiredViewAsType(source, R.id.tv_snap_to_end_msg_part1, "field 'txSnapToEndMsgPart1'", TextView.class);
    // ivCAParkImage and iv_close are wired for clicks but never stored in the activity, so only
    // this binding holds references to them.
    view = Utils.findRequiredView(source, R.id.ivCAParkImage, "method 'onCAParkingImageClicked'");
    caParkImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCAParkingImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseBannerClicked'");
    closeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBannerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the nine fields can be cleared after this.target is nulled.
    SnapToEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootSnapToEndView = null;
    target.takeScooterPhotoBanner = null;
    target.btnSkipSnap = null;
    target.btnSnapPhoto = null;
    target.ivPreview = null;
    target.btnFlash = null;
    target.btnHowToPark = null;
    target.txSnapToEndMsgPart2 = null;
    target.txSnapToEndMsgPart1 = null;

    // Each of the six clicked views has its listener removed, including the two the activity never
    // held.
    skipSnapView.setOnClickListener(null);
    skipSnapView = null;
    snapPhotoView.setOnClickListener(null);
    snapPhotoView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    howToParkView.setOnClickListener(null);
    howToParkView = null;
    caParkImageView.setOnClickListener(null);
    caParkImageView = null;
    closeBannerView.setOnClickListener(null);
    closeBannerView = null;

    // Called last. This class's guard has already run, so a second unbind throws above before it
    // reaches the base.
    super.unbind();
  }
}
