/*
 * Frame layout that hosts a camera preview under a scanner overlay, sizing the overlay's square
 * frame and bottom padding from attributes once at construction. Callers reach the preview through
 * cameraPreview and switch the laser movement on or off with showScanner and hideScanner.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import com.hhyu.neuron.R
import databinding.NeuronScanViewBinding

class NeuronScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NeuronScanViewBinding.inflate(LayoutInflater.from(context), this, true)

    val cameraPreview: PreviewView get() = binding.cameraPreview

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NeuronScanView)
        // Indices follow the attribute order of the NeuronScanView styleable
        val scannerFrameSize =
            ta.getDimensionPixelSize(
                R.styleable.NeuronScanView_frameSize,
                context.resources.getDimensionPixelSize(R.dimen.dp_240)
            )
        // Width and height share one value, so the frame is always square; it defaults to the
        // dp_240 dimension.
        binding.scanner.frameWidth = scannerFrameSize
        binding.scanner.frameHeight = scannerFrameSize

        val scannerFramePaddingBottom = ta.getDimension(R.styleable.NeuronScanView_framePaddingBottom, 0f)
        binding.scanner.framePaddingBottom = scannerFramePaddingBottom

        ta.recycle()
    }

    /**
     * False whenever the stream state has no value yet or holds anything other than streaming.
     */
    fun isPreviewing() =
        binding.cameraPreview.previewStreamState.value == PreviewView.StreamState.STREAMING

    fun showScanner() {
        binding.scanner.laserMovementSpeed =
            context.resources.getDimensionPixelSize(R.dimen.dp_2)
        binding.scanner.showScanner()
    }

    /**
     * Only zeroes the laser speed; showScanner sets it back before showing the scanner again.
     */
    fun hideScanner() {
        binding.scanner.laserMovementSpeed = 0
    }
}
