/*
 * Stand-in for ARCore's Coordinates2d (com.google.ar:core), the AR device's part.
 */
package com.google.ar.core

enum class Coordinates2d { TEXTURE_NORMALIZED, OPENGL_NORMALIZED_DEVICE_COORDINATES }
