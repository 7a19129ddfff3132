/*
 * Binds BaseTakingPhotoActivity's camera preview into cameraView and routes clicks on the
 * camera-access view to onEnableCameraAccessClicked. The class is left open so that bindings for
 * subclass activities can extend it.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

/**
 * Not final, unlike the other bindings shown, so a subclass binding can add its own views on top
 * of these.
 */
public class BaseTakingPhotoActivity_ViewBinding implements Unbinder {
  private BaseTakingPhotoActivity target;

  private View enableCameraButton;

  @UiThread
  public BaseTakingPhotoActivity_ViewBinding(BaseTakingPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The view must be a CameraX PreviewView; a view of another type under this id fails the bind.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraView'", PreviewView.class);
    view = Utils.findRequiredView(source, R.id.camera_access, "method 'onEnableCameraAccessClicked'");
    enableCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableCameraAccessClicked();
      }
    });
  }

  /**
   * CallSuper requires an overriding unbind to call this one, or cameraView and the camera-access
   * listener stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    BaseTakingPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;

    enableCameraButton.setOnClickListener(null);
    enableCameraButton = null;
  }
}
