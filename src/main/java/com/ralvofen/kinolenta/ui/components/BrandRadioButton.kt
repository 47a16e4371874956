package com.ralvofen.kinolenta.ui.components

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.gray400
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Display-only radio mark: it takes no click of its own, so the row around it handles the tap.
 */
@Composable
fun BrandRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    RadioButton(
        selected = selected,
        onClick = null,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(
            selectedColor = brand600,
            unselectedColor = gray400,
        ),
    )
}

@Preview
@Composable
private fun BrandRadioButtonPreview() {
    WithPreviewColors { BrandRadioButton(selected = true) }
}
