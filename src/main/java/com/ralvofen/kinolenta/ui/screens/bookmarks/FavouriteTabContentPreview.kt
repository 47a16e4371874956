/*
 * Shows the favourites tab on its own in light and dark design-time previews.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun FavouriteTabContentPreview() {
    // Empty lambdas make favourite toggles and paging do nothing.
    FavouriteTabContent(
        state = getPreviewPaginationUiState(),
        changeFavourite = {},
        loadNextFavourites = {},
    )
}
