/*
 * Shows a two-choice prompt inside a modal bottom sheet. SimpleDialog supplies the sheet and
 * passes every argument but sheetState on to SimpleDialogContent, which draws a close icon, title,
 * subtitle and two full-width buttons. A choice is reported only as an index through
 * onVariantChoose: 0 for the primary button and 1 for the secondary one. Neither button calls
 * onClose or hides the sheet, so the caller, who owns sheetState, decides what happens after a
 * choice.
 */
package com.ralvofen.kinolenta.ui.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.gray800
import com.ralvofen.kinolenta.ui.theme.secondary

@Composable
fun SimpleDialog(
    title: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String,
    onClose: () -> Unit,
    onVariantChoose: (Int) -> Unit,
    sheetState: SheetState
) {
    // Dismissing the sheet from outside the content, such as by a swipe or a tap on the scrim,
    // goes to the same onClose as the close icon.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        containerColor = gray800
    ) {
        // Arguments are passed by position, so their order must match the content's parameter
        // list.
        SimpleDialogContent(
            title,
            subtitle,
            primaryButton,
            secondaryButton,
            onClose,
            onVariantChoose
        )
    }
}

@Composable
private fun SimpleDialogContent(
    title: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String,
    onClose: () -> Unit,
    onVariantChoose: (Int) -> Unit
) {
    // The background repeats the sheet's containerColor, so the content and the sheet show one
    // continuous color.
    Column(
        modifier = Modifier
            .background(gray800)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The full-width box with CenterEnd alignment pushes the close icon to the right edge
        // while the texts below stay centered.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,

            ) {
            // Modifier order sets the sizes: the outer 10dp padding lies outside the 24dp box, and
            // the 5dp inner padding leaves 14dp. Because clickable comes last, only that inner
            // 14dp square takes taps.
            Image(
                painter = painterResource(R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .size(24.dp)
                    .padding(5.dp)
                    .clickable(onClick = onClose),
                alignment = Alignment.TopEnd
            )
        }
        Text(
            text = title,
            color = gray000,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold

        )

        Text(
            text = subtitle,
            color = secondary,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(top = 8.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Every color slot is brand600, so a disabled button would look the same as an enabled
        // one. The label's own color decides how the text looks.
        Button(
            onClick = { onVariantChoose(0) },
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                contentColor = brand600,
                containerColor = brand600,
                disabledContentColor = brand600,
                disabledContainerColor = brand600
            )
        ) {
            // The explicit gray000 on the Text overrides the button's brand600 contentColor, which
            // would otherwise make the label invisible on its background.
            Text(
                text = primaryButton,
                color = gray000,
                fontSize = 14.sp
            )
        }

        // Transparent colors in every slot make this button look like plain text, and only the
        // gray200 set on its label is visible.
        Button(
            onClick = { onVariantChoose(1) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                contentColor = Color.Transparent,
                containerColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            )
        ) {
            Text(
                text = secondaryButton,
                color = gray200,
                fontSize = 14.sp
            )
        }
    }
}

@Preview
@Composable
private fun SimpleDialogPreview() {
    // The preview renders only the content, without a sheet or SheetState, and its callbacks do
    // nothing.
    SimpleDialogContent(
        "Вы хотите удалить аккаунт?",
        "После удаления аккаунта все данные исчезнут",
        "Оставить аккаунт",
        "Удалить",
        onClose = {},
        onVariantChoose = {}
    )
}
