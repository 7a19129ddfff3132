package com.raltalor.myapplicationasedf.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Colours of the camera screen. */
data class AppColors(val white: Color = Color.White)

/** Spacing and corner sizes of the camera screen. */
data class AppSizes(
    val space8: Dp = 8.dp,
    val cornerSize2: Dp = 8.dp,
    val padding: Dp = 8.dp
)

val appColors = staticCompositionLocalOf { AppColors() }

val appSizes = staticCompositionLocalOf { AppSizes() }
