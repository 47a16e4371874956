/*
 * Renders the wallet screen. A stateful entry point gets its view model through Hilt, collects the
 * UI state and sets the system bar colors. It then hands that state and the navigation callbacks
 * to a stateless content composable. The content always shows a back header and adds the balance
 * block only when the state is Loaded. A preview feeds the content a fixed Loaded state with no-op
 * callbacks.
 */
package com.ralvofen.kinolenta.ui.screens.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.components.ArrowButton
import com.ralvofen.kinolenta.ui.components.BackHeader
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Passes both callbacks through unchanged, so navigation stays with the caller.
 */
@Composable
fun WalletScreen(
    onBackClicked: () -> Unit,
    navigateToTransactions: () -> Unit,
    model: WalletViewModel = hiltViewModel()
) {
    // Delegating with `by` reads the current value of the collected state. Each new emission from
    // uiState recomposes this function and the content below.
    val state by model.uiState.collectAsState()

    // Runs on every recomposition of this function, while the controller itself is remembered
    // across recompositions.
    setSystemUiColor(rememberSystemUiController())

    WalletScreenContent(
        state = state,
        onBackClicked = onBackClicked,
        navigateToTransactions = navigateToTransactions,
    )
}

/**
 * Takes state as a plain parameter instead of a view model, which lets the preview below render it
 * directly.
 */
@Composable
internal fun WalletScreenContent(
    state: WalletUiState,
    onBackClicked: () -> Unit,
    navigateToTransactions: () -> Unit,
) {
    Column(
        Modifier
            .background(gray1000)
            .fillMaxSize()
    ) {
        BackHeader(
            title = stringResource(R.string.wallet_title),
            onBackClick = { onBackClicked() }
        )

        // The smart cast makes state.coins readable here. Any other WalletUiState leaves only the
        // header on screen.
        if (state is WalletUiState.Loaded) {
            WalletInfo(
                balance = state.coins,
                onClick = { navigateToTransactions() }
            )
        }
    }
}

/**
 * Stacks a title, a coin icon beside the number, a caption and two buttons. Only the
 * transactions-history button receives onClick.
 */
@Composable
private fun WalletInfo(
    balance: Int,
    onClick: () -> Unit = {},
) {
    Column(
        Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.wallet_balance_title),
            color = gray000,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
        Row(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_wallet_coin),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically)
            )

            // Shows the balance with Int.toString(), with no grouping or locale formatting. For
            // example, 1000 is shown as "1000".
            Text(
                text = balance.toString(),
                modifier = Modifier.padding(start = 10.dp),
                color = gray000,
                fontSize = 24.sp,
                maxLines = 1
            )
        }
        Text(
            text = stringResource(R.string.wallet_coins_title),
            modifier = Modifier.padding(bottom = 10.dp),
            color = gray200,
            fontSize = 12.sp,
            maxLines = 1
        )
        BrandButton(
            text = stringResource(R.string.wallet_top_up_balance),
            onClick = { }
        )
        ArrowButton(
            stringResource(R.string.wallet_transactions_history),
            onClick = { onClick() }
        )
    }
}

/**
 * Renders the loaded layout with 1000 coins, so the balance row reads "1000".
 */
@Preview
@Composable
private fun WalletScreenContent_Data_Preview() {
    WithPreviewColors { WalletScreenContent(WalletUiState.Loaded(1000), {}, {}) }
}
