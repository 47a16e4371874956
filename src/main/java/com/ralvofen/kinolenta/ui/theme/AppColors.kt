/*
 * Declares the color palette that the UI reads through the theme. Each property is a single Color.
 * Some are named by role, some by step on a gray, brand or yellow scale, and some by hex-like
 * names. Implementations supply the actual values, and LocalAppColors carries one of them through
 * the composition.
 */
package com.ralvofen.kinolenta.ui.theme

import androidx.compose.ui.graphics.Color

interface AppColors {
    val secondary: Color

    val cC0B0B0D: Color
    val black: Color

    val c1C1C1: Color
    val c6C6C6: Color
    val e0E0E0: Color

    val gray1000: Color
    val gray700: Color
    val gray400: Color
    val gray800: Color
    val gray600: Color
    val gray300: Color
    val gray200: Color
    val gray000: Color
    val gray100: Color

    val iconWhite: Color
    val iconSecondary: Color

    val brand600: Color
    val brand700: Color
    val brand500: Color

    val yellow600: Color
    val yellow400: Color

    val f2BC1A: Color

    val darkGray200: Color
    val color1C1C1E: Color

    val vK: Color

    val purpleGrey40: Color
    val purpleGrey80: Color
    val purple40: Color
    val purple80: Color
    val pink40: Color
    val pink80: Color
}
