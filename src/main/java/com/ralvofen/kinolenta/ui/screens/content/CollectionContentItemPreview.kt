/*
 * Previews one grid content item, filled with fixed sample data and given a click handler that
 * ignores both of its arguments.
 */
package com.ralvofen.kinolenta.ui.screens.content

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ralvofen.kinolenta.domain.models.ContentData

@Composable
@Preview
private fun LazyGridItemScope.CollectionContentItemPreview() {
    // The arguments are passed by position, so reordering ContentData's constructor parameters of
    // the same type would quietly put these sample values in the wrong fields.
    ContentItem(
        data = ContentData(
            1,
            "Название сериала",
            "Описание сериала. Здесь может быть краткий синопсис или слоган.",
            "2024",
            "nazvanie-seriala",
            "https://via.placeholder.com/300x450.png?text=Poster",
            10,
            101,
            10,
            listOf("Драма", "Фантастика"),
            false,
            523,
            true,
            10,
            0,
        ),
        onClick = { _, _ ->},
    )
}
