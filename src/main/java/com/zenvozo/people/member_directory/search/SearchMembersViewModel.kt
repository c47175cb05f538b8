package com.zenvozo.people.member_directory.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.currency.state.DefaultCurrencyFormState
import app.currency.state.MemberSearchCriteria
import app.people.defaults.PersonDefaults
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.CompanyFilterOptions
import com.zenvozo.people.api.data.models.CompanyMemberInfo
import com.zenvozo.people.api.data.models.SearchMembersRequest
import people.search.BlockingFormValuesLoader
import people.search.SearchMembersPager
import app.account.CurrentUserInformation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SearchMembersViewModel(
    private val searchMembersUseCase: SearchMembersPager,
    private val loadAdvancedSearchFormValuesActionV2: BlockingFormValuesLoader,
    private val peopleSearchRequestProvider: PersonDefaults,
    private val currentUserInformation: CurrentUserInformation,
) : ErrorHandlingViewModel() {
    /**
     * User search results exposed to UI
     */
    private var searchResultsState: MutableStateFlow<PagingData<CompanyMemberInfo>> = MutableStateFlow(PagingData.empty())
    val searchResults: Flow<PagingData<CompanyMemberInfo>>
        get() = searchResultsState

    /**
     * Form values
     */
    private var formValuesState: MutableStateFlow<CompanyFilterOptions> = MutableStateFlow(CompanyFilterOptions())
    val formValuesFlow: StateFlow<CompanyFilterOptions> = formValuesState

    /**
     * Search request that is mutated according to the search form fields
     */
    var searchRequestState = MutableStateFlow(peopleSearchRequestProvider.getDefaultPerson())
        private set

    /**
     * Search form state that the search request is synced from
     */
    private var searchFormState =
        MutableStateFlow(DefaultCurrencyFormState(
            advancedSearchState = MemberSearchCriteria(country = MutableStateFlow(searchRequestState.value.location.getCountry()))))
    val searchFormFlow: StateFlow<DefaultCurrencyFormState> = searchFormState

    /**
     * User type flag
     * 0 - Is set for non-admin users
     * 1 - Is set for admin users
     */
    val userTypeFlag = if (currentUserInformation.isAdmin()) 1 else 0
    val userTypeFlagState = MutableStateFlow(userTypeFlag)

    /**
     * Number of filters the last "apply filters" searched with, shown on the search screen
     */
    val appliedFiltersCount = MutableStateFlow(0)

    /**
     * Number of non-empty filters in the search form
     */
    val filtersCount: Flow<Int> = searchFormFlow.value.run {
        advancedSearchState.run {
            combine(
                companyName,
                companyType,
                companyCode,
                memberName,
                country,
                state,
                city,
                telephone,
                rating,
                diamondListed,
                website,
                zenvoZoId
            ) { filters -> filters.count { it.isNotEmpty() } }
        }
    }

    init {
        // Load form values for selections on the search form
        viewModelScope.launch {
            // A failure to load the form values leaves the empty CompanyFilterOptions in place.
            // Rating lookups then miss, and the threshold becomes 40.
            runCatching { formValuesState.value = loadAdvancedSearchFormValuesActionV2.loadBlocking() }
                .onFailure { handleError(it) }
        }
    }


    /**
     * Sync search request object with search form state based on user input
     */
    fun syncRequestFromForm() {
        searchFormFlow.value.run {
            advancedSearchState.run form@{
                // The fields are set on the current request object in place, so searchRequestState
                // does not emit a new value for these changes.
                searchRequestState.value.run {
                    //Set form values
                    companyName = this@form.companyName.value
                    memberName = this@form.memberName.value
                    companyCode = this@form.companyCode.value
                    companyType = this@form.companyType.value
                    location.setCountry(this@form.country.value)
                    location.setState(this@form.state.value)
                    location.setCity(this@form.city.value)
                    telephone = this@form.telephone.value
                    var categoryRatingPercent = this@form.rating.value
                    ratingPercentGraterThan =
                        if (categoryRatingPercent.isNotEmpty()) ("${(formValuesFlow.value.ratings.indexOf(this@form.rating.value) + 1) * 10 + 40}") else ""

                    diamondsListed = this@form.diamondListed.value
                    website = this@form.website.value
                    accountID = this@form.zenvoZoId.value

                    //Update default form search value
                    quickSearchName =
                        when {
                            companyName.isNotEmpty() -> companyName
                            // The quick search text prefers the company name, and falls back to
                            // the ZenvoZo id only when no company name is given.
                            accountID.isNotEmpty() -> accountID
                            else -> ""
                        }

                    searchFormFlow.value.searchField.value = quickSearchName
                }
            }
        }

        // Start search on newly created from user input search request object
        getSearch()
    }

    private var searchJob: Job? = null

    /**
     * Execute a search request
     */
    fun getSearch() {
        searchJob?.cancel()
        // A request still equal to its default shows an empty result instead of querying. This
        // holds until the form has been synced into the request.
        if (isDefaultRequest()) searchResultsState.value = PagingData.empty() else
            searchJob = viewModelScope.launch {
                runCatching {
                    searchMembersUseCase
                        .searchMembersFlow(searchRequestState)
                        .cachedIn(this)
                        .collect { searchResultsState.value = it }
                }.onFailure { if (it !is CancellationException) handleError(it) }
            }
    }

    /**
     * Checks if the search request still equals its default value
     */
    fun isDefaultRequest(): Boolean = if (currentUserInformation.isAdmin())
        (searchRequestState.value == peopleSearchRequestProvider.getDefaultPerson())
    else (searchRequestState.value == SearchMembersRequest())

    /**
     * Publishes the user type flag to its state
     */
    fun publishUserTypeFlag() {
        userTypeFlagState.value = userTypeFlag
    }

    /**
     * Resets all fields in the form and points them to their default value
     */
    fun clearSearchForm() {
        searchFormState.value.searchField.value = ""
        searchFormState.value.dialogStates.run {
            listOf(isCompanyTypeActive, isCountryActive, isStateActive, isRatingActive, isDiamondListedActive).forEach { it.value = false }
        }
        // The request is replaced before the form fields are reset. The next syncRequestFromForm
        // overwrites it from the form either way.
        searchRequestState.value = peopleSearchRequestProvider.getDefaultPerson()
        searchFormState.value.run {
            advancedSearchState.run {
                companyName.value = ""
                companyType.value = ""
                companyCode.value = ""
                memberName.value = ""
                // Country is reset to the provider's default instead of empty, which matches how
                // the form's country was first seeded from the default request.
                country.value = peopleSearchRequestProvider.getDefaultCountry()
                state.value = ""
                city.value = ""
                telephone.value = ""
                rating.value = ""
                diamondListed.value = ""
                website.value = ""
                zenvoZoId.value = ""
            }
        }
        resetPageNumber()
    }

    fun resetPageNumber() {
        // This changes the page number on the current request object in place, so it emits nothing
        // through searchRequestState.
        searchRequestState.value.pageNumber = 1
    }

    // Factory creating the view model with its dependencies.
    class Factory(
        private val searchMembersUseCase: SearchMembersPager,
        private val loadAdvancedSearchFormValuesActionV2: BlockingFormValuesLoader,
        private val peopleSearchRequestProvider: PersonDefaults,
        private val currentUserInformation: CurrentUserInformation,
    )
        : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory always builds SearchMembersViewModel,
         * whatever modelClass is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchMembersViewModel(
                searchMembersUseCase,
                loadAdvancedSearchFormValuesActionV2,
                peopleSearchRequestProvider,
                currentUserInformation,
            ) as T
        }
    }
}
