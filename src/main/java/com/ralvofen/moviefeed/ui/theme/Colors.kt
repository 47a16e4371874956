/*
 * Exposes the same palette as Color.kt through the AppColors interface, so code can take colours
 * from an AppColors instance instead of the top-level constants. The object holds its own private
 * copy of every literal, and each override getter just returns the matching private value. This
 * means the two files must be edited together to stay in step.
 */
package com.ralvofen.moviefeed.ui.theme

import androidx.compose.ui.graphics.Color
import com.ralvofen.kinolenta.ui.theme.AppColors

/**
 * As a Kotlin object it is created once, so every getter returns the same Color value for the life
 * of the process.
 */
object Colors : AppColors {

    /**
     * These private fields share names with the top-level values in this package. Inside the
     * object the members win, so the getters below read these copies, not the ones in Color.kt.
     */
    private val Purple80 = Color(0xFFD0BCFF)
    private val PurpleGrey80 = Color(0xFFCCC2DC)
    private val Pink80 = Color(0xFFEFB8C8)

    private val Purple40 = Color(0xFF6650a4)
    private val PurpleGrey40 = Color(0xFF625b71)
    private val Pink40 = Color(0xFF7D5260)

    private val IconWhite = Color(0xFFFFFFFF)
    private val IconSecondary = Color(0xFF808080)

    private val VK = Color(0xFF0077FF)

    private val Black = Color(0xFF000000)
    private val Gray000 = Color(0xFFFFFFFF)
    private val Gray100 = Color(0xFFD6D6D9)
    private val Gray200 = Color(0xFFAFAFB5)
    private val Gray400 = Color(0xFF74747A)
    private val Gray300 = Color(0xFF919197)
    private val Gray600 = Color(0xFF38383F)
    private val Gray700 = Color(0xFF222226)
    private val Gray800 = Color(0xFF1C1C1E)
    private val Gray1000 = Color(0xFF060606)
    private val DarkGray200 = Color(0xFF31333A)
    private val C6C6C6 = Color(0xFFC6C6C6)
    private val C1C1C1 = Color(0xFFC1C1C1)
    private val Brand500 = Color(0xFF7F36D0)
    private val Brand600 = Color(0xFF662BA6)
    private val Brand700 = Color(0xFF4C207D)
    private val Secondary = Color(0xFF999999)
    private val Yellow400 = Color(0xFFFFD166)
    private val Yellow600 = Color(0xFFFFAB30)
    private val F2BC1A = Color(0xFFF2BC1A)

    private val E0E0E0 = Color(0xFFE0E0E0)
    /**
     * The leading byte of a Compose Color long is alpha, so unlike the entries that start with FF,
     * this one is partly transparent.
     */
    private val CC0B0B0D = Color(0xCC0B0B0D)

    private val Color1C1C1E = Color(0xFF1C1C1E)

    /**
     * Override names are the lowercased forms of the private fields, including the hex-named ones
     * such as cC0B0B0D. Renaming one here means renaming it in AppColors too.
     */
    override val purple80: Color
        get() = Purple80
    override val purpleGrey80: Color
        get() = PurpleGrey80
    override val pink80: Color
        get() = Pink80
    override val purple40: Color
        get() = Purple40
    override val purpleGrey40: Color
        get() = PurpleGrey40
    override val pink40: Color
        get() = Pink40
    override val iconWhite: Color
        get() = IconWhite
    override val iconSecondary: Color
        get() = IconSecondary
    override val vK: Color
        get() = VK
    override val black: Color
        get() = Black
    override val gray000: Color
        get() = Gray000
    override val gray100: Color
        get() = Gray100
    override val gray200: Color
        get() = Gray200
    override val gray400: Color
        get() = Gray400
    override val gray300: Color
        get() = Gray300
    override val gray600: Color
        get() = Gray600
    override val gray700: Color
        get() = Gray700
    override val gray800: Color
        get() = Gray800
    override val gray1000: Color
        get() = Gray1000
    override val darkGray200: Color
        get() = DarkGray200
    override val c6C6C6: Color
        get() = C6C6C6
    override val c1C1C1: Color
        get() = C1C1C1
    override val brand500: Color
        get() = Brand500
    override val brand600: Color
        get() = Brand600
    override val brand700: Color
        get() = Brand700
    override val secondary: Color
        get() = Secondary
    override val yellow400: Color
        get() = Yellow400
    override val yellow600: Color
        get() = Yellow600
    override val f2BC1A: Color
        get() = F2BC1A
    override val e0E0E0: Color
        get() = E0E0E0
    override val cC0B0B0D: Color
        get() = CC0B0B0D
    override val color1C1C1E: Color
        get() = Color1C1C1E
}
