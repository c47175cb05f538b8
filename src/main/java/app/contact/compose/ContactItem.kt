/*
 * Draws one row of a contact list: a round avatar, then the contact's name and first phone number.
 * The selection flag from ContactSelection picks the avatar's look. When selected, the avatar is a
 * gray circle with a check icon. Otherwise it uses the contact's own color and the first letter of
 * the name.
 */
package app.contact.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import contacts.ContactSelection
import app.ui.typography.ZenvoZoTheme

@Composable
fun ContactItem(contactUi: ContactSelection, modifier: Modifier = Modifier) {
    // This one flag sets both the avatar background and its content, so the color and the check
    // icon always switch together.
    val checked = contactUi.selectedState.value

    Row(
        modifier = modifier
            .padding(ZenvoZoTheme.dimensions.padding),
    ) {
        // Round avatar: a check mark when selected, otherwise the first letter of the name
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(if (checked) Color.Gray else contactUi.color)
                .size(ZenvoZoTheme.dimensions.spacing)
                .alpha(0.8f),
        ) {
            if (checked) {
                Image(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier
                        .size(ZenvoZoTheme.dimensions.iconSize)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The letter falls back to an empty string when the name is null or empty. In that
                // case the avatar shows only its color. For example, "Anna" gives "A".
                Text(
                    text = contactUi.contact.name?.firstOrNull()?.toString() ?: "",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = ZenvoZoTheme.typography.title,
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
        ) {
            // A null name gives an empty line, but the bottom padding still keeps the caption
            // spaced below it.
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = contactUi.contact.name ?: "",
                style = ZenvoZoTheme.typography.body
            )
            // Only the first phone is shown. A contact with no phones gets an empty caption
            // instead of failing.
            Text(
                text = contactUi.contact.phones.firstOrNull()?.number ?: "",
                style = ZenvoZoTheme.typography.caption
            )
        }

        // This takes the width left in the row after the avatar and text column.
        Spacer(modifier = Modifier.fillMaxWidth())
    }
}
