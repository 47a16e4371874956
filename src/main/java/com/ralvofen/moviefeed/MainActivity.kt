/*
 * Hosts the app's single Compose screen. The activity wraps its base context with
 * KinolentaContextWrapper, applies KinolentaTheme and provides the Colors palette through
 * LocalAppColors. MainContent then lays out a Scaffold with a bottom bar of five tabs, a snackbar
 * host fed from SnackbarManager, and the Navigation graph. The selected tab is the only state the
 * bar keeps; clicking an item changes it, and Navigation receives the new tab.
 */
package com.ralvofen.moviefeed

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.ralvofen.kinolenta.ui.components.snackbars.AppSnackbarHost
import com.ralvofen.kinolenta.ui.components.snackbars.AppSnackbarVisuals
import com.ralvofen.kinolenta.ui.components.snackbars.SnackbarManager
import com.ralvofen.kinolenta.ui.theme.LocalAppColors
import com.ralvofen.moviefeed.navigation.BottomTab
import com.ralvofen.moviefeed.navigation.Navigation
import com.ralvofen.moviefeed.ui.theme.Colors
import com.ralvofen.moviefeed.ui.theme.KinolentaTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before the base context is attached, makes later resource and
        // configuration lookups of the activity go through the wrapped context.
        super.attachBaseContext(KinolentaContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            KinolentaTheme {
                // Theme aliases such as black or gray100 read LocalAppColors, so they resolve to
                // Colors only inside this provider.
                CompositionLocalProvider(LocalAppColors provides Colors) {
                    MainContent()
                }
            }
        }
    }
}

@Composable
private fun MainContent() {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the chosen tab across recreation such as rotation; a fresh start
    // opens MAIN.
    var tab by rememberSaveable { mutableStateOf(BottomTab.MAIN) }
    var visuals by remember { mutableStateOf<AppSnackbarVisuals?>(null) }

    // Shows each emitted snackbar for its duration; a newer one replaces it.
    LaunchedEffect(Unit) {
        // collectLatest cancels the pending delay when a newer snackbar arrives, so an old timer
        // never clears a newer one. A Short snackbar at 0 s followed by another at 2 s stays until
        // 6 s. Indefinite ones stay until the next emission replaces them.
        SnackbarManager.snackbar.collectLatest {
            visuals = it
            if (it.duration != SnackbarDuration.Indefinite) {
                // Long maps to 10 s; Short and any other non-indefinite duration map to 4 s.
                delay(if (it.duration == SnackbarDuration.Long) 10_000L else 4_000L)
                visuals = null
            }
        }
    }

    // Only main, feed and profile have a tab title among the resources.
    val items = listOf(
        BottomNavigationItem(stringResource(R.string.tab_main), R.drawable.ic_nav_main, BottomTab.MAIN.route, false),
        BottomNavigationItem(stringResource(R.string.tab_feed), R.drawable.ic_nav_feed, BottomTab.FEED.route, false),
        BottomNavigationItem("", R.drawable.ic_nav_bookmark, BottomTab.BOOKMARKS.route, false),
        BottomNavigationItem("", R.drawable.ic_nav_gamification, BottomTab.GAMIFICATION.route, true),
        BottomNavigationItem(stringResource(R.string.tab_profile), R.drawable.ic_nav_profile, BottomTab.PROFILE.route, false),
    )

    // The same snackbarHostState goes to the host and to Navigation, while visuals drives what the
    // host shows.
    Scaffold(
        snackbarHost = { AppSnackbarHost(hostState = snackbarHostState, visuals = visuals) },
        bottomBar = {
            NavigationBar {
                // onClick maps the item's route back to its BottomTab with first, which needs the
                // route to match an entry; all five items are built from BottomTab routes. Only
                // the gamification icon keeps its own colors, because disableTint drops the
                // content-color tint.
                items.forEach { item ->
                    NavigationBarItem(
                        selected = item.route == tab.route,
                        onClick = { tab = BottomTab.entries.first { it.route == item.route } },
                        icon = {
                            Icon(
                                painter = painterResource(item.iconResId),
                                contentDescription = item.title,
                                tint = if (item.disableTint) Color.Unspecified else LocalContentColor.current
                            )
                        },
                        label = { Text(item.title) }
                    )
                }
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // The selected tab is the graph's start destination.
            Navigation(navController, snackbarHostState, tab, onGraphSet = {})
        }
    }
}
