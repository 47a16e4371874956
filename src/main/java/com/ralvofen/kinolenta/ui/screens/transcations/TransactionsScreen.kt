/*
 * Renders a two-tab transactions screen, with reward coin transactions on the first tab and
 * payment history on the second, each fed by a paginated UI state. TransactionsScreen collects
 * both states from TransactionsViewModel and passes them, with page-loading callbacks, to
 * TransactionsScreenContent, which picks a tab body by index. Each tab draws content only for
 * PaginationUiState.Data and shares RewardItem for its rows. Loading more is requested through
 * PaginationLazyColumn, gated by the state's canLoadMore and isLoading flags.
 */
package com.ralvofen.kinolenta.ui.screens.transcations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.kinolenta.ui.components.BrandTabRow
import com.ralvofen.kinolenta.ui.components.PaginationLazyColumn
import com.ralvofen.kinolenta.ui.theme.black
import com.ralvofen.kinolenta.ui.theme.c6C6C6
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.gray400
import com.ralvofen.kinolenta.ui.theme.yellow400
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState

/**
 * Empty-state block of a coin icon, a gray caption and a button; it fills all available space and
 * centers its children both ways.
 */
@Composable
internal fun NoItemsItem(text: String, buttonText: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        Arrangement.Center,
        Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(R.drawable.ic_coin),
            null,
            Modifier
                .padding(6.dp)
                .size(32.dp),
        )
        Text(
            text,
            Modifier.padding(top = 8.dp),
            gray400,
            fontSize = 12.sp,
        )
        BrandButton(
            buttonText,
            Modifier.padding(top = 24.dp),
            onClick = onClick,
        )
    }
}

/**
 * Draws nothing unless the state is Data. An empty list shows NoItemsItem centered in the tab
 * instead of the paginated list, so no page request can be triggered from an empty purchase tab.
 */
@Composable
fun PurchaseTabContent(
    uiState: PaginationUiState<PaymentHistoryData>,
    loadNextPage: () -> Unit,
) {
    if (uiState is PaginationUiState.Data) {
        if (uiState.data.isEmpty()) {
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                NoItemsItem(
                    stringResource(R.string.transactions_purchase_history),
                    stringResource(R.string.transactions_find_out_more),
                    {},
                )
            }
        } else {
            // The lambda lets another page be requested only when more exist and none is in
            // flight, so canLoadMore = true with isLoading = true gives false.
            PaginationLazyColumn(
                Modifier.fillMaxSize(),
                PaddingValues(16.dp),
                { uiState.canLoadMore && !uiState.isLoading },
                loadNextPage,
            ) {
                items(uiState.data) {
                    // Purchase rows show the pack as title and use gray200 for the amount, unlike
                    // the yellow amounts on reward rows.
                    RewardItem(it.pack, it.createdAt, it.amount, gray200)
                }
            }
        }
    }
}

/**
 * One list row: icon, title over date on the left, and the amount pushed to the right edge; color
 * applies only to the amount text.
 */
@Composable
private fun RewardItem(
    title: String,
    createdAt: String,
    amount: Int,
    color: Color,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(black)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painterResource(R.drawable.ic_coin),
            null,
            Modifier.size(24.dp),
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            Text(
                createdAt,
                color = c6C6C6,
                fontSize = 14.sp,
            )
        }

        // The weighted spacer takes up the leftover width, which is what right-aligns the amount
        // however long the title is.
        Spacer(Modifier.weight(1f))

        Text(
            amount.toString(),
            color = color,
            fontSize = 16.sp,
        )
    }
}

/**
 * Unlike the purchase tab, an empty list still builds the paginated column and places a single
 * fixed item inside it, so the load gate is still evaluated.
 */
@Composable
fun RewardsTabContent(
    uiState: PaginationUiState<CoinTransactionData>,
    loadNextPage: () -> Unit,
) {
    if (uiState is PaginationUiState.Data) {
        PaginationLazyColumn(
            Modifier.fillMaxSize(),
            PaddingValues(16.dp),
            { uiState.canLoadMore && !uiState.isLoading },
            loadNextPage,
        ) {
            if (uiState.data.isEmpty()) {
                // Exactly one item is emitted for the empty case, taken from
                // ComposableSingletonsTransactionsScreenKt.
                item(content = ComposableSingletonsTransactionsScreenKt.noAwardsItem)
            } else {
                items(uiState.data) {
                    RewardItem(it.title, it.createdAt, it.coins, yellow400)
                }
            }
        }
    }
}

@Composable
fun TransactionsScreen(
    onBackClicked: () -> Unit,
    model: TransactionsViewModel = hiltViewModel(),
) {
    // Both flows are collected here so any new page or flag change recomposes the content below
    // with the latest state.
    val coinState by model.coinTransactionsState.collectAsState()
    val paymentState by model.paymentHistoryState.collectAsState()
    TransactionsScreenContent(
        coinState,
        paymentState,
        { model.loadNextCoinTransactionPage() },
        { model.loadNextPaymentHistoryPage() },
        onBackClicked,
    )
}

@Composable
internal fun TransactionsScreenContent(
    coinState: PaginationUiState<CoinTransactionData>,
    paymentState: PaginationUiState<PaymentHistoryData>,
    loadNextCoinTransactionPage: () -> Unit,
    loadNextPaymentHistoryPage: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // The order of these titles must match the indexes handled below: 0 is rewards, 1 is
    // purchases.
    val items = listOf(
        stringResource(R.string.transactions_tab_rewards),
        stringResource(R.string.transactions_tab_purchases),
    )
    // Any index other than 0 or 1 renders an empty tab body.
    BrandTabRow(items, true, onBackClicked) { index ->
        when (index) {
            0 -> {
                RewardsTabContent(coinState, loadNextCoinTransactionPage)
            }

            1 -> {
                PurchaseTabContent(paymentState, loadNextPaymentHistoryPage)
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun TransactionsScreenContent_Data_Preview() {
    WithPreviewColors { TransactionsScreen({}) }
}

@PreviewLightDark
@Composable
private fun TransactionsScreenContent_EmptyData_Preview() {
    WithPreviewColors {
        // Both states are empty Data with no more pages and no loading, showing the two empty
        // layouts; the trailing lambda is onBackClicked.
        TransactionsScreenContent(
            PaginationUiState.Data(emptyList(), false, false),
            PaginationUiState.Data(emptyList(), false, false),
            {},
            {},
        ) {}
    }
}
