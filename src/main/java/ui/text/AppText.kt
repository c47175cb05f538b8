/*
 * Three AppText overloads wrap Material Text: a String form with extra font options, an
 * AnnotatedString form that keeps spans, and a title form. The title form only renames its
 * arguments (title to text, gravity to textAlign) and forwards them to the String form, which
 * passes everything on to Text.
 */
package ui.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** The app's text: a Material Text in the given app typography style (also imported as RapText). */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration? = null,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textStyle: TextStyle? = null
) {
    // A non-null textStyle replaces style entirely rather than merging with it. fontWeight and
    // fontSize, when given, still override the chosen style inside Text.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle ?: style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        fontWeight = fontWeight,
        fontSize = fontSize
    )
}

/**
 * Takes an AnnotatedString so span styling inside the text survives. This form has no textStyle,
 * fontWeight or fontSize parameters, so its look comes from style, color and the spans.
 */
@Composable
fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration? = null
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration
    )
}

/** The form some dialogs call: the text given as [title], aligned by [gravity]. */
@Composable
fun AppText(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    gravity: TextAlign? = null,
    textDecoration: TextDecoration? = null
) = AppText(text = title, modifier = modifier, style = style, maxLines = maxLines, textAlign = gravity, textDecoration = textDecoration)
