/*
 * Describes one education card, whose content can be an animation file, GIF, drawable, image URL,
 * string resource or plain title and text. Only animationType is required, and every other field
 * defaults to null, or true for isImageResourceBig. The secondary constructor fills description,
 * animation paths and an optional drawable and leaves the rest at those defaults. Being
 * Serializable, a card can be passed wherever Java serialization is used.
 */
package com.zensarix.business.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class UserEducationCard(
    @StringRes val description: Int? = null,
    val descriptionStr: String? = null,
    val animationFile: String? = null,
    val imageAssetsFolder: String? = null,
    val imageUrl: String? = null,
    @DrawableRes val gifResource: Int? = null,
    @DrawableRes val imageResource: Int? = null,
    val isImageResourceBig: Boolean = true,
    val animationType: String,
    // A rules or safety card shows this title and text instead of an animation.
    val title: String? = null,
    val content: String? = null
) : Serializable {
    /** The form UserEducationCardFactory builds its cards in. */
    constructor(
        @StringRes description: Int,
        animAssets: String? = null,
        animSupportDir: String? = null,
        animType: String,
        @DrawableRes resource: Int? = null
    ) : this(
        description,
        animationFile = animAssets,
        imageAssetsFolder = animSupportDir,
        imageResource = resource,
        animationType = animType
    )

    /**
     * These are tag values for animationType, which is a plain string, so nothing here checks that
     * a card uses one of them.
     */
    companion object {
        const val EDUCATION_ANIMATION_LOTTIE = "animation_lottie"
        const val EDUCATION_ANIMATION_GIF = "animation_gif"
        const val EDUCATION_IMAGE = "education_image"
        const val EDUCATION_TEXT = "education_text"
        const val EDUCATION_IMAGE_URL = "education_image_url"
    }
}
