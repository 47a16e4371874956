/*
 * Draws the one-line heading of a content collection, which may end in a right arrow that signals
 * more content. The single showMore flag controls both the arrow and whether the row takes taps,
 * so a heading without the arrow is never clickable.
 */
package com.ralvofen.kinolenta.ui.components.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Collection heading; with showMore the row ends in an arrow and a tap on the row calls onClick.
 */
@Composable
fun CollectionTitle(
    title: String,
    showMore: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // With clickable(enabled = showMore), the row ignores taps when showMore is false, so onClick
    // is never called then. The caller's modifier comes before fillMaxWidth.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = showMore) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the arrow leaves, and a long title is cut with
        // an ellipsis on its single line.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = gray000,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The 8 dp spacer and the 24 dp arrow are added or left out together, so without them the
        // title gets the full row width.
        if (showMore) {
            Spacer(Modifier.size(8.dp))
            // contentDescription is null, so accessibility services skip the arrow. The click
            // belongs to the row.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

@Preview
@Composable
private fun CollectionTitlePreview() {
    // The preview relies on the default showMore of true, so the arrow is drawn.
    WithPreviewColors { CollectionTitle(title = "Лучшая подборка") }
}
