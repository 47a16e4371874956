/*
 * Builds the app's navigation graph, mapping each screen route to its composable and wiring the
 * screens' click callbacks to navigation calls. The selected bottom tab picks the start
 * destination, and the caller is told once the graph is in place. Forward moves go through
 * navigateSingleTop, which skips a route already on top or already on the back stack. Back moves
 * go through safeDebouncedPop, which every call gates through one shared guard. Auth success is
 * handed back to the previous screen through its saved state, where the profile screen reads it to
 * refresh user data.
 */
package com.ralvofen.moviefeed

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralvofen.moviefeed.navigation.BottomTab
import com.ralvofen.moviefeed.ui.auth.AuthScreen
import com.ralvofen.moviefeed.ui.feed.FeedScreen
import com.ralvofen.moviefeed.ui.feed.episodes.EpisodesScreen
import com.ralvofen.moviefeed.ui.gamification.GamificationScreen
import com.ralvofen.moviefeed.ui.languages.LanguagesScreen
import com.ralvofen.moviefeed.ui.main.MainScreen
import com.ralvofen.moviefeed.ui.main.content.CollectionContentScreen
import com.ralvofen.moviefeed.ui.profile.ProfileScreen
import com.ralvofen.moviefeed.ui.profile.ProfileViewModel
import com.ralvofen.moviefeed.ui.promocode.PromoCodeScreen
import com.ralvofen.moviefeed.ui.search.SearchScreen
import com.ralvofen.moviefeed.ui.transcations.TransactionsScreen
import com.ralvofen.moviefeed.ui.wallet.WalletScreen
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * A single file-level guard, so every call to safeDebouncedPop, from any screen or controller,
 * checks and releases the same instance.
 */
private val backPressGuard = BackPressGuard()
@Composable
fun Navigation(navController: NavHostController, snackbarHostState: SnackbarHostState, tab: BottomTab, onGraphSet: () -> Unit){
    // Only the five bottom tabs can be a start destination; for example, BottomTab.FEED starts the
    // graph on the feed route.
    val startDestination = when (tab) {
        BottomTab.MAIN         -> Screen.MainScreen.route
        BottomTab.FEED         -> Screen.FeedScreen.route
        BottomTab.PROFILE      -> Screen.ProfileScreen.route
        BottomTab.BOOKMARKS    -> Screen.BookmarksScreen.route
        BottomTab.GAMIFICATION -> Screen.GamificationScreen.route
    }

    NavHost(navController = navController, startDestination = startDestination) {
        composable(Screen.MainScreen.route) {
            MainScreen(
                onCollectionClick = { title, id ->
                    navController.navigateSingleTop(Screen.CollectionContentScreen.createRoute(id, title))
                },
                onEpisodesClick = { id, title ->
                    navController.navigateSingleTop(Screen.EpisodesScreen.createRoute(id, title))
                }
            )
        }
        composable(Screen.SearchScreen.route) {
            SearchScreen(
                navController = navController,
                onEpisodesClick = { id, title ->
                    navController.navigateSingleTop(Screen.EpisodesScreen.createRoute(id, title))
                }
            )
        }
        composable(Screen.FeedScreen.route) {
            FeedScreen(
                onEpisodesClick = { id, title, showEpisodes ->
                    navController.navigateSingleTop(Screen.EpisodesScreen.createRoute(id, title, showEpisodes))
                },
                onSearchClick = { navController.navigateSingleTop(Screen.SearchScreen.route) }
            )
        }
        composable(Screen.BookmarksScreen.route) { BookmarksScreen() }
        composable(Screen.GamificationScreen.route) {
            GamificationScreen(snackbarHostState = snackbarHostState)
        }
        // The profile entry listens on its own saved state for the flag that the auth screen
        // writes into the previous back stack entry before popping.
        composable(Screen.ProfileScreen.route) { entry ->
            val authSuccess by entry.savedStateHandle
                .getLiveData<Boolean>("auth_success")
                .observeAsState()

            val viewModel: ProfileViewModel = hiltViewModel()

            // Keyed on the flag's value, so the effect runs again only when the flag changes, not
            // on every recomposition.
            LaunchedEffect(authSuccess) {
                if (authSuccess == true) {
                    viewModel.refreshUserData()
                    // Removing the flag after the refresh stops a later change to the observed
                    // state from showing true again and refreshing a second time.
                    entry.savedStateHandle.remove<Boolean>("auth_success")
                }
            }

            ProfileScreen(navController = navController, viewModel = viewModel)
        }
        composable(Screen.AuthScreen.route) {
            AuthScreen(
                onAuthSuccess = {
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("auth_success", true)
                    navController.safeDebouncedPop()
                }
            )
        }
        composable(Screen.PromoCodeScreen.route) {
            PromoCodeScreen(onBackClick = { navController.safeDebouncedPop() })
        }
        composable(Screen.WalletScreen.route) {
            WalletScreen(
                onBackClick = { navController.safeDebouncedPop() },
                navController = navController
            )
        }
        composable(Screen.TransactionsScreen.route) {
            TransactionsScreen(onBackClick = { navController.safeDebouncedPop() })
        }
        composable(Screen.LanguagesScreen.route) {
            LanguagesScreen(onBackClick = { navController.safeDebouncedPop() })
        }
        composable(
            route = "content_details/{collectionId}/{title}",
            arguments = listOf(
                navArgument("collectionId") {
                    // Defaults to -1 when the argument is absent, and the null fallback below uses
                    // the same value.
                    type = NavType.IntType
                    defaultValue = -1
                },
                navArgument("title") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        ) { backStackEntry ->
            val collectionId = backStackEntry.arguments?.getInt("collectionId") ?: -1
            val title = backStackEntry.arguments?.getString("title") ?: ""
            // The title is decoded from URL form with UTF-8 before display; an empty title decodes
            // to an empty string.
            val decodedTitle = URLDecoder.decode(title, StandardCharsets.UTF_8.name())

            CollectionContentScreen(navController = navController, title = decodedTitle, onEpisodesClick = { id, episodeTitle ->
                navController.navigateSingleTop(Screen.EpisodesScreen.createRoute(id, episodeTitle))
            })
        }
        composable(
            route = "episodes/{contentId}/{title}/{show_episodes}",
            arguments = listOf(
                navArgument("contentId") {
                    type = NavType.IntType
                    defaultValue = -1
                },
                navArgument("title") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("show_episodes") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            val contentId = backStackEntry.arguments?.getInt("contentId") ?: -1
            val title = backStackEntry.arguments?.getString("title") ?: ""
            // Each argument read falls back to the same default declared above, so a missing
            // bundle yields -1, an empty title and false.
            val showEpisodes = backStackEntry.arguments?.getBoolean("show_episodes") ?: false
            EpisodesScreen(
                title = title,
                contentId = contentId,
                showEpisodes = showEpisodes,
                navController = navController
            )
        }
    }
    // Keyed on Unit, so onGraphSet runs once after the NavHost first composes and is not called
    // again on recomposition.
    LaunchedEffect(Unit) { onGraphSet() }
}
fun NavHostController.navigateSingleTop(route: String) {
    // Logs every requested route, including those skipped by the checks below.
    Log.d("NavHostDebugTest", "Navigating to $route")
    // Compares against the destination's declared route string; for example, navigating to the
    // search route while search is already on top does nothing.
    if (currentBackStackEntry?.destination?.route == route) {
        return
    }
    // Skip navigation when the route is already somewhere on the back stack
    try {
        // getBackStackEntry throws IllegalArgumentException when no entry matches, and the empty
        // catch treats that as "not on the stack" so navigation goes ahead.
        if (getBackStackEntry(route).destination.route == route) {
            return
        }
    } catch (e: IllegalArgumentException) { }
    // launchSingleTop adds a second guard inside the library against stacking a copy of the
    // current top destination.
    navigate(route) { launchSingleTop = true }
}

fun NavHostController.safeDebouncedPop(): Boolean {
    // When the guard refuses, the pop is skipped and false is returned, so callers cannot tell a
    // refused pop from an empty back stack.
    if (!backPressGuard.canPop()) return false
    return try {
        val popped = popBackStack()
        // The guard is released on both the success and the exception path, so one failed pop does
        // not block later ones.
        backPressGuard.unlock()
        popped
    } catch (e: IllegalStateException) {
        backPressGuard.unlock()
        false
    }
}
