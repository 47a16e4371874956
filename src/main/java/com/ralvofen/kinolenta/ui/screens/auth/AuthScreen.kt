/*
 * Builds the sign-in screen. AuthScreenContent lays out three parts: a header image with the logo
 * and app name, a column of full-width provider buttons, and a row of equal-width provider
 * buttons. It reports each tap as an AuthNetwork. AuthScreen supplies that handler: VK taps go
 * straight to AuthViewModel.auth, Yandex ID taps launch the Yandex SDK activity and pass a
 * successful token to the view model, and other networks are ignored. AuthScreen also collects the
 * view model's uiEvent flow and calls onAuthSuccess when LoginSuccess arrives.
 */
package com.ralvofen.kinolenta.ui.screens.auth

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
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.VK
import com.ralvofen.kinolenta.ui.theme.c6C6C6
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray300
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import kotlinx.coroutines.flow.collectLatest

/**
 * VK ID callback whose onAuth and onFail each only write a debug log entry; neither passes the
 * token or the failure anywhere else.
 */
val callback = object : VKIDAuthCallback {
  override fun onAuth(accessToken: AccessToken) {
    Log.d("", "")
  }

  override fun onFail(fail: VKIDAuthFail) {
    Log.d("", "")
  }
}

/**
 * Draws one provider button from an AuthMethod as an icon followed by its title in a row. Every
 * container and content colour state is set to the method's background colour. A tap reports
 * method.authNetwork rather than the whole method.
 */
@Composable
private fun AuthButton(
  method: AuthMethod,
  modifier: Modifier = Modifier,
  onNetworkClick: (AuthNetwork) -> Unit,
) {
  val shape = RoundedCornerShape(12.dp)
  // The caller's modifier is extended rather than replaced, so its width, weight and padding still
  // apply, and the button is never shorter than 44dp.
  val buttonModifier = modifier.defaultMinSize(minHeight = 44.dp)
  val buttonColors = ButtonColors(
    containerColor = method.backgroundColor,
    contentColor = method.backgroundColor,
    disabledContainerColor = method.backgroundColor,
    disabledContentColor = method.backgroundColor,
  )

  Button(
    onClick = { onNetworkClick(method.authNetwork) },
    modifier = buttonModifier,
    shape = shape,
    colors = buttonColors,
  ) {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      Image(painter = painterResource(method.resId), contentDescription = null)

      // The text colour is set here directly, so the title uses method.textColor rather than the
      // button's content colour.
      Text(
        text = method.title,
        modifier = Modifier.padding(start = 4.dp),
        color = method.textColor,
      )
    }
  }
}

/**
 * Stateful entry point that connects the Hilt-provided view model and the Yandex SDK to the
 * stateless AuthScreenContent, and calls onAuthSuccess once the view model reports a login.
 */
@Composable
fun AuthScreen(
  model: AuthViewModel = hiltViewModel(),
  onAuthSuccess: () -> Unit,
) {
  setSystemUiColor(systemUiController = rememberSystemUiController())

  // A constant key starts this collector once and keeps it running while the screen is in
  // composition; collectLatest cancels a still-running handler when a newer event arrives.
  // StartYandexAuth is received but ignored, because Yandex sign-in is launched from networkClick.
  LaunchedEffect(true) {
    model.uiEvent.collectLatest { event ->
      when (event) {
        AuthUiEvent.LoginSuccess -> onAuthSuccess()
        AuthUiEvent.StartYandexAuth -> Unit
      }
    }
  }

  val context = LocalContext.current
  // remember keeps one SDK instance across recompositions; without it, a new instance and contract
  // would be created on every pass.
  val yandexAuthSdk = remember { YandexAuthSdk.create(YandexAuthOptions(context)) }
  val yandexContract = yandexAuthSdk.contract
  // Only a Success result reaches the view model, together with the token string; any other result
  // is dropped without feedback.
  val yandexLauncher = rememberLauncherForActivityResult(contract = yandexContract) { result ->
    when (result) {
      is YandexAuthResult.Success -> model.auth(
        AuthNetwork.YandexID,
        result.token.value
      )

      else -> Unit
    }
  }
  val yandexLoginOptions = YandexAuthLoginOptions()

  // Routes taps by network: VK calls auth with no token, Yandex ID first goes through the SDK
  // launcher above, and Google, OK and MailRU taps do nothing.
  val networkClick: (AuthNetwork) -> Unit = { authNetwork ->
    when (authNetwork) {
      AuthNetwork.Google -> Unit
      AuthNetwork.VK -> model.auth(authNetwork)
      AuthNetwork.YandexID -> yandexLauncher.launch(yandexLoginOptions)
      AuthNetwork.OK -> Unit
      AuthNetwork.MailRU -> Unit
    }
  }

  AuthScreenContent(onNetworkClick = networkClick)
}

/**
 * Stateless layout that only reports which network was tapped, so it can be previewed without a
 * view model. The provider lists are rebuilt on each composition because their titles come from
 * stringResource.
 */
@Composable
internal fun AuthScreenContent(
  onNetworkClick: (AuthNetwork) -> Unit,
) {
  val thirdPartyApiList = listOf(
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
  val socialNetworkList = listOf(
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

  // The whole screen scrolls vertically on a black background.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = Color.Black)
      .verticalScroll(rememberScrollState()),
  ) {
    // Header where the background image fills the width at its natural aspect ratio, with the logo
    // and app name centred over it.
    Box {
      Image(
        painterResource(R.drawable.ic_auth_background),
        modifier = Modifier.fillMaxWidth(),
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
      )

      Column(
        modifier = Modifier
          .fillMaxWidth()
          .align(
            alignment = Alignment.Center,
          ),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Image(
          painterResource(R.drawable.ic_auth_logotype),
          alignment = Alignment.Center,
          contentDescription = null,
        )

        Text(
          text = stringResource(R.string.app_name),
          modifier = Modifier.padding(top = 16.dp),
          color = Color.White,
          fontSize = 20.sp,
        )
      }
    }

    Column(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxHeight(),
    ) {
      // Vertical gaps between stacked buttons add up. The first button has top 0 and bottom 8dp,
      // and later ones have top 8dp and bottom 8dp. With three buttons, each gap is 16dp and there
      // is no gap above the first.
      thirdPartyApiList.forEachIndexed { index, method ->
        AuthButton(
          method = method,
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              top = if (index != 0) {
                8.dp
              } else {
                0.dp
              },
              bottom = 8.dp,
            ),
          onNetworkClick = onNetworkClick,
        )
      }

      Text(
        text = stringResource(R.string.auth_login_another_methods),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 8.dp, bottom = 8.dp),
        color = c6C6C6,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
      )

      Row(
        modifier = Modifier
          .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // Equal weights split the row width between the buttons. Start padding is skipped on the
        // first button and end padding on the last. With two buttons, the first gets end 8dp and
        // the second gets start 8dp, giving a 16dp gap with the outer edges flush to the column
        // padding.
        socialNetworkList.forEachIndexed { index, method ->
          AuthButton(
            method = method,
            modifier = Modifier
              .weight(1f)
              .padding(
                start = if (index != 0) {
                  8.dp
                } else {
                  0.dp
                },
                end = if (index < socialNetworkList.lastIndex) {
                  8.dp
                } else {
                  0.dp
                },
              ),
            onNetworkClick = onNetworkClick,
          )
        }
      }

      Spacer(Modifier.weight(1f))

      Text(
        text = stringResource(R.string.auth_policies_title),
        modifier = Modifier.padding(bottom = 16.dp),
        color = gray300,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * The preview renders only the stateless content with a no-op handler, so no Hilt view model or
 * SDK is needed.
 */
@Preview(name = "AuthScreen")
@Composable
private fun AuthScreen_Preview() {
  WithPreviewColors {
    AuthScreenContent(onNetworkClick = {})
  }
}
