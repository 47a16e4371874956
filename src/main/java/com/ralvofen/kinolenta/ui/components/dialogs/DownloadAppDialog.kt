/*
 * Shows a bottom sheet that invites the user to keep watching in another app, with a close icon
 * and a button that reports a download request. DownloadAppDialog wraps the private content in a
 * ModalBottomSheet and passes both callbacks through. Dismissing the sheet and tapping the close
 * icon both call onCloseClicked. While shown, the content turns the system navigation bar black. A
 * preview renders the content alone, using preview colours and empty callbacks.
 */
package com.ralvofen.kinolenta.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.PreviewColors
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.kinolenta.ui.theme.LocalAppColors
import com.ralvofen.kinolenta.ui.theme.color1C1C1E
import com.ralvofen.kinolenta.ui.theme.gray300
import com.ralvofen.kinolenta.ui.theme.gray800

@Composable
fun DownloadAppDialog(
    onCloseClicked: () -> Unit,
    onDownloadAppClicked: () -> Unit
) {
    // The gray800 container colour shows wherever the content's own color1C1C1E background does
    // not cover the sheet.
    ModalBottomSheet(
        onDismissRequest = { onCloseClicked() },
        containerColor = gray800
    ) {
        DownloadAppDialogContent(onCloseClicked, onDownloadAppClicked)
    }
}

@Composable
private fun DownloadAppDialogContent(
    onCloseClicked: () -> Unit = {},
    onDownloadAppClicked: () -> Unit = {}
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so black with light icons is set again
    // on each recomposition.
    SideEffect {
        systemUiController.setNavigationBarColor(
            color = Color.Black,
            darkIcons = false
        )
    }
    // Background comes before padding, so it fills the 16dp inset too. Scrolling comes after
    // padding, so that inset stays fixed while the column scrolls inside it.
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(color1C1C1E)
        .padding(16.dp)
        .verticalScroll(rememberScrollState())
    Column(modifier = modifier) {
        // Size is set before clickable and padding, so the tap target is the full 24dp while the
        // icon draws in the inner 16dp (24 minus 4 on each side).
        Image(
            painter = painterResource(R.drawable.ic_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onCloseClicked() }
                .padding(4.dp)
                .align(Alignment.End),
            alignment = Alignment.Center
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f) the text takes all of the row's free width, so centred alignment
            // centres it across the whole row.
            Text(
                text = "Хотите узнать, что будет дальше?",
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        // Like the close icon, tapping this 100dp image calls onCloseClicked.
        Image(
            painter = painterResource(R.drawable.ic_dialog_kinolenta),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .clickable { onCloseClicked() }
                .padding(4.dp)
                .align(Alignment.CenterHorizontally),
            alignment = Alignment.Center
        )
        // The text is capped at three lines, and anything longer ends in an ellipsis.
        Text(
            text = "Продолжение можно посмотреть в приложении КиноЛента",
            modifier = Modifier.padding(top = 16.dp),
            color = gray300,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        Spacer(Modifier.height(12.dp))
        // Only this button calls onDownloadAppClicked. It does not hide the sheet itself; that is
        // left to the caller.
        BrandButton(
            text = "Смотреть",
            backgroundColor = Color(0xFFAF262D),
            onClick = onDownloadAppClicked
        )
    }
}

@PreviewLightDark
@Composable
private fun DownloadAppDialogContentPreview() {
    // PreviewColors is supplied for LocalAppColors so that the preview has app colours without a
    // surrounding theme.
    CompositionLocalProvider(LocalAppColors provides PreviewColors) {
        DownloadAppDialogContent()
    }
}
