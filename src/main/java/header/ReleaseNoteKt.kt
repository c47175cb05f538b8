/*
 * Renders release notes as a scrollable Compose list in which each note is a bulleted, styled
 * line, and tappable spans carry "URL" or "CAROUSEL" string annotations. ReleaseNotes puts one
 * ReleaseNote per entry into a LazyColumn and passes it a callback that scrolls the list.
 * ReleaseNote builds each line with formatAnnotatedNote and sends taps to openLink, which opens a
 * web link (Loom links go to a full-screen browser activity in embed form) or else asks Intercom
 * to show a carousel. Credit rows show their text only while a per-note expanded flag is set.
 */
package header

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.layout.onSizeChanged
import app.release.ReleaseNote
import app.release.ReleaseNotesResponse
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.support.R
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

@Composable
fun ReleaseNote(releaseNote: ReleaseNote, onScrollDown: () -> Unit) {

    val context = LocalContext.current
    // One remembered flag per release note, shared by every credit row of that note, so tapping
    // any credit row shows or hides all of them at once.
    var expanded = remember { mutableStateOf(false) }

    // A null notes list draws no note lines, but the spacer below is still drawn.
    releaseNote.notes?.forEach { note ->
        val annotatedNote = formatAnnotatedNote(note.featureName, note.releaseNote, note.carouselId, note.url)

        ClickableText(
            text = annotatedNote,
            modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.verticalPadding),
            style = ZenvoZoTheme.typography.body,
            maxLines = 50,
            onClick = { openLink(context, annotatedNote, it) }
        )
    }

    Spacer(modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing))
    if (!releaseNote.credits.isNullOrEmpty()) {
        releaseNote.credits?.forEach { credit ->
            val style = ZenvoZoTheme.typography.body
            val credits = buildAnnotatedString {
                withStyle(SpanStyle(color = ZenvoZoTheme.colors.label, fontWeight = FontWeight.Bold)) {
                    append("${stringResource(id = R.string.credits_with_dots)} ")
                }
                // While collapsed, only the bold label is shown; the credit text is appended once
                // expanded.
                if (expanded.isExpanded()) {
                    append(credit)
                }
            }

            Text(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Flips the flag first and then reads the new value, so the scroll callback
                    // runs only when a row is being expanded, not when it collapses.
                    expanded.setExpanded(!expanded.isExpanded())
                    if (expanded.isExpanded()) {
                        onScrollDown.invoke()
                    }
                },
                text = credits, style = style, maxLines = 50
            )
        }
        Spacer(modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing))
    }
}

@Composable
private fun formatAnnotatedNote(title: String, note: String, carouselId: String?, url: String?): AnnotatedString {
    return buildAnnotatedString {
        // Picks one of four layouts by which link data is present: both gives two links labelled
        // link1 and link2, either one alone gives a single link, and neither gives plain text. An
        // empty url counts as absent, while carouselId is only null-checked.
        if (carouselId != null && !url.isNullOrEmpty()) {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("\u2022 $title: ")
            }

            append(note)
            append(" (")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.blue_light))) {
                // The tag lets openLink recover the carousel id from a tap position.
                pushStringAnnotation(tag = "CAROUSEL", annotation = carouselId)
                append(stringResource(id = R.string.link1))
            }
            append("), (")

            withStyle(style = SpanStyle(color = colorResource(id = R.color.blue_light))) {
                pushStringAnnotation(tag = "URL", annotation = url ?: "")
                append(stringResource(id = R.string.link2))
            }
            append(")")
        } else if (carouselId != null) {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("\u2022 $title: ")
            }

            append(note)
            append(" (")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.blue_light))) {
                pushStringAnnotation(tag = "CAROUSEL", annotation = carouselId)
                append(stringResource(id = R.string.link))
            }
            append(")")
        } else if (!url.isNullOrEmpty()) {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("\u2022 $title: ")
            }

            append(note)
            append(" (")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.blue_light))) {
                pushStringAnnotation(tag = "URL", annotation = url)
                append(stringResource(id = R.string.link))
            }
            append(")")
        } else {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("\u2022 $title: ")
            }

            append(note)
        }
    }
}

private fun openLink(context: Context, annotatedNote: AnnotatedString, offset: Int) {
    // Passing the same start and end returns the annotations that cover that one offset, and the
    // first match is used.
    val url = annotatedNote.getStringAnnotations("URL", start = offset, end = offset).firstOrNull()
    // The URL annotation is checked first, so when it holds a valid URL the carousel lookup below
    // is skipped.
    if (URLUtil.isValidUrl(url?.item)) {
        // Loom links open in the in-app browser using the embed form, and every other valid URL
        // goes to whatever app handles ACTION_VIEW.
        context.startActivity(if (url != null && url.item.containsLoomUrl()) {
            BrowserActivity.createIntentWithFullScreen(context, "", toLoomEmbedUrl(url.item))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url?.item))
        })
        return
    }

    val carousel = annotatedNote.getStringAnnotations("CAROUSEL", start = offset, end = offset).firstOrNull()
    Intercom.client().displayCarousel(carousel?.item)
}

// Turns a Loom share link into its autoplaying embed link; other URLs are returned unchanged.
private fun toLoomEmbedUrl(loomUrl: String): String {
    var embedUrl = loomUrl
    try {
        val path = URL(loomUrl).path
        if (path.contains("share")) {
            embedUrl = "https://www.loom.com/embed/${path.substring(path.lastIndexOf('/') + 1)}?autoplay=1"
        }
    } catch (exception: MalformedURLException) {
    }
    return embedUrl
}

/**
 * find() matches anywhere in the string rather than requiring the whole string to match, and the
 * pattern is compiled again on each call.
 */
private fun String.containsLoomUrl(): Boolean = Pattern.compile("https?://(?:www\\.)?loom\\.com/[a-zA-Z0-9_-]+").matcher(this).find()

@Composable
fun ReleaseNotes(whatsNewResult: ReleaseNotesResponse) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Despite its name, this holds the LazyColumn's measured width in pixels (it.width), and that
    // value is the distance scrolled when a credit row expands.
    val maxItemHeight = remember { mutableStateOf(0) }

    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(ZenvoZoTheme.dimensions.horizontalPadding, ZenvoZoTheme.dimensions.topPadding, ZenvoZoTheme.dimensions.horizontalPadding)
            .onSizeChanged { maxItemHeight.value = it.width },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        state = listState
    ) {
        // All rows share one content type and no key is given, so each row's remembered expanded
        // flag is tied to its position in the list.
        items(items = whatsNewResult.releaseNotes, contentType = { null }) {
            ReleaseNote(it) {
                coroutineScope.launch {
                    // Scrolls forward by the stored width, so for a list measured at 1080 px the
                    // content moves up 1080 px, limited by how far the list can scroll.
                    listState.animateScrollBy(maxItemHeight.value.toFloat())
                }
            }
        }
    }
}

/**
 * Reads the expanded flag; reading the state's value inside a composable makes the caller
 * recompose when the value changes.
 */
private fun MutableState<Boolean>.isExpanded() = this.value

/**
 * Writing the value triggers recomposition, so the credit text appears or disappears on the next
 * frame.
 */
private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}
