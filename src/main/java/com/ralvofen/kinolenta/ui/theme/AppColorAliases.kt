/*
 * Exposes each color of the active app palette as a top-level read-only property, so UI code can
 * write Brand500 instead of LocalAppColors.current.brand500. Every getter is @Composable and reads
 * LocalAppColors.current when called, so the result follows whichever palette the nearest
 * enclosing provider supplies. These properties can therefore only be read inside composition, not
 * from non-composable code such as click handlers.
 */
package com.ralvofen.kinolenta.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Nothing is cached here. Each read goes through the composition local, which also makes the
 * calling composable recompose when the provided palette changes.
 */
val Brand500: Color
    @Composable get() = LocalAppColors.current.brand500
val Brand600: Color
    @Composable get() = LocalAppColors.current.brand600
val Brand700: Color
    @Composable get() = LocalAppColors.current.brand700
val Yellow400: Color
    @Composable get() = LocalAppColors.current.yellow400
val Yellow600: Color
    @Composable get() = LocalAppColors.current.yellow600
val Gray000: Color
    @Composable get() = LocalAppColors.current.gray000
val Gray100: Color
    @Composable get() = LocalAppColors.current.gray100
val Gray200: Color
    @Composable get() = LocalAppColors.current.gray200
val Gray300: Color
    @Composable get() = LocalAppColors.current.gray300
val Gray400: Color
    @Composable get() = LocalAppColors.current.gray400
val Gray600: Color
    @Composable get() = LocalAppColors.current.gray600
val Gray700: Color
    @Composable get() = LocalAppColors.current.gray700
val Gray800: Color
    @Composable get() = LocalAppColors.current.gray800
val Gray1000: Color
    @Composable get() = LocalAppColors.current.gray1000
val Secondary: Color
    @Composable get() = LocalAppColors.current.secondary
val IconWhite: Color
    @Composable get() = LocalAppColors.current.iconWhite
val IconSecondary: Color
    @Composable get() = LocalAppColors.current.iconSecondary
val VK: Color
    @Composable get() = LocalAppColors.current.vK
val DarkGray200: Color
    @Composable get() = LocalAppColors.current.darkGray200
/**
 * These names mirror the palette's fields as they stand. The getter returns whatever the current
 * palette holds, not a fixed constant, so the actual color can differ between palettes.
 */
val Color1C1C1E: Color
    @Composable get() = LocalAppColors.current.color1C1C1E
val C1C1C1: Color
    @Composable get() = LocalAppColors.current.c1C1C1
val E0E0E0: Color
    @Composable get() = LocalAppColors.current.e0E0E0
val C6C6C6: Color
    @Composable get() = LocalAppColors.current.c6C6C6
val F2BC1A: Color
    @Composable get() = LocalAppColors.current.f2BC1A
val Black: Color
    @Composable get() = LocalAppColors.current.black
val CC0B0B0D: Color
    @Composable get() = LocalAppColors.current.cC0B0B0D
/**
 * Each alias maps to exactly one palette field. Renaming a field in the palette therefore means
 * updating its matching getter here.
 */
val Purple80: Color
    @Composable get() = LocalAppColors.current.purple80
val PurpleGrey80: Color
    @Composable get() = LocalAppColors.current.purpleGrey80
val Pink80: Color
    @Composable get() = LocalAppColors.current.pink80
val Purple40: Color
    @Composable get() = LocalAppColors.current.purple40
val PurpleGrey40: Color
    @Composable get() = LocalAppColors.current.purpleGrey40
val Pink40: Color
    @Composable get() = LocalAppColors.current.pink40
