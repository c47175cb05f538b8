package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import g2.d_2
import g2.g0_2
import g2.m0_2
import j0.l3_2
import r2.j_2
import r2.t_2
import u2.v_2

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: d_2,
    color: Long = AppTheme.colors.textPrimary,
    textAlign: Int = j_2.b.a(),
    textStyle: m0_2,
    fontSize: Long = textStyle.p(),
    maxLines: Int = 1,
) {

    // Kept in state so that each shrink triggers a recomposition and a new layout at the smaller
    // size.
    var textSize by remember { mutableStateOf(v_2.b(fontSize)) }
    // This shadows the parameter, so the fontSize argument only seeds the initial state.
    val fontSize = textSize.k()
    val fontFamily = textStyle.n()
    val fontStyle = textStyle.q()
    val fontWeight = textStyle.s()
    val lineHeight = textStyle.w()
    val overflow = t_2.a.b()
    val caption = j_2.h(textAlign)

    // Each layout that trips this check multiplies the size by 0.95, for example 20 → 19 → 18.05,
    // until a layout no longer trips it.
    val onTextLayouts: (g0_2) -> Unit = {
        if (it.D(it.n() - 1)) {
            val textUnitFontsize = textSize.k()
            val ratio = 0.95f

            u2.w_2.b(textUnitFontsize)
            textSize = v_2.b(
                u2.w_2.j(
                    v_2.f(textUnitFontsize),
                    v_2.h(textUnitFontsize) * ratio
                )
            )
        }
    }

    l3_2.c(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = caption,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayouts,
    )
}

// Plain-string variant: the font size drops by 5% each time the layout flags its last line.
@Composable
fun ResponsiveTextFromString(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = AppTheme.colors.textPrimary,
    textAlign: Int = j_2.b.a(),
    textStyle: m0_2,
    fontSize: Long = textStyle.p(),
    maxLines: Int = 1,
) {

    // remember has no key, so a later change to the fontSize argument does not reset the shrunk
    // size.
    var textSize by remember { mutableStateOf(v_2.b(fontSize)) }
    val fontSize = textSize.k()
    val fontFamily = textStyle.n()
    val fontStyle = textStyle.q()
    val fontWeight = textStyle.s()
    val lineHeight = textStyle.w()
    val overflow = t_2.a.b()
    val caption = j_2.h(textAlign)

    // This is the same shrink rule as ResponsiveText, applied to a plain string.
    val onTextLayouts: (g0_2) -> Unit = {
        if (it.D(it.n() - 1)) {
            val textUnitFontsize = textSize.k()
            val ratio = 0.95f

            u2.w_2.b(textUnitFontsize)
            textSize = v_2.b(
                u2.w_2.j(
                    v_2.f(textUnitFontsize),
                    v_2.h(textUnitFontsize) * ratio
                )
            )
        }
    }

    l3_2.b(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = caption,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayouts,
    )
}
