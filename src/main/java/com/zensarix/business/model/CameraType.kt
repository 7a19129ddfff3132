/*
 * Lists the camera modes, each tied to a string resource for its label, and is Serializable.
 */
package com.zensarix.business.model

import androidx.annotation.StringRes
import com.hhyu.neuron.R
import java.io.Serializable

enum class CameraType(@StringRes val typeName : Int) : Serializable {
    CARD(R.string.label_card),
    DOCS(R.string.label_docs),
}
