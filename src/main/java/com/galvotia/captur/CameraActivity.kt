package com.galvotia.captur

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.galvotia.BinaryMessengerManager
import com.raltalor.capturmicromobility.pblic.CapturCameraManager

/**
 * Shows the Captur camera for one parking photo. Started by MainActivity.launchCamera with the
 * ride reference and the key under which BinaryMessengerManager holds the Flutter messenger.
 */
class CameraActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reference = intent.getStringExtra("reference")
        val messenger = intent.getStringExtra("messenger")?.let { BinaryMessengerManager.get(it) }
        if (reference == null || messenger == null) {
            finish()
            return
        }
        val viewModel = ViewModelProvider(
            this,
            CameraViewModelFactory(CapturCameraManager(reference), messenger)
        )[CameraViewModel::class.java]
        setContent {
            CameraScreen(viewModel = viewModel, onFinish = { finish() })
        }
    }
}
