/*
 * Five bottom tabs, each reusing its Screen's route string so tab and destination routes cannot
 * drift apart.
 */
package com.ralvofen.moviefeed.navigation

import com.ralvofen.kinolenta.ui.screens.Screen

/**
 * Bottom navigation tabs
 */
enum class BottomTab(val route: String) {
    MAIN(Screen.MainScreen.route),
    FEED(Screen.FeedScreen.route),
    BOOKMARKS(Screen.BookmarksScreen.route),
    GAMIFICATION(Screen.GamificationScreen.route),
    PROFILE(Screen.ProfileScreen.route)
}
