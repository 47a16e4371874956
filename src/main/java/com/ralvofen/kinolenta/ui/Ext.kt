/*
 * Compose helpers that gate user actions and color the system bars. A back press or click is
 * dropped for a set time after one goes through, or a click is dropped unless the current
 * navigation entry is resumed. Each gate keeps its flag in remembered state so it survives
 * recomposition.
 */
package com.ralvofen.kinolenta.ui

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.ralvofen.kinolenta.ui.theme.gray700
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DebouncedBackHandler(
    debounceMs: Long = 500L,
    onBack: () -> Unit
) {
    // onBackEnabled turns the system back callback off; onBackCalled keys the effect that turns it
    // back on.
    val onBackEnabled = remember { mutableStateOf(true) }
    val onBackCalled = remember { mutableStateOf(false) }

    fun disableOnBack() {
        onBackEnabled.value = false
        onBackCalled.value = true
        onBack()
    }

    BackHandler(enabled = onBackEnabled.value) {
        disableOnBack()
    }

    // The effect restarts when onBackCalled changes, so it runs its body after a press. After
    // debounceMs (500 ms by default) both flags reset; a second press within that window never
    // reaches onBack.
    LaunchedEffect(onBackCalled.value) {
        if (onBackCalled.value) {
            delay(debounceMs)
            onBackEnabled.value = true
            onBackCalled.value = false
        }
    }
}


@SuppressLint("MutableCollectionMutableState")
@Composable
fun DebouncedClickable(
    debounceMs: Long = 1500L,
    onClick: () -> Unit,
    content: @Composable (handleClick: () -> Unit) -> Unit
) {
    val canClick = remember { mutableStateOf(true) }

    val coroutineScope = rememberCoroutineScope()
    val currentOnClick = rememberUpdatedState(onClick)

    // Remembered once, so the lambda reads currentOnClick to use the latest onClick. With the 1500
    // ms default, a second tap 200 ms after the first finds canClick false and does nothing.
    val handleClick: () -> Unit = remember {
        {
            if (canClick.value) {
                canClick.value = false

                currentOnClick.value()
                coroutineScope.launch {
                    delay(debounceMs)
                    canClick.value = true
                }
            }
        }
    }

    content(handleClick)
}

@Composable
fun DebouncedClickableWithLifecycle(
    navController: NavController,
    onClick: () -> Unit,
    content: @Composable (handleClick: () -> Unit) -> Unit
) {
    val currentLifecycle = navController.currentBackStackEntry?.lifecycle
    val currentOnClick = rememberUpdatedState(onClick)

    // Remembered without keys, so it checks the lifecycle captured at first composition.
    val handleClick: () -> Unit = remember {
        {
            // Clicks go through only while that entry is RESUMED; taps are dropped if it has no
            // lifecycle or is in any other state.
            if (currentLifecycle?.currentState == Lifecycle.State.RESUMED) {
                currentOnClick.value()
            }
        }
    }
    content(handleClick)
}

@Composable
fun SystemUiController.setSystemUiColor() {
    val statusBarColor = gray700
    val navigationBarColor = Color.Black

    // SideEffect applies both colors after every successful composition.
    SideEffect {
        setStatusBarColor(statusBarColor)
        setNavigationBarColor(navigationBarColor)
    }
}

/**
 * JvmName keeps this apart on the JVM from the extension above, which compiles to a static method
 * with the same name and parameter.
 */
@Composable
@JvmName("setSystemUiColorOf")
fun setSystemUiColor(systemUiController: SystemUiController) = systemUiController.setSystemUiColor()
