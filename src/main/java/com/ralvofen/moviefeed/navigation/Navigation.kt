/*
 * Builds the app's Compose navigation graph: a NavHost whose start destination comes from the
 * selected bottom tab, with one destination per screen and each screen's callbacks wired to
 * navigation calls. Forward moves go through navigateSingleTop, which skips routes already on the
 * back stack, and back moves go through safeDebouncedPop, which is gated by the file-level
 * backPressGuard. Profile and Auth pass a result through saved state: Auth writes an
 * "auth_success" flag into the previous entry before popping, and Profile reads that flag and
 * refreshes its user data.
 */
package com.ralvofen.moviefeed.navigation

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.ui.screens.Screen
import com.ralvofen.kinolenta.ui.screens.auth.AuthScreen
import com.ralvofen.kinolenta.ui.screens.bookmarks.BookmarksScreen
import com.ralvofen.kinolenta.ui.screens.content.CollectionContentScreen
import com.ralvofen.kinolenta.ui.screens.episodes.EpisodesScreen
import com.ralvofen.kinolenta.ui.screens.feed.FeedScreen
import com.ralvofen.kinolenta.ui.screens.languages.LanguagesScreen
import com.ralvofen.kinolenta.ui.screens.main.MainScreen
import com.ralvofen.kinolenta.ui.screens.profile.ProfileScreen
import com.ralvofen.kinolenta.ui.screens.profile.ProfileScreenNavigate
import com.ralvofen.kinolenta.ui.screens.profile.ProfileViewModel
import com.ralvofen.kinolenta.ui.screens.promocode.PromoCodeScreen
import com.ralvofen.kinolenta.ui.screens.search.SearchScreen
import com.ralvofen.kinolenta.ui.screens.transcations.TransactionsScreen
import com.ralvofen.kinolenta.ui.screens.wallet.WalletScreen
import com.ralvofen.moviefeed.ui.gamification.GamificationScreen
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * One instance shared by every safeDebouncedPop call, whatever controller it runs on, so pops from
 * all screens go through the same canPop/unlock sequence.
 */
private val backPressGuard = BackPressGuard()


@Composable
fun Navigation(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    tab: BottomTab,
    onGraphSet:() -> Unit
) {
    // Used as a value, this when must be exhaustive and has no else branch, so a new BottomTab
    // value will not compile until it is mapped to a route here.
    val homeRoute = when (tab) {
        BottomTab.MAIN -> Screen.MainScreen.route
        BottomTab.FEED -> Screen.FeedScreen.route
        BottomTab.PROFILE -> Screen.ProfileScreen.route
        BottomTab.BOOKMARKS -> Screen.BookmarksScreen.route
        BottomTab.GAMIFICATION -> Screen.GamificationScreen.route
    }

    NavHost(
        navController = navController,
        startDestination = homeRoute
    ) {
        // The click callback receives (title, contentId, isCarousel), but createRoute takes
        // contentId first, so the order is swapped when the route is built.
        composable(route = Screen.MainScreen.route) {
            MainScreen(
                onCollectionClick = { title, contentId, isCarousel ->
                    navController.navigateSingleTop(Screen.CollectionContentScreen.createRoute(contentId, title,isCarousel))
                },
                openEpisode = { contentId, title, source ->
                    navController.navigateSingleTop(
                        Screen.EpisodesScreen.createRoute(
                            contentId = contentId,
                            title = title,
                            source = source
                        )
                    )
                }
            )
        }
        // Episodes opened from here are always tagged with the SEARCH source, whatever the
        // episode.
        composable(route = Screen.SearchScreen.route) {
            SearchScreen(
                onBackClicked = { navController.safeDebouncedPop() },
                openEpisode = { contentId, title ->
                    navController.navigateSingleTop(
                        Screen.EpisodesScreen.createRoute(
                            contentId = contentId,
                            title = title,
                            source = StartWatchEvent.Source.SEARCH
                        )
                    )
                }
            )
        }

        // Unlike the other callers, Feed passes showEpisodes through, so the episodes dialog can
        // open straight away.
        composable(route = Screen.FeedScreen.route) {
            FeedScreen(
                onContentClicked = { contentId, title, showEpisodes ->
                    navController.navigateSingleTop(
                        Screen.EpisodesScreen.createRoute(
                            contentId = contentId,
                            title = title,
                            showEpisodes = showEpisodes,
                            source = StartWatchEvent.Source.FEED
                        )
                    )
                },
                openSearch = {
                    navController.navigateSingleTop(Screen.SearchScreen.route)
                }
            )
        }

        composable(route = Screen.BookmarksScreen.route) {
            BookmarksScreen()
        }

        composable(route = Screen.GamificationScreen.route) {
            GamificationScreen(snackbarHostState = snackbarHostState)
        }

        // The flag is read from this entry's own savedStateHandle, so it arrives only when Auth
        // was opened on top of Profile.
        composable(route = Screen.ProfileScreen.route) { backStackEntry ->
            val authSuccessFlag = backStackEntry.savedStateHandle
                .getLiveData<Boolean>("auth_success")
                .observeAsState()

            // hiltViewModel scopes the view model to this back stack entry, so the effect below
            // and ProfileScreen share one instance.
            val profileViewModel = hiltViewModel<ProfileViewModel>()

            // Keyed on the flag value: when it is true, user data is refreshed and the key is
            // removed. The value then turns null and the effect restarts, but the check fails, so
            // each login refreshes only once.
            LaunchedEffect(authSuccessFlag.value) {
                if (authSuccessFlag.value == true) {
                    profileViewModel.refreshUserData()
                    backStackEntry.savedStateHandle.remove<Boolean>("auth_success")
                }
            }

            ProfileScreen(
                navController = navController,
                model = profileViewModel,
                onNavigate = { action ->
                    when(action) {
                        is ProfileScreenNavigate.PromoCodes -> {
                            navController.navigateSingleTop(Screen.PromoCodeScreen.route)
                        }
                        is ProfileScreenNavigate.Languages -> {
                            navController.navigateSingleTop(Screen.LanguagesScreen.route)
                        }
                        is ProfileScreenNavigate.Wallet -> {
                            navController.navigateSingleTop(Screen.WalletScreen.route)
                        }
                    }
                }
            )
        }
        // The flag must be set before popping, because after the pop previousBackStackEntry points
        // elsewhere. If there is no previous entry, the safe calls skip the set. If the guard
        // refuses the pop, the flag is still set but Auth stays on screen.
        composable(route = Screen.AuthScreen.route) {
            AuthScreen(
                onAuthSuccess = {
                    // Устанавливаем флаг, что авторизация успешна
                    navController.previousBackStackEntry?.savedStateHandle?.set("auth_success", true)
                    navController.safeDebouncedPop()
                }
            )
        }

        composable(route = Screen.PromoCodeScreen.route) {
            PromoCodeScreen(onBackClicked = { navController.safeDebouncedPop() })
        }

        // Transactions is opened with plain navigate, so it bypasses the back stack checks in
        // navigateSingleTop.
        composable(route = Screen.WalletScreen.route) {
            WalletScreen(
                { navController.safeDebouncedPop() },
                { navController.navigate(Screen.TransactionsScreen.route) }
            )
        }

        composable(route = Screen.TransactionsScreen.route) {
            TransactionsScreen({ navController.safeDebouncedPop() })
        }

        composable(route = Screen.LanguagesScreen.route) {
            LanguagesScreen(onBackClicked = { navController.safeDebouncedPop() })
        }

        composable(
            route = "content_details/{collectionId}/{title}/{is_carousel}",
            arguments = listOf(
                navArgument("collectionId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("title") { type = NavType.StringType; defaultValue = "" },
                navArgument("is_carousel") { type = NavType.BoolType; defaultValue = false },
            )
        ) { backStackEntry ->
            val collectionId = backStackEntry.arguments?.getInt("collectionId")
            // The title is URL-decoded as UTF-8 below, so "Best%20of" or "Best+of" becomes "Best
            // of".
            val encodedTitle = backStackEntry.arguments?.getString("title") ?: ""
            // getBoolean returns false for a missing key, so the !! only throws when the arguments
            // bundle itself is null.
            val isCarousel = backStackEntry.arguments?.getBoolean("is_carousel")!!

            val decodedTitle = URLDecoder.decode(encodedTitle, StandardCharsets.UTF_8.name())
            CollectionContentScreen(
                title = decodedTitle,
                navController = navController,
                isCarousel = isCarousel,
                openEpisode = { contentId, title, source ->
                    navController.navigateSingleTop(
                        Screen.EpisodesScreen.createRoute(
                            contentId = contentId,
                            title = title,
                            source = source
                        )
                    )
                }
            )
        }

        composable(
            route = "episodes/{contentId}/{title}/{show_episodes}/{source}",
            arguments = listOf(
                navArgument("contentId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("title") { type = NavType.StringType; defaultValue = "" },
                navArgument("show_episodes") { type = NavType.BoolType; defaultValue = false },
                navArgument("source") { type = NavType.StringType; defaultValue = StartWatchEvent.Source.MAIN_OR_VITRINA.key }
            )
        ) { backStackEntry ->
            val contentId = backStackEntry.arguments?.getInt("contentId") ?: -1
            val title = backStackEntry.arguments?.getString("title") ?: ""
            val showEpisodes = backStackEntry.arguments?.getBoolean("show_episodes") ?: false
            // The source travels as its string key and is turned back into an enum by fromKey. A
            // missing value falls back to MAIN_OR_VITRINA. Unlike the collection route, this title
            // is not URL-decoded.
            val source = StartWatchEvent.Source.fromKey(backStackEntry.arguments?.getString("source") ?: StartWatchEvent.Source.MAIN_OR_VITRINA.key)
            EpisodesScreen(
                serialTitle = title,
                serialId = contentId,
                initialDialogVisible = showEpisodes,
                source = source,
                onBackClicked = { navController.safeDebouncedPop() }
            )
        }
    }
    // Effects run after the composition is applied, so the NavHost graph is already set when
    // onGraphSet fires. Keyed on Unit, it fires once each time Navigation enters composition.
    LaunchedEffect(Unit) {
        onGraphSet()
    }
}

/**
 * Returns without navigating when the route is the current destination or already sits deeper in
 * the back stack. Example: with the stack [feed, search, episodes/…], calling it with "search"
 * does nothing, and Search is not brought forward.
 */
fun NavHostController.navigateSingleTop(route: String) {
    Log.d("NavHostDebugTest","Navigating to $route")

    // The comparison uses exact route strings, so the current destination is matched only when its
    // route equals the argument.
    if (this.currentBackStackEntry?.destination?.route != route) {
        try {
            // getBackStackEntry throws IllegalArgumentException when no entry matches. That
            // exception is swallowed and means "not on the stack", so navigation goes ahead.
            if (this.getBackStackEntry(route).destination.route == route) {
                return
            }
        } catch (_: IllegalArgumentException) {
        }

        // launchSingleTop also keeps the navigator from stacking a second copy of a destination
        // that is already on top.
        this.navigate(route) {
            launchSingleTop = true
        }

    }

}


/**
 * Returns false without popping when the guard refuses. Otherwise it returns popBackStack's
 * result, which is false when nothing could be popped.
 */
fun NavHostController.safeDebouncedPop(): Boolean {
    if (!backPressGuard.canPop()) return false

    return try {
        val popped = popBackStack()
        // The guard is unlocked on both the normal path and the exception path, so a failed pop
        // cannot leave later pops blocked.
        backPressGuard.unlock()
        popped
    } catch (e: IllegalStateException) {
        // An IllegalStateException from popBackStack is reported as a pop that did not happen.
        backPressGuard.unlock()
        false
    }
}
