/*
 * Reads the search form, the paged results and the applied-filter count from the view model. It
 * renders them as a toolbar, a search row and a lazy list. Typing only writes into the form's
 * companyName flow. A request is built only by the keyboard Search action or the Search button,
 * both of which reset the page number and then sync the request from the form. The filters button
 * shows the count and calls onFiltersClick, which by default does nothing.
 */
package com.zenvozo.people.member_directory.search

import people.components.MemberItem
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.typography.AppTheme
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.CompanyMemberInfo
import ui.text.AppText
import ui.toolbar.StandardToolbar

/**
 * The member directory: a quick search by company name, the filters (FilterMembersScreen, with the count applied) and the
 * companies found, page by page. A tap on a company hands it to
 * [onMemberClick].
 */
@Composable
fun SearchMembersScreen(
    viewModel: SearchMembersViewModel,
    title: String,
    onBackClick: () -> Unit,
    onMemberClick: (CompanyMemberInfo) -> Unit,
    onFiltersClick: () -> Unit = {},
) {
    // The current form object is read on each recomposition, and companyName is collected from
    // whichever form is current.
    val form = viewModel.searchFormFlow.collectAsState().value
    val companyName by form.advancedSearchState.companyName.collectAsState()
    val results = viewModel.searchResults.collectAsLazyPagingItems()
    val appliedFilters by viewModel.appliedFiltersCount.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(title = title, onBackClick = onBackClick)
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.screenPadding)) {
            // Edits change only the form state; no request runs until Search is pressed on the
            // keyboard or the button.
            OutlinedTextField(
                value = companyName,
                onValueChange = { form.advancedSearchState.companyName.value = it },
                placeholder = { AppText(stringResource(R.string.company_name)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { viewModel.resetPageNumber(); viewModel.syncRequestFromForm() }),
                modifier = Modifier.weight(1f).testTag("quick_search")
            )
            // Same pair in the same order as the keyboard action, resetPageNumber before
            // syncRequestFromForm, so both triggers behave alike.
            TextButton(onClick = { viewModel.resetPageNumber(); viewModel.syncRequestFromForm() }, modifier = Modifier.testTag("search")) {
                AppText(stringResource(R.string.search))
            }
            TextButton(onClick = onFiltersClick, modifier = Modifier.testTag("filters")) {
                // The count fills the placeholder of filters_count; with 2 filters applied, 2 is
                // formatted into the label.
                AppText(stringResource(R.string.filters_count, appliedFilters))
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Reading results[index] also tells Paging which item is being accessed, which drives
            // loading of further pages; a null placeholder draws nothing, not even a divider.
            items(results.itemCount) { index ->
                results[index]?.let {
                    MemberItem(it, onMemberClick)
                    // A divider follows every drawn item, the last one included.
                    Divider()
                }
            }
        }
    }
}
