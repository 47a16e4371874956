/*
 * Navigation routes as a sealed hierarchy. Plain screens carry a fixed route string.
 * EpisodesScreen and CollectionContentScreen instead hold a route pattern with placeholders, plus
 * a companion createRoute that builds a concrete path. createRoute validates its arguments and
 * percent-encodes the title so that it stays inside a single path segment.
 */
package com.ralvofen.moviefeed

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Screen(val route: String) {
    data object MainScreen : Screen("main_screen")
    data object FeedScreen : Screen("feed_screen")
    data object AuthScreen : Screen("auth_screen")
    data object SearchScreen : Screen("search_screen")
    data object BookmarksScreen : Screen("bookmarks_screen")
    data class EpisodesScreen(val contentId: Int) : Screen("episodes/{contentId}/{title}/{show_episodes}"){
        companion object {
            /**
             * Throws IllegalArgumentException for contentId ≤ 0 or a blank title; (42, "Star
             * Wars", true) gives episodes/42/Star%20Wars/true.
             */
            fun createRoute(contentId: Int, title: String, showEpisodes: Boolean = false): String {
                require(contentId > 0) { "contentId must be positive" }
                require(title.isNotBlank()) { "title cannot be blank" }
                return "episodes/$contentId/${encodeTitle(title)}/$showEpisodes"
            }
            private fun encodeTitle(title: String): String {
                // URLEncoder uses form encoding, which turns spaces into "+". The replace swaps
                // those for %20, while a literal "+" in the title is already %2B and stays
                // unchanged.
                return URLEncoder.encode(title, StandardCharsets.UTF_8.name()).replace("+", "%20")
            }
        }
    }
    data object GamificationScreen : Screen("gamefication_screen")
    data object WalletScreen : Screen("wallet_screen")
    data object LanguagesScreen : Screen("languages_screen")
    data object PromoCodeScreen : Screen("promocode_screen")
    data class CollectionContentScreen(val contentId: Int, val title: String) :
        Screen("content_details/{contentId}/{title}") {
        companion object {
            /**
             * Same checks as EpisodesScreen, with no episodes flag; (7, "A/B") yields
             * content_details/7/A%2FB.
             */
            fun createRoute(contentId: Int, title: String): String {
                require(contentId > 0) { "contentId must be positive" }
                require(title.isNotBlank()) { "title cannot be blank" }
                return "content_details/$contentId/${encodeTitle(title)}"
            }

            private fun encodeTitle(title: String): String {
                return URLEncoder.encode(title, StandardCharsets.UTF_8.name())
                    .replace("+", "%20")
            }
        }
    }

    data object ProfileScreen : Screen("profile_screen")
    data object TransactionsScreen : Screen("transactions_screen")
}
