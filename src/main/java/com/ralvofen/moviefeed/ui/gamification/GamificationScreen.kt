/*
 * Renders a two-tab gamification screen. The awards tab shows the coin balance, a row of daily
 * streak gift cards, a claim button and a rewarded-ads block. The shop tab shows the balance,
 * subscription titles and a two-column grid of coin package cards. GamificationScreen collects the
 * view model's awards and shop state flows and passes each tab only the payload of a Data state.
 * Claims go back through model.claimReward(), and ClaimRewarded events return on uiEvent to be
 * shown through SnackbarManager. The preview functions build sample lists so the tabs can render
 * without a view model.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.domain.models.CoinPackageData
import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.kinolenta.ui.components.BrandTabRow
import com.ralvofen.kinolenta.ui.components.snackbars.SnackbarManager
import com.ralvofen.kinolenta.ui.components.snackbars.StreakRewardSnackbarData
import com.ralvofen.moviefeed.ui.theme.Brand500
import com.ralvofen.moviefeed.ui.theme.Brand600
import com.ralvofen.moviefeed.ui.theme.C6C6C6
import com.ralvofen.moviefeed.ui.theme.Gray000
import com.ralvofen.moviefeed.ui.theme.Gray100
import com.ralvofen.moviefeed.ui.theme.Gray1000
import com.ralvofen.moviefeed.ui.theme.Gray400
import com.ralvofen.moviefeed.ui.theme.Gray600
import com.ralvofen.moviefeed.ui.theme.Gray700
import com.ralvofen.moviefeed.ui.theme.Yellow600
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest

/**
 * Root composable that links the view model's two state flows and its event flow to the tabbed
 * layout, and paints the system bars on every composition.
 */
@Composable
fun GamificationScreen(
    model: GamificationViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState
) {
    // collectAsState reads the flow's current value at once and recomposes this screen on each
    // later emission, so both tabs always render the latest state.
    val awardsState = model.awardsUiState.collectAsState()
    val shopState = model.shopUiState.collectAsState()
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful composition, so the bar colors are set again on each
    // recomposition, not just once.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Gray700
        )
        systemUiController.setNavigationBarColor(
            color = Color.Black
        )
    }

    // The constant key starts this collector once, when the screen enters composition, and cancels
    // it when the screen leaves. collectLatest cancels a handler that is still running for an
    // older event when a newer event arrives.
    LaunchedEffect(true) {
        model.uiEvent.collectLatest {
            // Each reward snackbar gets a fresh random UUID as its id and a Long duration, so two
            // rewards of equal value are still separate snackbars.
            when (it) {
                is GamificationUiEvent.ClaimRewarded ->
                    SnackbarManager.show(StreakRewardSnackbarData(UUID.randomUUID().toString(), SnackbarDuration.Long, it.reward))
            }
        }
    }

    // The lambda receives the selected tab index, which follows the order of the tabs list: 0 is
    // awards and 1 is shop. Any other index renders nothing.
    BrandTabRow(
        tabs = listOf(
            stringResource(R.string.gamification_tab_awards),
            stringResource(R.string.gamification_tab_shop)
        )
    ) { index ->
        when (index) {
            // The safe cast gives null for any awards state other than Data, so let skips and the
            // tab stays blank until data arrives.
            0 -> {
                (awardsState.value as? GamificationUiState.AwardsUiState.Data)?.let { data ->
                    AwardTab(
                        balance = data.balance,
                        days = data.data,
                        onClaim = { model.claimReward() }
                    )
                }
            }

            // The coin package list is nested one level deeper, inside data.coinPackages, unlike
            // the subscriptions, which are data.data directly.
            1 -> {
                (shopState.value as? GamificationUiState.ShopUiState.Data)?.let { data ->
                    ShopTab(
                        balance = data.balance,
                        subscriptions = data.data,
                        coinPackages = data.coinPackages.coinPackages
                    )
                }
            }
        }
    }
}

/**
 * Scrollable awards content: balance header, streak cards, claim button, a rewarded-ads card and
 * rules text. Every value shown comes from balance and days, and the claim press is passed up
 * through onClaim.
 */
@Composable
private fun AwardTab(
    balance: Int,
    days: List<StreakDayData>,
    onClaim: () -> Unit = {},
) {
    val subscriptions = mutableListOf<SubscriptionData>(
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
    )
    // The whole tab scrolls as one Column, so all children are composed eagerly. fillMaxSize gives
    // the scroll container its bounds.
    Column(
        modifier = Modifier
            .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.gamification_screen_balance),
            color = Gray000,
            fontSize = 16.sp
        )
        // The coin icon and the balance number share a row, and the icon's top and bottom padding
        // lines it up with the larger 24sp text.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 14.dp)
                    .width(16.dp)
                    .height(16.dp)
            )
            Text(
                text = "$balance",
                modifier = Modifier
                    .padding(start = 10.dp, bottom = 8.dp),
                color = Gray000,
                fontSize = 24.sp
            )
        }
        Text(
            text = stringResource(R.string.gamification_daily_entry_title),
            color = Gray000,
            fontSize = 14.sp
        )
        // Each card gets weight(1f), so the cards split the width equally after the 8dp gaps. For
        // example, seven days leave six gaps, that is 48dp, and each card takes one seventh of the
        // remaining width.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cards appear in list order, so the order of days decides the left-to-right order.
            days.forEach { day ->
                GiftCard(day.isClaimed, day.reward, day.isToday, day.dayNumber, modifier = Modifier.weight(1f))
            }
        }
        // True only when some day is both today and not yet claimed. With the preview data, day
        // index 3 is today and unclaimed, so the result is true.
        val hasClaimable = days.any { it.isToday && !it.isClaimed }

        // hasClaimable only sets the background alpha: 1f when a claim is pending and 0.4f
        // otherwise.
        BrandButton(
            text = stringResource(R.string.gamificaiton_claim_awards),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            backgroundColor = Brand600.copy(alpha = if (hasClaimable) 1f else 0.4f),
            onClick = {
                onClaim()
            }
        )
        Text(
            text = stringResource(R.string.gamification_today_awards_title),
            modifier = Modifier.padding(top = 16.dp),
            color = Gray000,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Modifier order matters here. The first padding is an outer margin, the background paints
        // the rounded card, and the last 16dp padding insets the content inside that card.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 24.dp)
                .background(
                    color = Gray700,
                    shape = RoundedCornerShape(12.dp)
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
        ) {
            // One reference for the text column and one for the button. Both are used in the
            // constraint blocks below.
            val (info, button) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(info) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // Linking the column's bottom to the button's top keeps the text above the
                        // button, instead of letting the two overlap at the parent's top.
                        bottom.linkTo(button.top)
                    },
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.gamification_rewarded_ads_title),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Gray000,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.gamification_award_range),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Gray000,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_coin),
                        contentDescription = null,
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                    )
                    // The prefix uses the Text's default Gray000 color, and only the suffix span
                    // is drawn in Yellow600.
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.gamification_max_award_prefix))
                            withStyle(style = SpanStyle(color = Yellow600)) {
                                append(stringResource(R.string.gamification_max_award_suffix))
                            }
                        },
                        modifier = Modifier.padding(start = 10.dp),
                        color = Gray000,
                        fontSize = 12.sp
                    )
                }
            }
            BrandButton(
                text = stringResource(R.string.gamification_watch_rewarded_ads),
                modifier = Modifier.constrainAs(button) {
                    // The button is constrained to both horizontal edges and to the bottom, which
                    // centers it horizontally at the foot of the card.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            )
        }
        // Both rule texts use Gray000 at half alpha so they read as secondary to the sections
        // above.
        Text(
            text = stringResource(R.string.gamification_rules_and_info_title),
            modifier = Modifier.padding(top = 8.dp),
            color = Gray000.copy(alpha = 0.5f),
            fontSize = 14.sp
        )
        Text(
            text = stringResource(R.string.gamification_rules_and_info),
            modifier = Modifier.padding(top = 10.dp, bottom = 8.dp),
            color = Gray000.copy(alpha = 0.5f),
            fontSize = 14.sp
        )
    }
}

/**
 * One day tile of the streak row. Its color and pulse come from the claimed and today flags, and
 * it shows the day label, a coin icon and the reward amount.
 */
@Composable
private fun GiftCard(
    isClaimed: Boolean,
    reward: Int,
    isToday: Boolean,
    dayNumber: Int,
    modifier: Modifier = Modifier
) {
    // The branches are checked in order, so a claimed day is Gray600 even when it is today. Only
    // unclaimed days can become Brand600 or Gray400.
    val backgroundColor = when {
        isClaimed -> Gray600
        isToday -> Brand600
        else -> Gray400
    }

    // The transition is remembered on every call. The pulse only reads from it for today's
    // unclaimed card.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // A plain 1f means no scaling for every card that does not pulse.
    var scale = 1f

    // Only today's unclaimed reward pulses.
    if (isToday && !isClaimed) {
        // The scale goes from 0.9 to 1.1 in 1000ms and back in reverse, so one full pulse takes
        // 2000ms. Reading value here recomposes this card on each animation frame.
        scale = infiniteTransition.animateFloat(
            initialValue = 0.9f,
            targetValue = 1.1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "scaleAnim"
        ).value
    }

    // scale only changes drawing, not measured size, so a pulsing card never moves its neighbours.
    // Because it comes before background, the colored box scales together with the content.
    Column(
        modifier = modifier
            .scale(scale)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 1.5.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Today's card shows the today label in place of its number. Other cards format dayNumber
        // into the day string, so a day with dayNumber 5 gets that string with 5.
        Text(
            text = if (isToday) stringResource(R.string.gamification_daily_entry_today) else stringResource(R.string.gamification_daily_entry_day, dayNumber),
            color = Gray000,
            fontSize = 10.sp
        )

        Image(
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 4.dp)
                .width(16.dp)
                .height(16.dp)
        )

        // The reward is prefixed with a plus sign, so a reward of 30 shows "+30".
        Text(
            text = "+$reward",
            color = Yellow600,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shop content in a LazyColumn: balance header, a spacer, subscription titles, a section title and
 * the coin package grid, each as its own lazy item.
 */
@Composable
private fun ShopTab(
    balance: Int,
    subscriptions: List<SubscriptionData>,
    coinPackages: List<CoinPackageData>,
) {
    rememberScrollState()
    // The vertical contentPadding is added inside the scrolling area, on top of the outer 8dp top
    // padding.
    LazyColumn(
        modifier = Modifier
            .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        item {
            Text(
                text = stringResource(R.string.gamification_screen_balance),
                color = Gray000,
                fontSize = 16.sp
            )
        }

        item {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_coin),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 14.dp)
                        .width(16.dp)
                        .height(16.dp)
                )
                Text(
                    text = "$balance",
                    modifier = Modifier
                        .padding(start = 10.dp, bottom = 8.dp),
                    color = Gray000,
                    fontSize = 24.sp
                )
            }
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            // All subscription titles are one lazy item, so they are composed together and not
            // item by item. An empty list gives an empty Column.
            Column {
                subscriptions.forEach { subscription ->
                    Text(
                        text = subscription.title,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }

        item {
            Text(
                text = stringResource(R.string.gamification_shop_coin_packages),
                modifier = Modifier
                    .padding(vertical = 16.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }

        // The whole grid is one item of the outer list. It can only sit there because
        // CoinPackageList caps its own height.
        item {
            CoinPackageList(
                coinPackages
            )
        }
    }
}

/**
 * Sample awards tab with seven streak days and a balance of 10000. Only tab index 0 renders
 * content.
 */
@Composable
private fun PreviewGamificationScreen() {
    val StreakDayDataList = mutableListOf<StreakDayData>()
    // For day 0 to 6: dayNumber is 1 to 7, reward is 0, 10 and so on up to 60, days 1 to 3 are
    // claimed and day 4 is today. Day 4 is therefore the pulsing, claimable card.
    for (day in 0..6) {
        StreakDayDataList.add(StreakDayData(
            dayNumber = day + 1,
            reward = day * 10,
            isClaimed = day < 3,
            isToday = day == 3
        ))
    }
    BrandTabRow(
        tabs = listOf(
            stringResource(R.string.gamification_tab_awards),
            stringResource(R.string.gamification_tab_shop)
        )
    ) { index ->
        if (index == 0) {
            AwardTab(
                balance = 10000,
                days = StreakDayDataList
            )
        }
    }
}

/**
 * Sample shop tab with eight coin packages, three identical subscriptions and a balance of 5000.
 */
@Composable
private fun PreviewShopTab() {
    val coinPackages =
        mutableListOf<CoinPackageData>()
    // For index 0 to 7, coins go from 0 to 7000 in steps of 1000 and prices from "0" to "700".
    // Every package has bonusPercent 100, so each card shows a "100%" badge and " +100".
    for (index in 0..7) {
        coinPackages.add(
            CoinPackageData(
                id = "$index",
                title = "title $index",
                price = "${index * 100}",
                coins = index * 1000,
                bonusCoins = 100,
                bonusPercent = 100,
                appStoreIdentifier = ""
            )
        )
    }

    val subscriptions = mutableListOf<SubscriptionData>(
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            id = "id",
            title = "title",
            price = "100$",
            discountPrice = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
    )
    ShopTab(
        balance = 5000,
        subscriptions = subscriptions,
        coinPackages = coinPackages
    )
}

/**
 * Two-column grid of coin package cards. Its height is capped so it can be nested in the shop's
 * vertically scrolling LazyColumn.
 */
@Composable
private fun CoinPackageList(coinPackages: List<CoinPackageData>) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 512.dp),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The package fields map onto the card as follows: coins to amount, bonusCoins to bonus,
        // and bonusPercent to progress, which drives the percent badge.
        items(coinPackages) { coinPackage ->
            CoinPackageCard(
                amount = coinPackage.coins,
                bonus = coinPackage.bonusCoins,
                title = coinPackage.title,
                progress = coinPackage.bonusPercent
            )
        }
    }
}

/**
 * One coin package tile: an optional percent badge, the coin amount with its bonus, a fixed
 * caption and the title in a light pill.
 */
@Composable
private fun CoinPackageCard(
    modifier: Modifier = Modifier,
    amount: Int,
    bonus: Int,
    title: String,
    progress: Int
) {
    // Clipping first keeps the border and the Gray1000 background inside the 8dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Brand500, RoundedCornerShape(8.dp))
            .background(Gray1000),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The badge is aligned to the start inside a column that is otherwise centered. When
            // progress is 0 or less, it is transparent with empty text, but its padding still
            // takes space, so the rows below keep the same offset.
            Box(
                modifier = Modifier
                    .align(Alignment.Start)
                    .background(
                        if (progress > 0) Brand600 else Color.Transparent,
                        RoundedCornerShape(topStart = 6.dp, bottomEnd = 6.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = if (progress > 0) "$progress%" else "",
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The amount is bold 16sp, and the bonus follows as a smaller, normal-weight span.
                // For example, amount 1000 and bonus 100 render as "1000 +100".
                Text(
                    buildAnnotatedString {
                        append("$amount")
                        withStyle(
                            style = SpanStyle(
                                color = C6C6C6,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(" +$bonus")
                        }
                    },
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = "Монеты",
                color = C6C6C6,
                modifier = Modifier
                    .padding(top = 4.dp),
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The title sits in a full-width Gray100 pill, with dark Gray1000 text for contrast.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .fillMaxWidth()
                    .background(Gray100, RoundedCornerShape(4.dp))
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = Gray1000,
                    fontSize = 12.sp
                )
            }
        }
    }
}
