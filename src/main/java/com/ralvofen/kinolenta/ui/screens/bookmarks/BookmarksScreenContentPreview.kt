/*
 * Shows the bookmarks screen in light and dark design-time previews.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun BookmarksScreenContentPreview() {
    // Each tab gets its own preview state, and every callback is an empty lambda.
    BookmarksScreenContent(
        favouritesState = getPreviewPaginationUiState(),
        historyState = getPreviewPaginationUiState(),
        changeFavourite = {},
        loadNextFavourites = {},
        loadNextHistory = {},
    )
}
