/*
 * Builds the Compose sign-in screen. It shows a header image with the logo and app name, three
 * full-width provider buttons, a row of icon-only buttons and a policies caption. Every button
 * passes its AuthNetwork to one shared click handler. VK goes straight to the view model, while
 * Yandex goes through an activity-result launcher built on the Yandex auth SDK contract, and a
 * successful Yandex result hands its token to model.auth. A LaunchedEffect collects the view
 * model's uiEvent flow and calls onAuthSuccess when LoginSuccess arrives.
 */
package com.ralvofen.moviefeed.ui.auth

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.core.domain.oauth.AuthNetwork
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.theme.VK
import com.ralvofen.moviefeed.ui.theme.c6C6C6
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray1000
import com.ralvofen.moviefeed.ui.theme.gray300
import com.ralvofen.moviefeed.ui.theme.gray700
import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import kotlinx.coroutines.flow.collectLatest

val callback = object : VKIDAuthCallback {
    override fun onAuth(accessToken: AccessToken) {
        Log.d("", "")
    }

    override fun onFail(fail: VKIDAuthFail) {
        Log.d("", "")
    }
}

/**
 * The model comes from Hilt by default, and onAuthSuccess is the trailing lambda that runs once
 * for each LoginSuccess event the screen collects.
 */
@Composable
fun AuthScreen(model: AuthViewModel = hiltViewModel(), onAuthSuccess: () -> Unit) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the status and navigation bar colors
    // are applied again on each recomposition, not only the first time.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = gray700
        )
        systemUiController.setNavigationBarColor(
            color = Color.Black
        )
    }

    // The list order is the order on screen, and the first entry is the one that gets no top
    // padding in the loop below.
    val authMethods = listOf(
        AuthMethod(
            resId = R.drawable.ic_auth_google,
            title = stringResource(R.string.auth_login_google),
            backgroundColor = gray000,
            textColor = gray1000,
            authNetwork = AuthNetwork.Google,
        ),
        AuthMethod(
            resId = R.drawable.ic_auth_yandex,
            title = stringResource(R.string.auth_login_yandex),
            backgroundColor = gray000,
            textColor = gray1000,
            authNetwork = AuthNetwork.YandexID,
        ),
        AuthMethod(
            resId = R.drawable.ic_auth_vk,
            title = stringResource(R.string.auth_login_vk),
            backgroundColor = VK,
            textColor = gray000,
            authNetwork = AuthNetwork.VK,
        ),
    )

    // These entries are drawn in a Row, where each one gets weight 1f, so the two buttons split
    // the available width equally.
    val socialMethods = listOf(
        AuthMethod(
            resId = R.drawable.ic_auth_ok,
            title = "",
            backgroundColor = gray000,
            textColor = gray1000,
            authNetwork = AuthNetwork.OK,
        ),
        AuthMethod(
            resId = R.drawable.ic_auth_mailru,
            title = "",
            backgroundColor = gray000,
            textColor = gray1000,
            authNetwork = AuthNetwork.MailRU,
        ),
    )
    val context = LocalContext.current
    // remember keeps one SDK instance across recompositions, and because it has no key it is not
    // recreated if the context object changes.
    val sdk = remember { YandexAuthSdk.create(YandexAuthOptions(context)) }
    val contract = sdk.contract
    // The launcher must be registered during composition so that the click handler can launch it
    // later. Only YandexAuthResult.Success reaches model.auth, and any other result is ignored
    // here.
    val launcher = rememberLauncherForActivityResult(contract) { result ->
        if (result is YandexAuthResult.Success) {
            model.auth(AuthNetwork.YandexID, result.token.value)
        }
    }
    // A fresh options object is built on every recomposition, but it is only used when the Yandex
    // button launches the contract.
    val options = YandexAuthLoginOptions()

    // With a constant key the effect starts once, when the screen enters composition, and is
    // cancelled when the screen leaves it. collectLatest cancels work on an earlier event if a
    // newer one arrives.
    LaunchedEffect(true) {
        model.uiEvent.collectLatest {
            when (it) {
                AuthUiEvent.LoginSuccess -> onAuthSuccess()
                AuthUiEvent.StartYandexAuth -> Unit
            }
        }
    }
    // One handler is shared by every button. VK calls model.auth without a token, and Yandex calls
    // it only after the launcher returns a token. The trailing Unit fixes the lambda's type to
    // (AuthNetwork) -> Unit so it matches AuthButton's onClick.
    val onNetworkClick = { network: AuthNetwork ->
        when (network) {
            AuthNetwork.VK -> model.auth(network)
            AuthNetwork.YandexID -> launcher.launch(options)
            AuthNetwork.OK -> Unit
            AuthNetwork.MailRU -> Unit
            AuthNetwork.Google -> Unit
        }
        Unit
    }

    // verticalScroll lets the whole screen scroll when the header image and buttons are taller
    // than the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
    ) {
        // The Box stacks the logo column on top of the background image. Because of
        // ContentScale.FillWidth, the image height follows its aspect ratio, and that height sets
        // the header's height.
        Box {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = R.drawable.ic_auth_background),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_auth_logotype),
                    contentDescription = null,
                    alignment = Alignment.Center
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.app_name),
                    fontSize = 20.sp,
                    color = Color.White
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
        ) {
            // The first button has 0dp top padding and the others have 8dp, and each has 8dp
            // bottom padding. Between buttons 0 and 1 the gap is therefore 8 + 8 = 16dp, while the
            // top edge stays flush.
            authMethods.forEachIndexed { index, item ->
                AuthButton(
                    item,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = if (index == 0) 0.dp else 8.dp, bottom = 8.dp),
                    onNetworkClick
                )
            }
            Text(
                text = stringResource(id = R.string.auth_login_another_methods),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                color = c6C6C6,
                fontSize = 12.sp,
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The first item has 0dp start padding and every item except the last has 8dp end
                // padding. With two items that gives (0, 8) and (8, 0), so there is a 16dp gap in
                // the middle and both outer edges are flush.
                socialMethods.forEachIndexed { index, item ->
                    AuthButton(
                        item,
                        Modifier
                            .weight(1f)
                            .padding(
                                start = if (index == 0) 0.dp else 8.dp,
                                end = if (index < socialMethods.lastIndex) 8.dp else 0.dp
                            ),
                        onNetworkClick
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.auth_policies_title),
                modifier = Modifier.padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                color = gray300,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * The preview renders AuthScreen with an empty success callback and the default model parameter.
 */
@Preview
@Composable
private fun AuthScreenPreview() {
    AuthScreen {

    }
}

/**
 * Draws a rounded button filled with item.backgroundColor, containing the icon followed by the
 * title, and sends item.authNetwork to onClick. All four ButtonColors slots use backgroundColor,
 * so the disabled state looks the same as the enabled one. The title's color comes from
 * item.textColor, not from the button's content color.
 */
@Composable
private fun AuthButton(
    item: AuthMethod,
    modifier: Modifier = Modifier,
    onClick: (AuthNetwork) -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    val colors = ButtonColors(
        containerColor = item.backgroundColor,
        contentColor = item.backgroundColor,
        disabledContainerColor = item.backgroundColor,
        disabledContentColor = item.backgroundColor,
    )
    // defaultMinSize only sets a 44dp minimum height, so content taller than that can still make
    // the button grow.
    Button(
        modifier = modifier.defaultMinSize(minHeight = 44.dp),
        onClick = { onClick.invoke(item.authNetwork) },
        shape = shape,
        colors = colors,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = item.resId),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = item.title,
                color = item.textColor
            )
        }
    }
}
