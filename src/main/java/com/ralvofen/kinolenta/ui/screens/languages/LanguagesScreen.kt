/*
 * Renders a language picker: a back header and, once the view model's state is Data, a scrolling
 * list of languages with a radio button on the selected index. Tapping a row passes that
 * language's code to the view model's setLanguage. The screen also listens for a RestartApp event,
 * on which it relaunches the app's launch activity in a fresh task and ends the process. State
 * goes from uiState, collected as Compose state, into the stateless content composable, which the
 * preview drives with fixed data.
 */
package com.ralvofen.kinolenta.ui.screens.languages

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.LanguageData
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.components.BackHeader
import com.ralvofen.kinolenta.ui.components.BrandRadioButton
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import kotlinx.coroutines.flow.collectLatest
import kotlin.system.exitProcess

@Composable
fun LanguagesScreen(model: LanguagesViewModel = hiltViewModel(), onBackClicked: () -> Unit) {
    val state = model.uiState.collectAsState()
    rememberSystemUiController().setSystemUiColor()
    val context = LocalContext.current
    // The launch intent is nullable and is rebuilt on every recomposition; it is only used when a
    // RestartApp event arrives.
    val intent: Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the relaunched
            // activity starts as the root of a new one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    // A constant key starts the collector once when the screen enters composition, and it is
    // cancelled when the screen leaves. collectLatest cancels the handler for an earlier event if
    // a newer one arrives.
    LaunchedEffect(key1 = true, block = {
        model.uiEvents.collectLatest { event ->
            when (event) {
                LanguagesUiEvent.RestartApp -> {
                    // Relaunch the app from its launch activity and end the current process
                    context.startActivity(intent)
                    exitProcess(0)
                }
            }
        }
    })
    LanguagesScreenContent(
        state = state.value,
        onBackClicked = onBackClicked,
        onLanguageSelected = model::setLanguage,
    )
}

@Composable
private fun LanguageList(
    list: List<LanguageData>,
    selectedIndex: Int,
    onItemSelected: (String) -> Unit
) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // The item argument is ignored and read back through the index, which is also needed to
        // compare against selectedIndex.
        itemsIndexed(list) { index, _ ->
            val data = list[index]
            Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = {
                        onItemSelected(data.code)
                    }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.name,
                        modifier = Modifier.padding(start = 16.dp),
                        color = gray000,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The weighted spacer takes the leftover width, which pushes the radio button
                    // to the row's end edge.
                    Spacer(Modifier.weight(1f))
                    BrandRadioButton(
                        selected = selectedIndex == index,
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
                // Dividers appear only between rows: with two languages, only the row at index 0
                // gets one.
                if (index < list.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                        thickness = 1.dp,
                        color = gray000.copy(alpha = 0.2f),
                    )
                }
            }
        }
    }
}

@Composable
private fun LanguagesScreenContent(
    state: LanguagesUiState,
    onBackClicked: () -> Unit,
    onLanguageSelected: (languageCode: String) -> Unit,
) {
    Column(Modifier.background(gray1000).fillMaxSize()) {
        BackHeader(
            title = stringResource(R.string.languages_title),
            onBackClick = onBackClicked
        )
        // Any state other than Data shows just the header, with no list.
        if (state is LanguagesUiState.Data) {
            LanguageList(state.languages, state.selectedIndex, onLanguageSelected)
        }
    }
}

@Preview
@Composable
private fun LanguagesScreenContent_Data_Preview() {
    val languages = listOf(
        LanguageData("ru", "Русский"),
        LanguageData("en", "English")
    )
    WithPreviewColors {
        // With selectedIndex 0, the preview marks the first entry as selected.
        LanguagesScreenContent(
            state = LanguagesUiState.Data(languages, 0),
            onBackClicked = {},
            onLanguageSelected = {}
        )
    }
}
