/*
 * Suspending collector that redraws the home carousel banner each time the view model's carousel
 * state emits a value.
 */
package com.zensarix.business.view.activity

import kotlinx.coroutines.flow.collectLatest

class CarouselObserver(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        activity.homeViewModel.carouselState.collectLatest {
            activity.updateCarouselBanner()
        }
    }
}
