/*
 * An image view base class that gets its dependencies from a Hilt view component while it is being
 * constructed. Each of the three constructors calls inject() right after the superclass
 * constructor. inject() obtains the component through a ViewComponentManager that is created the
 * first time it is needed, casts it to the generated injector and passes this view in. The
 * injected flag stops a second call on the same instance from injecting again.
 */
package com.zensarix.business.view.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareLocationImageView extends AppCompatImageView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_ShareLocationImageView(Context context) {
    super(context);
    inject();
  }

  public GeneratedComponentManager componentManager() {
    return viewComponentManager();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can call it again. After the first call the flag makes any later call
   * do nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShareLocationImageView_GeneratedInjector) generatedComponent()).injectShareLocationImageView((ShareLocationImageView) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Creates the manager on first use and returns the same instance after that.
   * generatedComponent() and componentManager() both go through here.
   */
  public final ViewComponentManager viewComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  Hilt_ShareLocationImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_ShareLocationImageView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
