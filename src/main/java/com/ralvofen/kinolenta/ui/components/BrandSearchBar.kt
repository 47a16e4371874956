/*
 * Draws a search bar: a rounded field with a search icon and a hint, followed by a cancel text
 * button that slides in beside it. The query text is owned by the caller. The field displays
 * `query` and sends every edit back through onQueryChange. Focus is the only state kept locally,
 * and it is forwarded to the caller. The caller can also move focus in through the optional
 * focusRequester, or drop it by setting forceClearFocus to true. Pressing cancel empties the
 * query, notifies the caller and clears focus, which hides the button again.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray1000

/**
 * Поисковая строка.
 *
 * Кнопка "Отмена" видна, пока поле в фокусе или в нём есть текст.
 */
@Composable
fun BrandSearchBar(
    modifier: Modifier = Modifier,
    hintText: String,
    cancelText: String,
    query: String,
    forceClearFocus: Boolean = false,
    focusRequester: FocusRequester? = null,
    onQueryChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Local mirror of the text field's focus, written only by the focus wrapper below. Together
    // with the query, it decides whether the cancel button is shown.
    var focused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val visibility = remember { Animatable(0f) }

    // Сброс фокуса по внешнему флагу
    LaunchedEffect(forceClearFocus) {
        // The effect reruns only when the flag's value changes. A caller that leaves it true gets
        // a single clearing, so it must set the flag back to false before it can clear focus
        // again.
        if (forceClearFocus) focusManager.clearFocus()
    }

    // Shows the button if either condition holds. For example, an unfocused field that still holds
    // "Кино" keeps the cancel button visible.
    val isOpened = focused || query.isNotEmpty()

    // Видимость анимируется линейно за 500ms
    LaunchedEffect(isOpened) {
        visibility.animateTo(
            if (focused || query.isNotEmpty()) 1f else 0f,
            tween(500, easing = LinearEasing),
        )
    }

    // Keyed on the caller's callback, so the wrapper is rebuilt only when that callback changes.
    // The local state is updated first so that isOpened is recomputed on the same focus event.
    val onFocusChanged = androidx.compose.runtime.remember(onFocusChanged) {
        { focusState: androidx.compose.ui.focus.FocusState ->
            focused = focusState.isFocused
            // Inside the initializer, the name still refers to the caller's parameter, so this
            // call forwards the plain Boolean outward.
            onFocusChanged(focusState.isFocused)
        }
    }
    // When the cancel button is hidden, the field's weight(1f) lets it take the whole row width
    // minus the padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(gray1000)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Поле поиска
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .background(
                    color = Color(0x33FFFFFF),
                    shape = RoundedCornerShape(10.dp),
                ),
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null description, the icon is treated as decorative and is not announced
                // by accessibility services.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .size(20.dp),
                    tint = Color.LightGray,
                )

                // The requester is attached only when one is given; otherwise the empty Modifier
                // adds nothing. With a requester, the caller can focus the field from outside.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged(onFocusChanged)
                        .then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier),
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The hint depends on the hoisted query, not on focus. A focused but
                            // empty field still shows it, and the cursor sits over it.
                            if (query.isEmpty()) {
                                Text(
                                    text = hintText,
                                    color = Color.LightGray,
                                    fontSize = 16.sp,
                                )
                            }
                            // Drawn after the hint in the same CenterStart box, so the typed text
                            // and the cursor are layered on top at the same position.
                            innerTextField()
                        }
                    },
                )
            }
        }

        // Кнопка отмены
        AnimatedVisibility(
            visible = isOpened,
            modifier = Modifier.padding(start = 8.dp),
            enter = fadeIn() + slideInHorizontally(),
            exit = fadeOut() + slideOutHorizontally(),
        ) {
            // Cancel runs in this order: clear the query, notify, drop focus. The button hides
            // only after the parent passes "" back as the query; otherwise isOpened stays true.
            Text(
                text = cancelText,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickable(
                        onClick = {
                            onQueryChange("")
                            onCancel()
                            focusManager.clearFocus()
                        },
                    ),
                color = Color.White,
                fontSize = 16.sp,
            )
        }
    }
}

// -- Preview --

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun BrandSearchBarPreview() {
    // A non-empty query with no focus shows the open state, with the cancel button visible and no
    // hint.
    BrandSearchBar(
        modifier = Modifier.fillMaxWidth(),
        hintText = "Поиск",
        cancelText = stringResource(R.string.search_cancel),
        query = "Кино",
        onQueryChange = {},
        onCancel = {},
    )
}

@Preview
@Composable
private fun BrandSearchBarPreviewNoQuery() {
    // An empty query with no focus shows the closed state: the hint is visible and the cancel
    // button is hidden.
    BrandSearchBar(
        modifier = Modifier.fillMaxWidth(),
        hintText = "Поиск сериалов",
        cancelText = stringResource(R.string.search_cancel),
        query = "",
        onQueryChange = {},
        onCancel = {},
    )
}
