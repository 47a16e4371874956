/*
 * Renders the profile tab from the view model's UI state: a user header, a coin wallet card for
 * signed-in users, settings rows, policy sheets and a row of social links, or an error section
 * with retry. ProfileScreen collects the state and hands it, together with logout and refresh
 * callbacks, to ProfileScreenContent, which is stateless apart from two remembered flags that open
 * the policy sheets. Navigation goes two ways: most rows call onNavigate with a
 * ProfileScreenNavigate target, while the login button uses the NavController directly. The
 * private helpers below build each visual block, and the preview functions feed fixed sample data
 * into the same content function.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.AppInfoData
import com.ralvofen.kinolenta.domain.models.SocialData
import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.kinolenta.domain.models.UserData
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.common.ErrorSection
import com.ralvofen.kinolenta.ui.components.dialogs.WebViewBottomSheetDialog
import com.ralvofen.kinolenta.ui.screens.Screen
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.darkGray200
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.gray600
import com.ralvofen.kinolenta.ui.theme.gray700
import com.ralvofen.kinolenta.ui.theme.iconWhite
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import com.ralvofen.kinolenta.ui.utils.isInPreview

@Composable
fun ProfileScreen(
    navController: NavController,
    model: ProfileViewModel = hiltViewModel(),
    onNavigate: (ProfileScreenNavigate) -> Unit
) {
    // collectAsState subscribes to the view model's flow, so each new ProfileUiState recomposes
    // the screen with the latest value.
    val state = model.uiState.collectAsState()
    // Passes a remembered system UI controller to setSystemUiColor on every composition of this
    // screen.
    setSystemUiColor(rememberSystemUiController())
    ProfileScreenContent(
        state = state.value,
        controller = navController,
        onNavigate = onNavigate,
        onLogout = { model.logout() },
        onRetry = { model.refreshUserData() }
    )
}

/**
 * Kept separate from ProfileScreen so it takes plain state and callbacks with no view model, which
 * lets the previews below call it directly with sample states.
 */
@Composable
internal fun ProfileScreenContent(
    state: ProfileUiState,
    controller: NavController,
    onNavigate: (ProfileScreenNavigate) -> Unit,
    onLogout: () -> Unit,
    onRetry: () -> Unit
) {
    // Only the Data branch builds the full layout. Loading draws nothing, so the screen stays
    // blank until data or an error arrives.
    when (state) {
        is ProfileUiState.Data -> {
            // The outer column scrolls vertically, so the whole page scrolls as one and the bottom
            // social row can be reached on short screens; navigationBarsPadding keeps that last
            // row above the system navigation bar.
            Column(
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // These flags are remembered inside the Data branch, so they are dropped whenever
                // the state leaves Data (for example, back to Loading). An open policy sheet
                // therefore closes and does not reopen by itself.
                val showDataPolicy = remember { mutableStateOf(false) }
                val showPrivacyPolicy = remember { mutableStateOf(false) }
                val shape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                ) {
                    // The safe cast gives null for any Data state that is not UserLoggedIn.
                    // UserTitle treats null as a guest and shows the anonymous avatar, the
                    // anonymous name and a login button.
                    UserTitle(controller, (state as? ProfileUiState.Data.UserLoggedIn)?.userData, onLogout)
                }
                // The smart cast gives access to coinBalance, so the wallet card only appears for
                // a signed-in user; guests see the settings rows right under the header.
                if (state is ProfileUiState.Data.UserLoggedIn) {
                    MyWallet(state.coinBalance) { onNavigate(ProfileScreenNavigate.Wallet) }
                }
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                ) {
                    // Language and promo code rows leave this screen through onNavigate, while the
                    // two policy rows below only flip local flags and open a sheet in place.
                    SettingButton(R.string.profile_setting_language) {
                        onNavigate(ProfileScreenNavigate.Languages)
                    }

                    SettingButton(R.string.profile_setting_promocode) {
                        onNavigate(ProfileScreenNavigate.PromoCodes)
                    }

                    SettingButton(R.string.profile_setting_user_agreement) {
                        showDataPolicy.value = true
                    }

                    SettingButton(R.string.profile_setting_privacy_policy) {
                        showPrivacyPolicy.value = true
                    }
                }

                // If dataPolicy or appInfoData is null, the elvis branch resets the flag during
                // composition, so tapping the row does nothing visible and the next tap tries
                // again.
                if (showDataPolicy.value) {
                    // run uses the policy string as receiver, so this refers to the URL handed to
                    // the sheet. Dismissing the sheet clears the flag, which removes the dialog on
                    // the next recomposition.
                    state.appInfoData?.dataPolicy?.run {
                        WebViewBottomSheetDialog(
                            this, onDismiss = {
                                showDataPolicy.value = false
                            }
                        )
                    } ?: run {
                        showDataPolicy.value = false
                    }
                }

                // Same pattern as the data policy block, keyed to its own flag, so each sheet
                // opens and closes on its own.
                if (showPrivacyPolicy.value) {
                    state.appInfoData?.privacyPolicy?.run {
                        WebViewBottomSheetDialog(
                            this, onDismiss = {
                                showPrivacyPolicy.value = false
                            }
                        )
                    } ?: run {
                        showPrivacyPolicy.value = false
                    }
                }

                // The context is read during composition because click lambdas cannot read
                // CompositionLocals; the lambdas below capture it.
                val context = LocalContext.current
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One icon per social entry, spread evenly across the row. A tap sends an
                    // ACTION_VIEW intent with the entry's link, so the system picks the app that
                    // handles that URI.
                    state.appInfoData.socials.forEach { data ->
                        SocialNetworkIcon(data.image) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.link)))
                        }
                    }
                }
            }
        }

        is ProfileUiState.Loading -> {
            //nothing
        }

        is ProfileUiState.Error -> {
            // Retry goes back through onRetry, which ProfileScreen wires to refreshUserData on the
            // view model.
            ErrorSection(
                stringResource(R.string.error_title),
                stringResource(R.string.error_text),
                stringResource(R.string.error_retry_button_title),
                onRetry = onRetry,
            )
        }
    }
}

/**
 * A full-width settings row with its label on the left and an arrow on the right. The whole row is
 * the tap target, not just the text.
 */
@Composable
private fun SettingButton(
    @StringRes textRes: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 20dp vertical padding on the text sets the row's height, because the arrow image is
        // smaller and the row centers it vertically.
        Text(
            stringResource(textRes),
            modifier = Modifier.padding(
                top = 20.dp, bottom = 20.dp
            ), color = gray000, fontSize = 16.sp
        )
        // The weighted spacer takes all leftover width, which pushes the arrow to the end edge
        // however long the label is.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_profile_arrow_right),
            contentDescription = null
        )
    }
}

/**
 * Sample app info for the previews. It has both policy URLs and three social entries, and
 * rulesInfo is null.
 */
internal fun previewAppInfoData(): AppInfoData = AppInfoData(
    dataPolicy = "https://example.com/privacy",
    privacyPolicy = "https://example.com/terms",
    shareLink = "https://example.com/app",
    rulesInfo = null,
    socials = previewSocials()
)

/**
 * Draws only the two policy rows, with empty click handlers, on a black column. It has no Preview
 * annotation of its own.
 */
@Composable
private fun PreviewProfileScreen() {
    val controller = rememberNavController()
    val userData = UserData(
        "uuid",
        "name",
        null,
        "FirstName",
        "LastName",
        "https://example.com/avatar.jpg",
        "ru",
        "Google"
    )
    val subscriptions = mutableListOf(
        SubscriptionData(
            "id",
            "title",
            discountPrice = "100$",
            price = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            "id",
            "title",
            discountPrice = "100$",
            price = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
        SubscriptionData(
            "id",
            "title",
            discountPrice = "100$",
            price = "150$",
            imageUrl = "https://static.example/icon-subscriptions/b691f44f0c1fd7f18f6f90e89db47177ffe39060.png",
            appStoreIdentifier = "identifier"
        ),
    )
    Column(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val shape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            )
        ) {
            SettingButton(R.string.profile_setting_user_agreement) {

            }

            SettingButton(R.string.profile_setting_privacy_policy) {

            }
        }
    }
}

/**
 * Three sample social entries for previewAppInfoData. In preview mode SocialNetworkIcon shows a
 * local drawable, so these image URLs are not loaded there.
 */
private fun previewSocials(): List<SocialData> {
    return listOf(
        SocialData(
            image = "https://upload.wikimedia.org/wikipedia/commons/8/82/Telegram_logo.svg",
            link = "https://t.me/your_channel"
        ),
        SocialData(
            image = "https://upload.wikimedia.org/wikipedia/commons/a/a5/Instagram_icon.png",
            link = "https://instagram.com/your_page"
        ),
        SocialData(
            image = "https://upload.wikimedia.org/wikipedia/commons/2/21/VK.com-logo.svg",
            link = "https://vk.com/your_group"
        )
    )
}

/**
 * Shows the Error branch, that is, the ErrorSection with its title, text and retry button.
 */
@Preview
@Composable
private fun ProfileScreenContent_Error_Preview() {
    WithPreviewColors {
        ProfileScreenContent(
            state = ProfileUiState.Error,
            controller = rememberNavController(),
            onNavigate = {},
            onLogout = {},
            onRetry = {}
        )
    }
}

/**
 * Shows the guest layout: anonymous header with a login button, no wallet card, the four settings
 * rows and three social icons.
 */
@Preview
@Composable
private fun ProfileScreenContent_UserIsNotLoggedIn_Preview() {
    WithPreviewColors {
        ProfileScreenContent(
            state = ProfileUiState.Data.UserIsNotLoggedIn(
                subscriptions = emptyList(),
                appInfoData = previewAppInfoData()
            ),
            controller = rememberNavController(),
            onNavigate = {},
            onLogout = {},
            onRetry = {}
        )
    }
}

/**
 * A 48dp social icon. Outside preview it loads the image from the URL with Coil and is clickable;
 * the preview branch draws a fixed local drawable with no click handler.
 */
@Composable
private fun SocialNetworkIcon(
    url: String,
    onClick: () -> Unit
) {
    if (isInPreview()) {
        Image(
            painter = painterResource(R.drawable.ic_profile_vk),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
    } else {
        // clickable comes after size, so the tap area matches the 48dp image box.
        AsyncImage(
            modifier = Modifier
                .size(48.dp)
                .clickable {
                    onClick()
                },
            model = url,
            contentDescription = null
        )
    }
}

/**
 * A header row with the avatar, the name and a login or logout button; data being null is the only
 * test for a guest.
 */
@Composable
private fun UserTitle(
    controller: NavController,
    data: UserData?,
    onLogout: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 4.dp,
                bottom = 4.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For a signed-in user Coil loads avatarUrl. The anonymous drawable shows while loading,
        // on a load error, and as the fallback when the URL is null.
        if (data != null) {
            AsyncImage(
                model = data.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(38.5.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_profile_anonymous),
                error = painterResource(R.drawable.ic_profile_anonymous),
                fallback = painterResource(R.drawable.ic_profile_anonymous)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_profile_anonymous),
                modifier = Modifier.size(38.5.dp),
                contentDescription = null
            )
        }

        // Falls back to the anonymous string when there is no user or firstName is null.
        Text(
            data?.firstName ?: stringResource(R.string.profile_anonymous),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 8.dp),
            color = iconWhite,
            fontSize = 14.sp,
            style = MaterialTheme.typography.titleMedium
        )
        // The weighted spacer pushes the button to the end of the row.
        Spacer(Modifier.weight(1f))
        // Computed once per composition and captured by both the click handler and the label, so
        // the button's action and its text always agree.
        val isLoggedIn = data != null
        Button(
            shape = RoundedCornerShape(6.dp),
            onClick = {
                if (isLoggedIn) {
                    onLogout()
                } else {
                    // A guest goes to the auth route through the NavController rather than
                    // onNavigate, so this path does not reach the ProfileScreenNavigate handler.
                    controller.navigate(Screen.AuthScreen.route)
                }
            },
            colors = ButtonColors(gray600, gray600, gray600, gray600),
            content = {
                Text(
                    stringResource(if (!isLoggedIn) R.string.profile_login else R.string.profile_logout),
                    color = gray000,
                    fontSize = 16.sp
                )
            }
        )
    }
}

/**
 * A clickable wallet card with a title row, a divider, the coin balance and a plus button.
 */
@Composable
private fun MyWallet(
    coins: Int,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here: the first padding is an outer margin outside the tap area and
    // the background, clickable and background then cover the same rounded box, and the last
    // padding insets the contents inside it.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .clickable { onClick() }
            .background(gray700, RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(
                top = 10.dp, bottom = 10.dp
            ),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(R.string.profile_my_wallet), color = gray000, fontSize = 16.sp
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_profile_arrow_right),
                contentDescription = null
            )
        }

        // A 1dp box filled with darkGray200 acts as the divider. Its 4dp vertical padding is
        // applied before the height, so the padding is added around the 1dp line.
        Box(
            Modifier
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                )
                .fillMaxWidth()
                .height(1.dp)
                .background(darkGray200)
        )
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_profile_coin),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                top = 4.dp, end = 4.dp, bottom = 4.dp
                            )
                            .width(16.dp)
                            .height(16.dp)
                    )
                    Text(stringResource(R.string.profile_coins), color = gray200, fontSize = 12.sp)
                }
                // The balance is printed as a plain integer, so 1250 shows as 1250 with no
                // grouping separator.
                Text(
                    coins.toString(),
                    modifier = Modifier.padding(
                        top = 10.dp, bottom = 10.dp
                    ),
                    color = gray000,
                    fontSize = 24.sp
                )
            }
            Spacer(Modifier.weight(1f))
            // align(Bottom) sets the plus button level with the bottom of the balance column, and
            // its 12dp bottom padding lifts it off the card's lower edge.
            Button(modifier = Modifier
                .align(Alignment.Bottom)
                .padding(bottom = 12.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonColors(brand600, brand600, brand600, brand600),
                onClick = { },
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_profile_plus),
                        contentDescription = null
                    )
                })
        }
    }
}
