/*
 * Shows the history tab on its own in light and dark design-time previews.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun HistoryTabContentPreview() {
    // Empty lambdas make favourite clicks and page loads do nothing.
    HistoryTabContent(
        uiState = getPreviewPaginationUiState(),
        onFavouriteClicked = {},
        loadNextPage = {},
    )
}
