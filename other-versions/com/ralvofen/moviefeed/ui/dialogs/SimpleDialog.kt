/*
 * Shows a two-choice prompt in a modal bottom sheet, with a close icon, a title, a subtitle and
 * two full-width buttons. SimpleDialog puts the sheet around SimpleDialogContent and takes its
 * SheetState from the caller. The content reports a tap on the primary button as
 * onVariantChoose(0) and on the secondary button as onVariantChoose(1). Both the close icon and
 * dismissing the sheet call onClose. Neither callback hides the sheet here, so the caller must
 * react to both.
 */
package com.ralvofen.moviefeed.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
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

import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.theme.brand600
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray200
import com.ralvofen.moviefeed.ui.theme.gray800
import com.ralvofen.moviefeed.ui.theme.secondary

@Composable
fun SimpleDialog(
    title: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String,
    onClose: () -> Unit,
    onVariantChoose: (variant: Int) -> Unit,
    sheetState: SheetState
) {
    // onDismissRequest fires when the sheet is swiped down or the scrim is tapped. It is forwarded
    // to onClose, so a dismiss gesture and the close icon reach the caller the same way.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        sheetState = sheetState,
        containerColor = gray800
    ) {
        // The same onClose is passed down, so the icon inside the content closes the dialog
        // through the caller exactly like a dismiss gesture.
        SimpleDialogContent(
            title = title,
            subtitle = subtitle,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            onClose = onClose,
            onVariantChoose = onVariantChoose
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
    onVariantChoose: (variant: Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(gray800)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Modifier order sets the sizes. The outer padding of 10dp surrounds a 24dp box, and
            // the inner padding of 5dp leaves a 14dp square. Because clickable comes after that
            // inner padding, only the 14dp square reacts to taps. A null contentDescription gives
            // the icon no spoken label.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .size(24.dp)
                    .padding(5.dp)
                    .clickable { onClose() },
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
            modifier = Modifier.padding(top = 8.dp),
            text = subtitle,
            color = secondary,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The primary choice reports variant 0. Its content colours equal the container colour, so
        // the label's explicit gray000 is what keeps the text visible.
        Button(
            onClick = { onVariantChoose(0) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                containerColor = brand600,
                contentColor = brand600,
                disabledContainerColor = brand600,
                disabledContentColor = brand600
            ),
        ) {
            Text(
                text = primaryButton,
                color = gray000,
                fontSize = 14.sp
            )
        }
        // The secondary choice reports variant 1. All its colours are transparent, so only the
        // gray200 label shows, and the 4dp bottom padding spaces it from the sheet edge.
        Button(
            onClick = { onVariantChoose(1) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = Color.Transparent
            ),
        ) {
            Text(
                text = secondaryButton,
                color = gray200,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The preview renders the content alone, without ModalBottomSheet, so it needs no SheetState and
 * its callbacks do nothing.
 */
@Preview
@Composable
private fun SimpleDialogPreview() {
    SimpleDialogContent(
        title = "Вы хотите удалить аккаунт?",
        subtitle = "После удаления аккаунта все данные исчезнут",
        primaryButton = "Оставить аккаунт",
        secondaryButton = "Удалить",
        onClose = {},
        onVariantChoose = {}
    )
}
