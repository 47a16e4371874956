/*
 * Defines the app's fixed colour constants as top-level Compose Color values, written as ARGB
 * longs. Theme.kt reads some of them for its fallback light and dark schemes. Some values repeat
 * under another name, such as IconWhite and Gray000, or Gray800 and Color1C1C1E.
 */
package com.ralvofen.moviefeed.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val IconWhite = Color(0xFFFFFFFF)
val IconSecondary = Color(0xFF808080)

val VK = Color(0xFF0077FF)

val Black = Color(0xFF000000)
val Gray000 = Color(0xFFFFFFFF)
val Gray100 = Color(0xFFD6D6D9)
val Gray200 = Color(0xFFAFAFB5)
val Gray400 = Color(0xFF74747A)
val Gray300 = Color(0xFF919197)
val Gray600 = Color(0xFF38383F)
val Gray700 = Color(0xFF222226)
val Gray800 = Color(0xFF1C1C1E)
val Gray1000 = Color(0xFF060606)
val DarkGray200 = Color(0xFF31333A)
val C6C6C6 = Color(0xFFC6C6C6)
val C1C1C1 = Color(0xFFC1C1C1)
val Brand500 = Color(0xFF7F36D0)
val Brand600 = Color(0xFF662BA6)
val Brand700 = Color(0xFF4C207D)
val Secondary = Color(0xFF999999)
val Yellow400 = Color(0xFFFFD166)
val Yellow600 = Color(0xFFFFAB30)
val F2BC1A = Color(0xFFF2BC1A)

val E0E0E0 = Color(0xFFE0E0E0)
val CC0B0B0D = Color(0xCC0B0B0D)

val Color1C1C1E = Color(0xFF1C1C1E)

/**
 * Without these JvmName annotations, each lowercase alias would compile to the same getter name as
 * Gray000 or Yellow600 on the JVM and clash with it.
 */
@get:JvmName("getGray000Alias")
val gray000 = Gray000
@get:JvmName("getYellow600Alias")
val yellow600 = Yellow600
