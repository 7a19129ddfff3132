package com.zensarix.business.view.component

/** Which camera a [CameraViewComponent] opens. */
enum class CameraFace {
    FRONT,
    BACK
}
