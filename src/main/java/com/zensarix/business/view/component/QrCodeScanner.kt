package com.zensarix.business.view.component

import android.content.Context
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zensarix.business.view.uikit.NeuronScanView
import java.util.concurrent.Executors

/**
 * Reads QR codes with the back camera into a [NeuronScanView]: CameraX shows the preview and hands
 * frames to ZXing while scanning is on. The first code read stops scanning and goes to the scan
 * listener on the main thread. With a [queryKey], the listener gets that query parameter of the
 * code read (null when the code has none).
 */
class QrCodeScanner(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val scanView: NeuronScanView,
    private val queryKey: String? = null
) {
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val reader = QRCodeReader()
    private var onScanListener: ((String?) -> Unit)? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var torchOn = false

    @Volatile
    private var scanning = false

    fun setOnScanListener(listener: (String?) -> Unit) {
        onScanListener = listener
    }

    /**
     * Binds preview and analysis to the lifecycle owner. Without a usable camera nothing is
     * bound and no code is ever read.
     */
    fun initCamera() {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            val selector = CameraSelector.DEFAULT_BACK_CAMERA
            if (!runCatching { provider.hasCamera(selector) }.getOrDefault(false)) return@addListener
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(scanView.cameraPreview.surfaceProvider)
            }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(analysisExecutor, ::analyze) }
            provider.unbindAll()
            cameraProvider = provider
            camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
        }, ContextCompat.getMainExecutor(context))
    }

    fun startScan() {
        scanning = true
        scanView.showScanner()
    }

    fun stopScan() {
        scanning = false
        scanView.hideScanner()
    }

    fun isTorchOn(): Boolean = torchOn

    fun setTorch(on: Boolean) {
        val control = camera?.cameraControl ?: return
        control.enableTorch(on)
        torchOn = on
    }

    fun release() {
        scanning = false
        cameraProvider?.unbindAll()
        analysisExecutor.shutdown()
    }

    /** Decodes the luminance plane of one frame; frames without a QR code are dropped. */
    private fun analyze(image: ImageProxy) {
        try {
            if (!scanning) return
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val text = try {
                reader.decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            } finally {
                reader.reset()
            }
            if (text != null) {
                scanning = false
                val result = if (queryKey == null) text else Uri.parse(text).takeIf { it.isHierarchical }?.getQueryParameter(queryKey)
                ContextCompat.getMainExecutor(context).execute { onScanListener?.invoke(result) }
            }
        } finally {
            image.close()
        }
    }
}
