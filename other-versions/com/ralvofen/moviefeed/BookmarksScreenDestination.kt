/*
 * Navigation destination composable, run inside an AnimatedContentScope, that shows
 * BookmarksScreen without passing it arguments.
 */
package com.ralvofen.moviefeed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.ralvofen.moviefeed.ui.bookmarks.BookmarksScreen

@Composable
internal fun AnimatedContentScope.BookmarksScreenDestination(
    backStackEntry: NavBackStackEntry
) {
    BookmarksScreen()
}
