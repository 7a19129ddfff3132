/*
 * Stand-in for ARCore's Frame (com.google.ar:core), the AR device's part. The device has no camera
 * image: a frame's timestamp stays 0, and its image covers the whole view.
 */
package com.google.ar.core

import java.nio.FloatBuffer

class Frame internal constructor(private val displayGeometryChanged: Boolean) {

    val timestamp: Long = 0

    fun hasDisplayGeometryChanged(): Boolean = displayGeometryChanged

    /** Maps OpenGL device coordinates (x, y in -1..1) to normalized texture coordinates (u, v in 0..1, v down). */
    fun transformCoordinates2d(inputType: Coordinates2d, input: FloatBuffer, outputType: Coordinates2d, output: FloatBuffer) {
        while (input.remaining() >= 2) {
            output.put((input.get() + 1f) / 2f)
            output.put((1f - input.get()) / 2f)
        }
    }
}
