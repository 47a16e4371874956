/*
 * Holds a composable lambda that renders ErrorSection with string-resource titles and text and a
 * retry that does nothing, so previews can reuse it.
 */
package com.ralvofen.kinolenta.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralvofen.kinolenta.R

internal val ErrorSectionPreviewLambda: @Composable () -> Unit = {
    val title = stringResource(R.string.error_title)
    val text = stringResource(R.string.error_text)
    val buttonTitle = stringResource(R.string.error_retry_button_title)
    ErrorSection(
        title,
        text,
        buttonTitle,
        onRetry = {}
    )
}
