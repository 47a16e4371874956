/*
 * Renders the promo-code screen. PromoCodeScreen reads the view model's UI state as Compose state
 * and passes it to PromoCodeScreenContent, along with a submit callback bound to
 * activatePromoCode. The content always shows a back header and a title image, then picks one card
 * by state. Idle and Error show the input card, with the error line only for Error;
 * PromoCodeActivated shows the success card with the coin count. The typed code lives only inside
 * PromoCodeInput, so the view model sees it only when the button is pressed with non-empty text.
 * Preview functions render each of the three states.
 */
package com.ralvofen.kinolenta.ui.screens.promocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.components.BackHeader
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.black
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.brand700
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.gray700
import com.ralvofen.kinolenta.ui.theme.yellow600
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Wires the Hilt-provided view model to the stateless content. Each new uiState value recomposes
 * the screen, and a submitted code goes straight to activatePromoCode.
 */
@Composable
fun PromoCodeScreen(
    model: PromoCodeViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // collectAsState without an initial value reads the flow's current value, so the first frame
    // already has a real state rather than a placeholder.
    val uiState by model.uiState.collectAsState()

    // Runs on every recomposition of this screen, while the controller passed to it is remembered
    // across recompositions.
    setSystemUiColor(rememberSystemUiController())

    PromoCodeScreenContent(
        uiState,
        onBackClicked,
        { model.activatePromoCode(it) }
    )
}

/**
 * A stateless layout driven only by its arguments, which is what lets the previews below render
 * each state without a view model.
 */
@Composable
internal fun PromoCodeScreenContent(
    state: PromoCodeUiState,
    onBackClick: () -> Unit,
    onPromoCodeSubmit: (code: String) -> Unit,
) {
    Column(
        Modifier
            .background(gray1000)
            .fillMaxSize()
    ) {
        BackHeader(onBackClick = onBackClick)
        PromoCodeTitle()
        // Computed before the when so the shared input branch can tell Error from Idle: Error
        // gives true and shows the message, Idle gives false and hides it.
        val isError = state is PromoCodeUiState.InputCode.Error
        // Idle and Error share one branch and so one call site. The text remembered inside
        // PromoCodeInput therefore survives a switch from Idle to Error after a failed attempt.
        // Moving to PromoCodeActivated removes the input from composition and drops that text.
        when (state) {
            is PromoCodeUiState.InputCode.Error, PromoCodeUiState.InputCode.Idle ->
                PromoCodeInput(
                    onPromoCodeSubmit = { promoCode -> onPromoCodeSubmit(promoCode) },
                    isError = isError
                )
            is PromoCodeUiState.PromoCodeActivated ->
                PromoCodeActivated(coins = state.coins)
        }
    }
}

@Composable
private fun PromoCodeTitle() {
    // Pushes the image to the right edge and bottom of the row. A null contentDescription keeps it
    // out of accessibility reading.
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom,
        modifier = Modifier.fillMaxWidth()
    ) {
        Image(
            painterResource(id = R.drawable.ic_promocode_mail_box),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 8.dp)
        )
    }
}

/**
 * Keeps the typed code locally and reports it upward only through onPromoCodeSubmit. isError only
 * toggles the message shown under the field.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun PromoCodeInput(
    onPromoCodeSubmit: (code: String) -> Unit = {},
    isError: Boolean = false
) {
    // Remembered per composition position, so the text is lost whenever this card leaves
    // composition.
    var text by remember { mutableStateOf("") }

    val shape = RoundedCornerShape(16.dp)
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(color = gray000, shape = shape)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Text(
                text = "У вас есть пригласительный код? Введите его ниже, чтобы получить внутреннюю валюту, которую можно использовать для просмотра эксклюзивных сериалов.",
                color = black,
                fontSize = 14.sp,
            )

            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                placeholder = { Text(text = "Введите промокод") },
                trailingIcon = {
                    if (text.isNotEmpty()) {
                        IconButton(
                            onClick = { text = "" }
                        ) {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = "cancel",
                            )
                        }
                    }
                },
                isError = false,
                shape = RoundedCornerShape(10.dp),
                readOnly = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = gray200,
                    unfocusedIndicatorColor =  gray200,

                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                )
            )

            if(isError) {
                Text(
                    text = "Ой, такого кода не существует",
                    color = brand700,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .padding(top = 4.dp)
                )
            }

            // Empty text gives alpha 0.4 and any other text gives 1.0, so the button looks
            // inactive while nothing is typed.
            val buttonBackgroundColor = brand600.copy(alpha = if(text.isEmpty()) 0.4f else 1.0f)
            // The button itself is never disabled, so a tap with empty text reaches onClick and is
            // dropped by the check below. Text made only of spaces counts as non-empty and is
            // submitted untrimmed.
            Button(
                onClick = {
                    if (text.isNotEmpty()) {
                        onPromoCodeSubmit(text)
                    }
                },
                colors = ButtonColors(
                    containerColor = buttonBackgroundColor,
                    contentColor = gray000,

                    disabledContainerColor = buttonBackgroundColor,
                    disabledContentColor = buttonBackgroundColor
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(12.dp)
            ){
                Text(
                    "Активировать промо-код",
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * A full-width grey bar whose whole area, not only the arrow, calls onBackClick when tapped.
 */
@Composable
private fun PromoCodeHeader(onBackClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray700)
            .clickable { onBackClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp, end = 0.dp)
                .size(24.dp)
        )
    }
}

@Composable
private fun PromoCodeActivated(coins: Int) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(color = gray000, shape = RoundedCornerShape(16.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Text(
                text = "Код приглашения успешно активирован, вам доступно:",
                color = black,
                fontSize = 14.sp,
            )

            // Centred horizontally in the column, with both children aligned to the row's vertical
            // centre so the number and the 24 dp coin line up.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = coins.toString(),
                    color = yellow600,
                    fontSize = 24.sp,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp)
                )

                Image(
                    painterResource(id = R.drawable.ic_wallet_coin),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Preview of the input card with an empty field and no error line.
 */
@Preview
@Composable
private fun PromoCodeScreenContent_Idle_Preview() {
    WithPreviewColors {
        PromoCodeScreenContent(
            state = PromoCodeUiState.InputCode.Idle,
            onBackClick = {},
            onPromoCodeSubmit = {}
        )
    }
}

/**
 * The same input card as in the Idle preview, plus the error message under the field.
 */
@Preview
@Composable
private fun PromoCodeScreenContent_Error_Preview() {
    WithPreviewColors {
        PromoCodeScreenContent(
            state = PromoCodeUiState.InputCode.Error,
            onBackClick = {},
            onPromoCodeSubmit = {}
        )
    }
}

/**
 * Success state with 100 coins, shown as the single number-and-image row of the success card.
 */
@Preview
@Composable
private fun PromoCodeScreenContent_Activated_Preview() {
    WithPreviewColors {
        PromoCodeScreenContent(
            state = PromoCodeUiState.PromoCodeActivated(coins = 100),
            onBackClick = {},
            onPromoCodeSubmit = {}
        )
    }
}
