/*
 * Builds the Compose UI for a camera capture screen: a full-screen camera preview with a guidance
 * overlay drawn on top of it. CameraScreen observes the backPress and touchLightOn LiveData of
 * CameraViewModel, and once backPress is true it calls onFinish instead of drawing anything.
 * GuidanceOverlay stacks a title row, an optional yellow banner and, at the bottom, a guidance
 * message and a flashlight button. Taps on the banner or on the help image call
 * handleTabToGoodParking, and the flashlight button calls onFlashLightClicked. Fixed texts come
 * from AppLocalizationsSingleton, with an English literal used when the lookup returns null.
 */
package com.galvotia.captur

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltalor.capturmicromobility.camera.CapturCameraPreview
import com.raltalor.myapplicationasedf.ui.theme.appColors
import com.raltalor.myapplicationasedf.ui.theme.appSizes
import com.hhyu.neuron.R

@Composable
fun CameraScreen(
    viewModel: CameraViewModel,
    onFinish: () -> Unit
) {
    // observeAsState yields null until the LiveData holds a value, so both states must be handled
    // as nullable below.
    val backPress by viewModel.backPress.observeAsState()
    val touchLightOn by viewModel.touchLightOn.observeAsState()

    // With enabled set to false this handler does not intercept back presses, so the system back
    // behaviour applies.
    BackHandler(enabled = false) {
        // Add a custom back button action here
    }

    // Comparing with true treats null (no value yet) like false, so the preview is shown until the
    // view model posts true. onFinish is called during composition, so it runs again on any
    // recomposition while the value stays true.
    if (backPress == true) {
        onFinish()
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // A missing touchLightOn value is passed as false, so the torch starts off until the
            // view model reports otherwise.
            CapturCameraPreview(touchLightOn ?: false, false, system = viewModel.cameraManager)

            // Children of a Box are drawn in order, so the overlay is painted above the preview.
            GuidanceOverlay(viewModel)
        }
    }
}


@Composable
fun GuidanceOverlay(
    viewModel: CameraViewModel
) {
    val output by viewModel.output.observeAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ParkingPhotoText(viewModel)

        // The banner appears only when this returns true, while ParkingPhotoText shows its help
        // image only when it returns false. If both calls return the same value, exactly one of
        // the two entry points to handleTabToGoodParking is visible.
        if (isShowParkingWarningTopYellowBanner()) {
            YellowInformationBox(viewModel)
        }

        // This Box takes the rest of the screen below the title and banner, and the Column inside
        // is aligned to its bottom centre so the message and button sit at the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The text is resolved in order: the view model's guidanceDetail, then the
                // localized default, then the English literal. For example, if output is still
                // null and the key is not found, the literal is shown.
                val guidanceDetail =
                    output?.guidanceDetail
                        ?: (AppLocalizationsSingleton.getInstance().getLocalization("native_captur_feedback_default") ?: "Place the vehicle within the frame, photo will be taken automatically.")

                // Composable information text
                InformationText(guidanceDetail)


                // Flashlight toggle button using IconButton
                IconButton(
                    onClick = { viewModel.onFlashLightClicked() },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 50.dp)
                        .size(AssistChipDefaults.IconSize)
                        .clip(CircleShape)
                        .background(appColors.current.white)
                ) {
                    // Custom flash icon
                }
            }
        }
    }
}

/**
 * The whole banner is clickable, and only its bottom corners are rounded, so it sits directly
 * under the title row.
 */
@Composable
fun YellowInformationBox(viewModel: CameraViewModel) {
    Box(
        modifier = Modifier
            .clickable { viewModel.handleTabToGoodParking() }
            .fillMaxWidth()
            .background(Color(0xFFF1C40F), RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp)
    ) {
        // The message takes only its own width. The second text fills the remaining row width and
        // aligns its content to the end, which pushes "View here" to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Text aligned to the Start (left)
            Text(
                text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_tooltip_message") ?: "How to avoid 1,000,000 KRW fine?",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .wrapContentWidth(Alignment.Start),
                color = Color(0xFF171C21),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            // Text aligned to the End (right)
            Text(
                text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_view_here") ?: "View here",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.End),
                color = Color(0xFF435160),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Shows a white title row and, when the banner is hidden, a tappable help image at its right end.
 */
@Composable
fun ParkingPhotoText(viewModel: CameraViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_title") ?: "Parking photo",
            modifier = Modifier
                .padding(12.dp)
                .wrapContentWidth(Alignment.Start),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )

        if (!isShowParkingWarningTopYellowBanner()) {
            // A null contentDescription makes accessibility services skip the image, even though
            // it is clickable.
            Image(
                painter = painterResource(id = R.drawable.faq_neuron),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp,
                        top = 16.dp,
                        end = 12.dp,
                        bottom = 12.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        viewModel.handleTabToGoodParking()
                    }
            )
        }
    }

}

/**
 * The modifier order matters: the first padding forms an outer margin, clip and background then
 * paint a rounded dark box, and the last padding spaces the text inside that box.
 */
@Composable
fun InformationText(description: String) {
    Row(
        modifier = Modifier
            .padding(
                appSizes.current.space8
            )
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(appSizes.current.cornerSize2)
            )
            .background(Color(0xFF435160))
            .padding(
                appSizes.current.padding
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The text adds its own top and bottom padding on top of the Row's inner padding,
            // which gives the message extra vertical space.
            Text(
                text = description,
                modifier = Modifier
                    .padding(
                        top = appSizes.current.padding,
                        bottom = appSizes.current.padding
                    ),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
