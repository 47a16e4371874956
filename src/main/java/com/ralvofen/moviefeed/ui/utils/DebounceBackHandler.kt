/*
 * Composable helpers that drop repeated back presses and clicks. The back handler turns itself off
 * on each press and a keyed effect turns it back on after the delay. The click wrapper reopens a
 * flag from a remembered coroutine scope. The lifecycle wrapper forwards clicks only while the
 * back stack entry is resumed. Each click helper hands the guarded callback to its content.
 */
package com.ralvofen.moviefeed.ui.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DebouncedBackHandler(
    debounceMs: Long = 500L,
    onBack: () -> Unit
) {
    val enabled = remember { mutableStateOf(true) }
    val debounceTrigger = remember { mutableStateOf(false) }

    // While disabled, a second press within debounceMs skips this handler, so onBack is not called
    // again.
    BackHandler(enabled = enabled.value) {
        enabled.value = false
        debounceTrigger.value = true
        onBack()
    }

    // Setting the trigger to true restarts this effect. Resetting it to false restarts it once
    // more, and the check then skips the delay.
    LaunchedEffect(debounceTrigger.value) {
        if (debounceTrigger.value) {
            delay(debounceMs)
            enabled.value = true
            debounceTrigger.value = false
        }
    }
}
@Composable
fun DebouncedClickable(
    debounceMs: Long = 1500L,
    onClick: () -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit
) {
    val canClick = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // Ignores clicks until debounceMs has passed since the last accepted one
    val debouncedClick = remember(onClick, debounceMs) {
        {
            if (canClick.value) {
                canClick.value = false
                onClick()
                // For example, with 1500 ms, taps at 0 and 1000 ms give one onClick, and a tap at
                // 1600 ms gives another.
                scope.launch {
                    delay(debounceMs)
                    canClick.value = true
                }
            }
        }
    }

    content(debouncedClick)
}
@Composable
fun DebouncedClickableWithLifecycle(
    navController: NavController,
    onClick: () -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit
) {
    val currentEntry = navController.currentBackStackEntry
    val lifecycle = currentEntry?.lifecycle

    val onClickWhenResumed = remember(onClick) {
        {
            // If there was no back stack entry at composition, the lifecycle is null and every
            // click is dropped.
            if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
                onClick()
            }
        }
    }

    content(onClickWhenResumed)
}
