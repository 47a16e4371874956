/*
 * Draws the app's main filled button: a Material 3 button at full width and 48 dp tall, with 10 dp
 * rounded corners and a single-line SemiBold label in gray000. A preview of it follows.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Full-width brand button; with no onClick given a tap does nothing.
 */
@Composable
fun BrandButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = brand600,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, and fillMaxWidth and the 48 dp height are always chained
    // after it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = gray000,
        ),
    ) {
        // maxLines = 1 keeps a long label on one line. The text colour is set here as well as
        // through contentColor.
        Text(
            text = text,
            color = gray000,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
private fun BrandButtonPreview() {
    // The preview wraps a sample label in WithPreviewColors and keeps the default click, which
    // does nothing.
    WithPreviewColors { BrandButton(text = "Смотреть") }
}
