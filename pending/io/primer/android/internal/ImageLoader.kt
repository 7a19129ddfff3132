/*
 * Holds an HTTP client, an images file provider and a timer event provider. The shown code only
 * reports image loading outcomes as analytics timer events.
 */
package io.primer.android.internal

import okhttp3.OkHttpClient

internal class ImageLoader(
    private val okHttpClient: OkHttpClient,
    private val imagesFileProvider: ImagesFileProvider,
    private val timerEventProvider: EventProvider<TimerEventData, AnalyticsEvent<TimerEventData>>
) : ImageLoadHandler {

    /**
     * Wraps the loading params, state and error message into a PM_IMAGE_LOADING_DURATION event.
     */
    private fun emitImageLoadingEvent(
        imageLoadingParams: ImageLoadingParams,
        state: String,
        errorMessage: String
    ) {
        val timerEventData = AnalyticsEvent(
            AnalyticsEventType.PM_IMAGE_LOADING_DURATION,
            eventData = imageLoadingParams,
            metaData = EventMetadata(
                state = state,
                errorMessage = errorMessage
            )
        )
        // The result of tryEmit is not checked, so an event the flow refuses is not retried.
        timerEventProvider.events.tryEmit(timerEventData)
    }
}
