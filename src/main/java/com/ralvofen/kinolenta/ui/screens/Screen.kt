/*
 * Navigation destinations form a sealed hierarchy, each carrying a route string. Most are fixed
 * objects. The two parameterized screens hold a route pattern with placeholders, and their
 * companion createRoute functions build the concrete routes, validating input and URL-encoding the
 * title so it fits one path segment.
 */
package com.ralvofen.kinolenta.ui.screens

import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Screen(val route: String) {

    data object FeedScreen: Screen("feed_screen")

    data object AuthScreen: Screen("auth_screen")

    data object ProfileScreen: Screen("profile_screen")

    data object GamificationScreen: Screen("gamefication_screen")

    data object PromoCodeScreen: Screen("promocode_screen")

    data object TransactionsScreen: Screen("transactions_screen")

    data object MainScreen: Screen("main_screen")

    data object SearchScreen: Screen("search_screen")

    data object WalletScreen: Screen("wallet_screen")

    data object BookmarksScreen: Screen("bookmarks_screen")

    data object LanguagesScreen: Screen("languages_screen")


    /**
     * The pattern has three placeholders but the class holds two properties; is_carousel is filled
     * only through createRoute.
     */
    data class CollectionContentScreen(
        val contentId: Int,
        val title: String
    ) : Screen("content_details/{contentId}/{title}/{is_carousel}") {
        companion object {
            fun createRoute(contentId: Int, title: String, isCarousel: Boolean): String {
                // require throws IllegalArgumentException for a zero or negative id or a blank
                // title, before any route is built.
                require(contentId > 0) { "contentId must be positive" }
                require(title.isNotBlank()) { "title cannot be blank" }

                // URLEncoder turns spaces into "+", so they are swapped for %20, e.g. "Star Wars"
                // becomes "Star%20Wars"; a literal "+" was already encoded as %2B.
                val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
                    .replace("+", "%20")

                return "content_details/$contentId/$encodedTitle/$isCarousel"
            }
        }
    }

    /**
     * Screen for episode listing
     */
    data class EpisodesScreen(
        val contentId: Int
    ) : Screen("episodes/{contentId}/{title}/{show_episodes}/{source}") {
        companion object {
            fun createRoute(
                contentId: Int,
                title: String,
                showEpisodes: Boolean = false,
                source: StartWatchEvent.Source
            ): String {
                require(contentId > 0) { "contentId must be positive" }
                require(title.isNotBlank()) { "title cannot be blank" }

                val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
                    .replace("+", "%20")

                // The last segment carries source.key rather than the Source value itself.
                return "episodes/$contentId/$encodedTitle/$showEpisodes/${source.key}"
            }
        }
    }

}
