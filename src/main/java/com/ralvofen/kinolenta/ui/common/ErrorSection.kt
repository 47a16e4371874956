/*
 * Shows an error card with a retry action, centered in all the space its parent gives it. A dark
 * preview renders the card with sample strings.
 */
package com.ralvofen.kinolenta.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ralvofen.kinolenta.ui.components.ErrorComponent
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * The Box fills its parent so that the card lands in the center. The card's background is drawn in
 * an 8dp rounded shape, and onRetry is passed on unchanged as the card's click handler. The color
 * defaults to gray1000 from the theme.
 */
@Composable
fun ErrorSection(
    title: String,
    text: String,
    buttonTitle: String,
    color: Color = gray1000,
    onRetry: () -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ErrorComponent(
            modifier = Modifier
                .background(
                    color = color,
                    shape = RoundedCornerShape(8.dp),
                ),
            title = title,
            text = text,
            buttonTitle = buttonTitle,
            onClick = onRetry
        )
    }
}

@DarkPreview
@Composable
private fun PreviewErrorSection() {
    WithPreviewColors(
        ErrorSectionPreviewLambda
    )
}
