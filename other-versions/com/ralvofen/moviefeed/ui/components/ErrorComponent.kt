/*
 * Shows an error block: a title, a centered message and a button whose click goes to the caller's
 * `onClick`, stacked top-down and centered horizontally. The caller's modifier comes first and the
 * 16dp padding is added after it. A preview shows it on a rounded dark card.
 */
package com.ralvofen.moviefeed.ui.components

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

import com.ralvofen.moviefeed.ui.theme.e0E0E0
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray1000
import com.ralvofen.moviefeed.ui.theme.gray100

@Composable
fun ErrorComponent(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    buttonTitle: String,
    onClick: () -> Unit
) {
    // The padding comes after the caller's modifier, so a background passed in, as in the preview,
    // fills the 16dp border too, while the content is inset inside it.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            color = gray000,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only the message is center-aligned, so that it stays centered when it wraps onto several
        // lines.
        Text(
            text = text,
            modifier = Modifier.padding(top = 6.dp),
            color = e0E0E0,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // `onClick` is passed through as given, so every tap runs the caller's handler.
        BrandButton(
            buttonTitle,
            modifier = Modifier.padding(top = 12.dp),
            onClick = onClick
        )
    }
}

@Preview(name = "Error Component")
@Composable
private fun ErrorComponentPreview() {
    Box(
        modifier = Modifier.background(gray100),
        contentAlignment = Alignment.TopStart
    ) {
        // The trailing empty lambda is the `onClick` argument, so a tap in the preview does
        // nothing.
        ErrorComponent(
            modifier = Modifier.background(gray1000, RoundedCornerShape(8.dp)),
            title = "Что-то с интернетом",
            text = "Проверьте подключение к интернету и повторите попытку",
            buttonTitle = "Повторить"
        ) {}
    }
}
