/*
 * Shows a web page in a modal bottom sheet on a gray700 background. A cancel text sits above an
 * embedded WebView, and both ways of closing the sheet shown here lead to the caller's onDismiss.
 */
package com.ralvofen.kinolenta.ui.components.dialogs

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray700

/**
 * Bottom sheet showing the page at url in a WebView; the cancel text and a swipe down both call
 * onDismiss.
 */
@Composable
fun WebViewBottomSheetDialog(
    url: String,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to its expanded state instead of
    // stopping at a partial height.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = gray700,
    ) {
        // fillMaxHeight(0.9f) sizes the column to 90 percent of the height the sheet makes
        // available.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f)) {
            // align(Alignment.End) puts the cancel text at the right. Its click calls onDismiss
            // directly, the same callback the sheet gets as onDismissRequest.
            Text(
                text = stringResource(R.string.webview_dialog_cancel),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable { onDismiss() },
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // weight(1f) gives the WebView all the column height the cancel text leaves. The
            // factory runs only when the view is created and no update block is given, so a later
            // change of url does not reload the page.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // Setting a WebViewClient makes link navigation load inside this WebView
                        // instead of being handed to another app.
                        webViewClient = WebViewClient()
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
            )
        }
    }
}
