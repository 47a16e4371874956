/*
 * Top-level Color properties whose @Composable getters read the same-named field of
 * LocalAppColors.current. They can be read only during composition, and they resolve to whatever
 * palette the nearest CompositionLocalProvider supplies at that point in the tree.
 */
package com.ralvofen.kinolenta.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Lower-case aliases read the same palette fields as the ones above.
 */
val black: Color
    /**
     * Nothing is cached: every read looks the palette up again, so providing a different palette
     * lower in the tree changes what these names return there.
     */
    @Composable get() = LocalAppColors.current.black
val brand600: Color
    @Composable get() = LocalAppColors.current.brand600
val brand700: Color
    @Composable get() = LocalAppColors.current.brand700
/**
 * Names such as c6C6C6 are used as they stand; each alias only mirrors the palette field with the
 * same name.
 */
val c6C6C6: Color
    @Composable get() = LocalAppColors.current.c6C6C6
val color1C1C1E: Color
    @Composable get() = LocalAppColors.current.color1C1C1E
val darkGray200: Color
    @Composable get() = LocalAppColors.current.darkGray200
val e0E0E0: Color
    @Composable get() = LocalAppColors.current.e0E0E0
val gray000: Color
    @Composable get() = LocalAppColors.current.gray000
val gray100: Color
    @Composable get() = LocalAppColors.current.gray100
val gray1000: Color
    @Composable get() = LocalAppColors.current.gray1000
val gray200: Color
    @Composable get() = LocalAppColors.current.gray200
val gray300: Color
    @Composable get() = LocalAppColors.current.gray300
val gray400: Color
    @Composable get() = LocalAppColors.current.gray400
val gray600: Color
    @Composable get() = LocalAppColors.current.gray600
val gray700: Color
    @Composable get() = LocalAppColors.current.gray700
val gray800: Color
    @Composable get() = LocalAppColors.current.gray800
val iconWhite: Color
    @Composable get() = LocalAppColors.current.iconWhite
val secondary: Color
    @Composable get() = LocalAppColors.current.secondary
val yellow400: Color
    @Composable get() = LocalAppColors.current.yellow400
val yellow600: Color
    @Composable get() = LocalAppColors.current.yellow600
