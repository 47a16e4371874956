/*
 * Renders the language picker screen and sends the user's choice back to the view model.
 * LanguagesScreen reads the model's UI state and recolors the system bars. It shows a back header,
 * and when the state is Data it passes the language list and selected index to LanguageList.
 * Tapping a row sends that language's code to setLanguage. The screen's selection mark changes
 * only when the state delivers a new selectedIndex. The preview builds the same layout from two
 * hard-coded entries, with no view model.
 */
package com.ralvofen.moviefeed.ui.languages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.core.domain.models.LanguageData
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.components.BackHeader
import com.ralvofen.moviefeed.ui.components.BrandRadioButton
import com.ralvofen.moviefeed.ui.theme.Gray000
import com.ralvofen.moviefeed.ui.theme.Gray1000
import com.ralvofen.moviefeed.ui.theme.Gray700

@Composable
fun LanguagesScreen(
    model: LanguagesViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // collectAsState reads the current state value and subscribes to later changes, so each new
    // state triggers a recomposition.
    val state = model.uiState.collectAsState().value
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so both bar colors are applied again on
    // each recomposition.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Gray700
        )
        systemUiController.setNavigationBarColor(
            color = Color.Black
        )
    }
    Column(
        modifier = Modifier
            .background(Gray1000)
            .fillMaxSize()
    ) {
        BackHeader(
            title = stringResource(R.string.languages_title),
            onBackClicked = onBackClicked
        )
        // Any state other than Data shows only the header, with an empty area below it.
        if (state is LanguagesUiState.Data) {
            LanguageList(
                state.languages,
                state.selectedIndex,
                {
                    // The callback passes the language code, not its index.
                    model.setLanguage(it)
                }
            )
        }
    }
}

@Composable
private fun LanguageList(
    list: List<LanguageData>,
    selectedIndex: Int,
    onItemSelected: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The item index `it` is used both to look up the row data and to compare against
        // selectedIndex. selectedIndex must therefore index this same list: a value of -1, or one
        // past the end, leaves no row marked.
        items(
            count = list.size
        ) {
            val data = list[it]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The whole row is the click target, so tapping the name selects the
                            // language just as tapping near the radio button does.
                            onItemSelected(data.code)
                        },
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Text(
                        text = data.name,
                        modifier = Modifier
                            .padding(start = 16.dp),
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                        color = Gray000
                    )
                    // The weighted spacer takes all leftover width, which pushes the radio button
                    // to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    BrandRadioButton(
                        selected = selectedIndex == it,
                        modifier = Modifier
                            .padding(end = 16.dp)
                    )
                }
                // Dividers appear only between rows. With two items, index 0 gets a divider and
                // index 1, which is lastIndex, does not.
                if (it < list.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        thickness = 1.dp,
                        color = Gray000.copy(alpha = 0.2f)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun LanguagesScreenPreview() {
    Column(
        modifier = Modifier
            .background(Gray1000)
            .fillMaxSize()
    ) {
        BackHeader(
            title = stringResource(R.string.languages_title),
            onBackClicked = {}
        )
        // LanguageList is called directly, so the preview needs no Hilt view model. With
        // selectedIndex 0, the first entry is shown as selected.
        LanguageList(
            buildList {
                add(LanguageData("ru", "Русский"))
                add(LanguageData("en", "English"))
            },
            selectedIndex = 0,
            onItemSelected = {}
        )
    }
}
