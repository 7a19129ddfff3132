/*
 * Draws the ARCore camera image as a full-screen quad beneath the rest of a scene.
 * createOnGlThread must run first, on the GL thread: it makes the external texture that the
 * session writes camera frames into and links the shader program. Each frame, updateFrame
 * refreshes the quad's texture coordinates when the display geometry has changed. draw then
 * renders the quad with depth testing and depth writes off, and restores both afterwards. The
 * SceneRenderer arguments are not read.
 */
package com.zensarix.business.arcore

import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws the ARCore camera image as the background of a [SceneRenderer] surface. The camera
 * frames land in [cameraColorTexture], an external OES texture whose name the session is given.
 */
class BackgroundRenderer(@Suppress("UNUSED_PARAMETER") sceneRenderer: SceneRenderer) {

    /** A GL texture name. */
    class Texture(val textureId: Int)

    /**
     * Reading this before createOnGlThread throws, since it is lateinit.
     */
    lateinit var cameraColorTexture: Texture
        private set

    private var program = 0
    private var positionAttrib = 0
    private var texCoordAttrib = 0
    private var textureUniform = 0
    /**
     * Only set; drawing does not read it.
     */
    private var useOcclusion = false

    /**
     * Corners in normalized device coordinates, ordered bottom-left, bottom-right, top-left,
     * top-right, so a four-vertex triangle strip covers the whole surface.
     */
    private val quadCoords: FloatBuffer = floatBuffer(floatArrayOf(-1f, -1f, +1f, -1f, -1f, +1f, +1f, +1f))
    /**
     * All zeros until updateFrame sees a geometry change, so a draw before then samples a single
     * texel across the whole quad.
     */
    private val quadTexCoords: FloatBuffer = floatBuffer(FloatArray(8))

    /** Creates the texture and the shader program; must run on the GL thread. */
    fun createOnGlThread(sceneRenderer: SceneRenderer, useDepthForOcclusion: Boolean) {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        // Camera images need the external OES target rather than GL_TEXTURE_2D, which is also why
        // the fragment shader uses samplerExternalOES.
        val target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(target, textures[0])
        // Clamping keeps edge texels from wrapping around, and linear filtering smooths the image
        // when it is scaled.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        cameraColorTexture = Texture(textures[0])

        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        // Locations are looked up by the names declared in the shader sources below, so renaming
        // one side alone breaks the draw.
        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position")
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_TexCoord")
        textureUniform = GLES20.glGetUniformLocation(program, "u_Texture")
        setUseOcclusion(sceneRenderer, useDepthForOcclusion)
    }

    /** Depth-based occlusion is only recorded; the background itself never uses depth. */
    fun setUseOcclusion(@Suppress("UNUSED_PARAMETER") sceneRenderer: SceneRenderer, useOcclusion: Boolean) {
        this.useOcclusion = useOcclusion
    }

    /** Takes the frame's texture coordinates when the display geometry changed. */
    fun updateFrame(frame: Frame) {
        if (frame.hasDisplayGeometryChanged()) {
            // transformCoordinates2d reads and writes from the buffers' current positions, so both
            // are rewound first.
            quadCoords.position(0)
            quadTexCoords.position(0)
            // Maps the quad's corners to where the camera image lies in texture space for the
            // current rotation and aspect.
            frame.transformCoordinates2d(
                Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES,
                quadCoords,
                Coordinates2d.TEXTURE_NORMALIZED,
                quadTexCoords
            )
        }
    }

    /** Draws the camera image over the whole surface. */
    fun draw(@Suppress("UNUSED_PARAMETER") sceneRenderer: SceneRenderer) {
        // glVertexAttribPointer with a Buffer starts at the buffer's position, so both buffers are
        // rewound before use.
        quadCoords.position(0)
        quadTexCoords.position(0)
        // With depth testing and depth writes off, the background never hides scene geometry drawn
        // later; both are turned back on at the end.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthMask(false)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraColorTexture.textureId)
        GLES20.glUseProgram(program)
        // Sampler unit 0 matches the texture bound to GL_TEXTURE0 above.
        GLES20.glUniform1i(textureUniform, 0)
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, quadCoords)
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords)
        GLES20.glEnableVertexAttribArray(positionAttrib)
        GLES20.glEnableVertexAttribArray(texCoordAttrib)
        // Four vertices drawn as a strip make two triangles covering the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionAttrib)
        GLES20.glDisableVertexAttribArray(texCoordAttrib)
        GLES20.glDepthMask(true)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        /**
         * Passes positions straight through, since they are already in clip space, and hands the
         * texture coordinates to the fragment stage.
         */
        const val VERTEX_SHADER = """
            attribute vec4 a_Position;
            attribute vec2 a_TexCoord;
            varying vec2 v_TexCoord;
            void main() {
                gl_Position = a_Position;
                v_TexCoord = a_TexCoord;
            }
        """

        /**
         * External textures need the OES_EGL_image_external extension.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 v_TexCoord;
            uniform samplerExternalOES u_Texture;
            void main() {
                gl_FragColor = texture2D(u_Texture, v_TexCoord);
            }
        """

        /**
         * Direct buffers in native order take 4 bytes per float, so 8 floats give 32 bytes; the
         * buffer is rewound so GL reads from the start.
         */
        fun floatBuffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
