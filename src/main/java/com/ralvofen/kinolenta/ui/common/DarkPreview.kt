package com.ralvofen.kinolenta.ui.common

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview in night mode on a black background.
 */
@Preview(
    name = "dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    backgroundColor = 0xFF000000,
)
annotation class DarkPreview
