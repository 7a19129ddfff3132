/*
 * Configures the view once, at construction: the EGL settings go in before setRenderer, as
 * GLSurfaceView requires, and the render mode after it. On the GL thread each new surface size is
 * stored before the listener hears of it. Every frame then resets the viewport to that size and
 * clears to opaque black before the listener draws.
 */
package com.zensarix.business.arcore

import android.content.res.AssetManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Drives a [GLSurfaceView] for the AR screens: sets up an OpenGL ES 2.0 context that survives
 * pauses and hands the surface's lifecycle and every frame to [listener] on the GL thread.
 */
class SceneRenderer(
    glSurfaceView: GLSurfaceView,
    private val listener: Listener,
    val assets: AssetManager
) {

    /** Callbacks of the GL thread. */
    interface Listener {
        fun onSurfaceCreated(sceneRenderer: SceneRenderer)

        fun onSurfaceChanged(sceneRenderer: SceneRenderer, width: Int, height: Int)

        fun onDrawFrame(sceneRenderer: SceneRenderer)
    }

    /**
     * Starts at 1 and holds the last size from onSurfaceChanged; each frame reads it.
     */
    var viewportWidth = 1
        private set
    var viewportHeight = 1
        private set

    init {
        glSurfaceView.preserveEGLContextOnPause = true
        glSurfaceView.setEGLContextClientVersion(2)
        // Eight bits each of red, green, blue and alpha, a 16-bit depth buffer and no stencil.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        glSurfaceView.setRenderer(object : GLSurfaceView.Renderer {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                // Blending is switched on once per context; the blend function is not set here.
                GLES20.glEnable(GLES20.GL_BLEND)
                listener.onSurfaceCreated(this@SceneRenderer)
            }

            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
                viewportWidth = width
                viewportHeight = height
                listener.onSurfaceChanged(this@SceneRenderer, width, height)
            }

            override fun onDrawFrame(gl: GL10?) {
                // Reset every frame, so a viewport the listener changed in the previous frame does
                // not carry over.
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight)
                GLES20.glClearColor(0f, 0f, 0f, 1f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                listener.onDrawFrame(this@SceneRenderer)
            }
        })
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        glSurfaceView.setWillNotDraw(false)
    }
}
