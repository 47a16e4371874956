/*
 * Draws a full-width tappable row with a title at the start and a right-arrow icon at the far end;
 * a tap anywhere on the row calls the caller's callback.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray000

/**
 * The default onClick is a no-op, so the row still accepts taps but does nothing.
 */
@Composable
fun ArrowButton(
    title: String,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 20dp vertical padding sets the row's height unless the icon is taller.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 20.dp),
            fontSize = 16.sp,
            color = gray000
        )
        // Takes the leftover width, pushing the arrow to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription leaves the icon out of accessibility, so screen readers
        // announce only the title.
        Image(
            painterResource(R.drawable.ic_profile_arrow_right),
            contentDescription = null
        )
    }
}

/**
 * Uses the default onClick, so taps do nothing in the preview.
 */
@Preview
@Composable
private fun ArrowButtonPreview() {
    ArrowButton("Заголовок")
}
