/*
 * Declares the one method through which a ShareLocationImageView receives its dependencies.
 */
package com.zensarix.business.view.uikit;

public interface ShareLocationImageView_GeneratedInjector {
  void injectShareLocationImageView(ShareLocationImageView shareLocationImageView);
}
