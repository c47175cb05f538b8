/*
 * Shows a contact picker: contacts stream in from a flow, can be filtered by display name, and can
 * be toggled one by one or all at once before the selected ones are handed to onResult. Two lists
 * hold the same ContactSelection objects. allContacts is the full set, and showedContacts is the
 * part that is currently visible. Because the objects are shared, a selection made while filtering
 * survives when the filter changes. The selectedContacts counter is not computed from the lists;
 * item clicks and the select-all toggle adjust it by hand. It gates the finish action.
 */
package app.contacts.cursor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import app.contact.compose.ContactItem
import app.ui.typography.AppTheme
import com.zenvozo.contacts.impl.R
import contacts.Contact
import contacts.ContactSelection
import kotlin.random.Random
import kotlin.random.nextUInt
import kotlinx.coroutines.launch
import ui.input.UserInputText
import ui.toolbar.StandardToolbar

@Composable
fun ImportContactsScreen(
    onBack: () -> Unit = {},
    onResult: (List<Contact>) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    var activeSearch by remember { mutableStateOf(false) }
    var selectAll by remember { mutableStateOf(false) }
    // Running count kept in step by hand with each selectedState flip; for example, selecting
    // three items and then unselecting one leaves it at 2.
    var selectedContacts by remember { mutableStateOf(0) }
    var searchQuery by remember { mutableStateOf("") }
    val canActivateKeyboard = remember { FocusRequester() }
    val allContacts = remember { mutableStateListOf<ContactSelection>() }
    // Always holds a subset of the same instances as allContacts, so flipping a selectedState here
    // also flips it in the master list.
    val showedContacts = remember { mutableStateListOf<ContactSelection>() }
    val resources = LocalContext.current
    // Built from the current context; its getContacts flow supplies the contacts collected below.
    val requestResult = BuyRequestResult(resources)
    val selectedContactText = stringResource(R.string.select_contacts)
    // Seven-color palette; each contact's avatar color is picked from it at random as the contact
    // arrives.
    val avatarColors = listOf(
        colorResource(R.color.chathams_blue),
        colorResource(R.color.red_na),
        colorResource(R.color.grey_very_dark),
        colorResource(R.color.green_dark),
        colorResource(R.color.orange),
        colorResource(R.color.brown_),
        colorResource(R.color.wild_watermelon)
    )

    // With a Unit key this effect starts once when the screen enters composition and is not
    // restarted by recompositions. The lists grow as the flow emits.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Random.nextUInt(7u) yields a value from 0 to 6, so the Int conversion always gives a
            // valid palette index.
            requestResult.getContacts(ContactType.NONE)
                .collect { contact ->
                    // Each loaded contact gets a random avatar color
                    ContactSelection(
                        contact = contact,
                        selectedState = mutableStateOf(false),
                        avatarColor = avatarColors[Random.nextUInt(avatarColors.size.toUInt()).toInt()]
                    ).apply {
                        allContacts.add(this)
                        showedContacts.add(this)
                    }
                }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onBack = { onBack() },
            rightIcon = {
                IconButton(onClick = { activeSearch = true }) {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                }
            },
            title = {
                if (activeSearch) {
                    // On each keystroke the visible list is emptied of all contacts and rebuilt
                    // from allContacts in their original order. A contact with a null displayName
                    // is compared as the empty string, so it stays visible only while the query is
                    // empty.
                    UserInputText(
                        modifier = Modifier
                            .focusRequester(canActivateKeyboard),
                        onValueChange = {
                            searchQuery = it
                            showedContacts.removeAll(allContacts)
                            allContacts.filter { contact ->
                                val text = contact.contact.displayName ?: ""
                                // Both sides are lowercased with the current locale list, so the
                                // match ignores case; for example, the query "an" keeps both
                                // "Anna" and "Dan".
                                text
                                    .toLowerCase(LocaleList.current)
                                    .contains(it.toLowerCase(LocaleList.current))
                            }
                                .apply {
                                    showedContacts.addAll(this.toMutableStateList())
                                }
                        },
                        value = searchQuery,
                        label = stringResource(R.string.contact),
                        onEndIconClick = {
                            if (activeSearch) {
                                // Closing the search clears the query and restores every loaded
                                // contact. The toggle below then sets activeSearch to false, and
                                // the title text comes back.
                                searchQuery = ""
                                // Passing the list to its own removeAll empties it before the full
                                // set is re-added.
                                showedContacts.removeAll(showedContacts)
                                showedContacts.addAll(allContacts)
                            }
                            activeSearch = !activeSearch
                        },
                        textColor = AppTheme.colors.inputText,
                        singleLine = true
                    )

                    // Runs each time the search field enters composition. It runs as an effect so
                    // that the focusRequester modifier is already attached when focus is
                    // requested, which brings up the keyboard.
                    LaunchedEffect(Unit) {
                        canActivateKeyboard.requestFocus()
                    }
                } else {
                    Text(
                        text = selectedContactText,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .semantics { contentDescription = selectedContactText },
                        color = Color.LightGray,
                        style = AppTheme.typography.toolbarTitle
                    )
                }
            }
        )

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // weight(1f) gives the list all height left over, which keeps the action row
                // pinned at the bottom.
                Box(modifier = Modifier.weight(1f)) {
                    LazyColumn {
                        // Reading showedContacts.size here makes the list recompose whenever
                        // filtering or loading changes the visible set.
                        items(
                            count = showedContacts.size,
                            itemContent = { index ->
                                val selectionContact = showedContacts[index]
                                ContactItem(
                                    contactItem = selectionContact,
                                    modifier = Modifier.clickable {
                                        // The counter is adjusted from the old state, before the
                                        // flip below, so it moves in the same direction as the
                                        // selection.
                                        if (selectionContact.selectedState.value) {
                                            selectedContacts--
                                        } else {
                                            selectedContacts++
                                        }
                                        selectionContact.selectedState.value =
                                            selectionContact.selectedState.value.not()
                                    }
                                )
                            }
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Box(
                        modifier = Modifier.clickable {
                            // selectAll is only changed here; individual taps don't update it, so
                            // the label reflects the last bulk action.
                            selectAll = !selectAll
                            // Applies to allContacts, including contacts hidden by the current
                            // filter. For example, with 10 loaded and 3 picked by hand, select-all
                            // sets the counter to 10 and a second tap sets it to 0.
                            allContacts.forEach { it.selectedState.value = selectAll }
                            selectedContacts = if (selectAll) allContacts.size else 0
                        }
                    ) {
                        Text(
                            modifier = Modifier.padding(AppTheme.dimensions.spacing),
                            text = stringResource(if (selectAll) R.string.unselect_all else R.string.select_all),
                            style = AppTheme.typography.actionLabel
                        )
                    }
                    // Recomputed on every recomposition from the counter, so the finish action
                    // turns on with the first selection.
                    val isEnable = selectedContacts > 0
                    Box(
                        modifier = Modifier.clickable(enabled = isEnable) {
                            // The result is read from allContacts, so selected contacts outside
                            // the current filter are still returned, in load order.
                            onResult(allContacts.filter { it.selectedState.value }.map { it.contact })
                        }
                    ) {
                        // At 30% alpha the disabled finish label stays visible while showing the
                        // count formatted into finish_val.
                        Text(
                            modifier = Modifier
                                .padding(AppTheme.dimensions.spacing)
                                .alpha(if (isEnable) 1f else 0.3f),
                            text = stringResource(R.string.finish_val, selectedContacts),
                            style = AppTheme.typography.actionLabel
                        )
                    }
                }
            }
        }
    }
}
