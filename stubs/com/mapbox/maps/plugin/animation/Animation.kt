// Stand-in for the Mapbox Maps SDK v11 camera animation plugin: a flight ends at once, with the
// camera at its target.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.maps.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * flyTo ignores the duration and sets the camera at once, calling the listener's start and end
 * before it returns, and its Cancelable does nothing, whereas Mapbox animates the camera over
 * time.
 */
fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    fun addCameraZoomChangeListener(listener: CameraAnimatorChangeListener<Double>) {
        var zoom = mapboxMap.cameraState.zoom
        mapboxMap.cameraChangeListeners.add { state ->
            if (state.zoom != zoom) {
                zoom = state.zoom
                listener.onChanged(zoom)
            }
        }
    }
}

class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugins.getOrPut("camera") { CameraAnimationsPlugin(mapboxMap) } as CameraAnimationsPlugin

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animationOptions?.animatorListener?.onAnimationStart(animator)
    setCamera(cameraOptions)
    animationOptions?.animatorListener?.onAnimationEnd(animator)
    return Cancelable {}
}
