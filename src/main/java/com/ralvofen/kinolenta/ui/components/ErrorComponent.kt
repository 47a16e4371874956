/*
 * Renders an error block as a vertical stack centered horizontally: a semibold title, a centered
 * explanatory message and a BrandButton whose tap goes straight to the caller's onClick. The
 * component holds no state, so retry behaviour lives entirely with the caller.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.ui.theme.e0E0E0
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray100
import com.ralvofen.kinolenta.ui.theme.gray1000

@Composable
fun ErrorComponent(modifier: Modifier = Modifier, title: String, text: String, buttonTitle: String, onClick: () -> Unit) {
    // The 16dp padding is appended after the caller's modifier, so a background passed in is drawn
    // behind the padding and the content gets an inner margin.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title has no textAlign, so wrapped lines stay start-aligned while the Column centers
        // the block.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = title,
            color = gray000,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Centered per line, since longer messages wrap.
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = text,
            color = e0E0E0,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        BrandButton(
            modifier = Modifier.padding(top = 12.dp),
            text = buttonTitle,
            onClick = onClick
        )
    }
}

@Preview
@Composable
private fun ErrorComponentPreview() {
    Box(modifier = Modifier.background(gray100)) {
        // Passing background through the modifier lets the rounded card surround the 16dp inner
        // padding.
        ErrorComponent(
            modifier = Modifier.background(gray1000, RoundedCornerShape(8.dp)),
            title = "Что-то с интернетом",
            text = "Проверьте подключение к интернету и повторите попытку",
            buttonTitle = "Повторить",
            onClick = {}
        )
    }
}
