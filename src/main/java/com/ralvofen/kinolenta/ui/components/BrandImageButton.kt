/*
 * Draws an icon-only form of the brand button: full width, 40 dp tall, 10 dp corners on brand600,
 * with a 24 dp drawable inside. A preview of it follows.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Brand button showing only an icon; contentDescription is what accessibility reads for it.
 */
@Composable
fun BrandImageButton(
    @DrawableRes resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Only containerColor is set. The Image below has no colour filter, so the drawable keeps its
    // own colours and the content colour does not tint it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = brand600),
    ) {
        // painterResource turns resId into a painter, and size(24.dp) fixes the icon's size
        // whatever the drawable's own size is.
        Image(
            painter = painterResource(resId),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
        )
    }
}

@Preview
@Composable
private fun BrandImageButtonPreview() {
    // The preview passes null as contentDescription, so accessibility gives the icon no label.
    WithPreviewColors { BrandImageButton(R.drawable.ic_button_play, null) }
}
