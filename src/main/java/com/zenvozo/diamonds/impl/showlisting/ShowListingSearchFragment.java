/*
 * Builds a diamond search form and turns it into a DiamondSearch request. The view model's page
 * live data delivers the option lists; bindFilterOptions fills the widgets with them, wires the
 * buttons, creates an empty request if none exists, and then shows the request in the widgets.
 * findRequest is the state shared by everything here: applyFilterToUi copies it into the widgets,
 * and readFilterFromUi copies the widgets back on search, pause and state saving. It is kept in
 * the saved state under "findDiamondsObj" and restored in onCreate. A search runs through the view
 * model, and a non-empty result is handed to the host's Listener together with a new request
 * object.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import api.response.SingleResponse;
import app.di4.SearchModule;
import app.diamonds.binding.FragmentShowListingSearchBinding;
import app.release.DiamondFormValues;
import app.release.FilterOption;

import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.core.utils.CollectionUtils2;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondColorView;

import java.util.List;

public class ShowListingSearchFragment extends BaseViewModelFragment<ShowListingViewModel2> {

    public interface Listener {
        void onSearch(DiamondSearch findRequest, SingleResponse<DiamondSearchSummary> result);
    }

    public FragmentShowListingSearchBinding binding;

    /**
     * Set by casting the host context in onAttach and cleared in onDetach.
     */
    public ShowListingSearchFragment.Listener listener;

    /**
     * Null until the options first load or a saved request is restored. onPause and
     * onSaveInstanceState check for null before reading the UI, and onSearchClick is only wired
     * after bindFilterOptions has created it.
     */
    public DiamondSearch findRequest;

    public static ShowListingSearchFragment newInstance() {
        return new ShowListingSearchFragment();
    }

    @Override
    public ShowListingViewModel2 createViewModel(@Nullable Bundle savedInstanceState) {
        // The factory gets the search repository and the form-values use case. The provider is
        // scoped to this fragment, so a configuration change reuses the same view model.
        return new ViewModelProvider(
                this,
                new ShowListingViewModel2.ShowListingViewModelFactory(
                        SearchModule.provideSearchRepository(requireContext()),
                        SearchModule.provideDiamondsFormValuesUseCase(requireContext())))
                .get(ShowListingViewModel2.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Listener.
        listener = (ShowListingSearchFragment.Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A request still held on the instance wins over the saved one; the bundle is read only
        // when the field is empty.
        if (findRequest == null && savedInstanceState != null && savedInstanceState.getSerializable("findDiamondsObj") != null) {
            findRequest = (DiamondSearch) savedInstanceState.getSerializable("findDiamondsObj");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentShowListingSearchBinding.inflate(inflater, container, false);
        setToolbarTitleRes(R.string.search);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copying the widgets back here keeps findRequest in step with what was typed, so
        // re-applying it after a new view is built shows the same values.
        binding.keyboardView.hideKeyboard();
        if (findRequest != null) {
            readFilterFromUi();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // With no view, or before the options have loaded, there is nothing to read, and the
        // request held so far is written as it is.
        if (binding != null && findRequest != null) {
            readFilterFromUi();
        }
        // A null request is stored as null, and onCreate skips restoring it.
        outState.putSerializable("findDiamondsObj", findRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view's observer is handed the latest page value, so the widgets are rebuilt and
        // filled from findRequest each time the view is recreated.
        viewModel.getPageLiveData().observe(getViewLifecycleOwner(), this::bindFilterOptions);
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::onSearchResult);
    }

    private void bindFilterOptions(DiamondFormValues diamondFormValues) {
        setupOptions(diamondFormValues);
        setupResetButton();
        setupSearchButton();
        // The empty default is made only once, so a restored or earlier request survives a rebuild
        // of the options.
        if (findRequest == null) {
            findRequest = new DiamondSearch();
        }
        // Values are applied after setupOptions, so each widget already holds its option list when
        // its selection is set.
        applyFilterToUi();
    }

    private void onSearchResult(SingleResponse<DiamondSearchSummary> result) {
        // A count below 1 shows a dialog whose single button only dismisses it, and the host is
        // not called.
        if (result.getData().getTotalDiamondCount() < 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setMessage(getString(R.string.no_diamonds_found));
            builder.setPositiveButton(R.string.cancel, null);
            builder.create().show();
            return;
        }
        // The host gets a new DiamondSearch object, not the one this form keeps editing.
        listener.onSearch(new DiamondSearch(findRequest), result);
    }


    /**
     * Switching tabs clears both price fields. Tab 1 takes INT_TYPE input; tabs 0 and 2 take
     * POSITIVE_INT_TYPE.
     */
    private void onPriceModeChanged(int index, int tabType) {
        binding.priceFromTo.setFromText("");
        binding.priceFromTo.setToText("");
        if (tabType == 1) {
            binding.priceFromTo.setTextType(KeyboardNumericView.InputKind.INT_TYPE);
        } else {
            binding.priceFromTo.setTextType(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);
        }
    }

    private void onResetClick(View v) {
        // Every filter part returns to the defaults of a new DiamondSearch; recordsPerPage is
        // written again on the next read.
        findRequest = new DiamondSearch();
        applyFilterToUi();
    }

    private void onSearchClick(View v) {
        // The UI is read first, so the view model searches what is on screen now.
        readFilterFromUi();
        viewModel.search(findRequest);
    }

    /**
     * Fills each widget from the form values, using titlesOf to turn option lists into titles, and
     * selects price tab 0 with INT_TYPE input. This runs on every page value, and applyFilterToUi
     * must follow it.
     */
    public final void setupOptions(DiamondFormValues diamondFormValues) {
        binding.diamondShapeView.setHostFragment(this);
        binding.diamondShapeView.setAllShapes(titlesOf(diamondFormValues.getShapes()));
        binding.diamondShapeView.refreshShapes();

        binding.sizeFromTo.attachKeyboardWithMode(binding.keyboardView, true);

        binding.diamondColorView.setOptions(
                titlesOf(diamondFormValues.getColors()),
                titlesOf(diamondFormValues.getFancyColorsIntensities()),
                titlesOf(diamondFormValues.getFancyColorsOvertones()),
                titlesOf(diamondFormValues.getFancyColors()));

        binding.claritySelect.setData(titlesOf(diamondFormValues.getClarities()));
        binding.claritySelect.setButtonWidth(55);
        binding.claritySelect.buildTabs();

        binding.cutSelect.setData(titlesOf(diamondFormValues.getCuts()));
        binding.cutSelect.buildTabs();

        binding.polishSelect.setData(titlesOf(diamondFormValues.getPolishes()));
        binding.polishSelect.buildTabs();

        binding.symmetrySelect.setData(titlesOf(diamondFormValues.getSymmetries()));
        binding.symmetrySelect.buildTabs();

        binding.fluorescenceIntensitySelect.setData(titlesOf(diamondFormValues.getFluorescenceIntensities()));
        binding.fluorescenceIntensitySelect.buildTabs();

        binding.fluorescenceColorSelect.setData(titlesOf(diamondFormValues.getFluorescenceColors()));
        binding.fluorescenceColorSelect.populate();

        binding.gradingReportSelect.setData(titlesOf(diamondFormValues.getLabs()));
        binding.gradingReportSelect.populate();

        binding.priceTabBar.setButtonSelected(0);
        binding.priceTabBar.setOnIndexChangedListener(this::onPriceModeChanged);
        binding.priceFromTo.attachKeyboard(binding.keyboardView);
        binding.priceFromTo.setTextType(KeyboardNumericView.InputKind.INT_TYPE);
    }

    /**
     * A null list gives an empty array; otherwise the titles come out in list order, for example
     * three options give three titles in the same positions.
     */
    public final String[] titlesOf(List<FilterOption> data) {
        if (data == null) {
            return new String[0];
        }
        String[] result = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            result[i] = data.get(i).getTitle();
        }
        return result;
    }

    public final void setupResetButton() {
        binding.resetButton.setOnClickListener(this::onResetClick);
    }

    public final void setupSearchButton() {
        binding.searchButton.setOnClickListener(this::onSearchClick);
    }

    /**
     * Overwrites each part of findRequest with the widgets' current state. Both findRequest and
     * binding must be non-null.
     */
    public final void readFilterFromUi() {
        //shape
        findRequest.getFilter().getShape().setShapes(CollectionUtils2.toList(binding.diamondShapeView.getSelectedShapes()));

        //size
        findRequest.getFilter().getSize().setSizeFrom(NumberUtils.parseDouble(binding.sizeFromTo.getFromText()));
        findRequest.getFilter().getSize().setSizeTo(NumberUtils.parseDouble(binding.sizeFromTo.getToText()));
        // specificSize is true when either size field has text, for example from "0.5" with an
        // empty to field.
        findRequest.getFilter().getSize().setSpecificSize(!binding.sizeFromTo.getFromText().isEmpty() || !binding.sizeFromTo.getToText().isEmpty());

        //color
        findRequest.getFilter().getColor().setColorFrom(binding.diamondColorView.getColorFrom());
        findRequest.getFilter().getColor().setColorTo(binding.diamondColorView.getColorTo());
        findRequest.getFilter().getColor().setFancyColors(CollectionUtils2.toList(binding.diamondColorView.getFancyColors()));
        findRequest.getFilter().getColor().setFancyColorIntensityFrom(binding.diamondColorView.getFancyIntesitiesFrom());
        findRequest.getFilter().getColor().setFancyColorIntensityTo(binding.diamondColorView.getFancyIntesitiesTo());
        findRequest.getFilter().getColor().setFancyColorOvertones(CollectionUtils2.toList(binding.diamondColorView.getFancyOvertones()));
        // The white flag is true only when the White tab is selected; any other tab counts as
        // fancy.
        findRequest.getFilter().getColor().setWhiteColor(binding.diamondColorView.getColorTab() == DiamondColorView.ColorTab.White);

        //clarity
        findRequest.getFilter().getClarity().setClarityFrom(binding.claritySelect.getFrom());
        findRequest.getFilter().getClarity().setClarityTo(binding.claritySelect.getTo());

        //finish
        findRequest.getFilter().getFinish().setCutFrom(binding.cutSelect.getFrom());
        findRequest.getFilter().getFinish().setCutTo(binding.cutSelect.getTo());

        findRequest.getFilter().getFinish().setPolishFrom(binding.polishSelect.getFrom());
        findRequest.getFilter().getFinish().setPolishTo(binding.polishSelect.getTo());

        findRequest.getFilter().getFinish().setSymmetryFrom(binding.symmetrySelect.getFrom());
        findRequest.getFilter().getFinish().setSymmetryTo(binding.symmetrySelect.getTo());


        //fluorescence
        findRequest.getFilter().getFluorescence().setFluorescenceIntensities(CollectionUtils2.toList(binding.fluorescenceIntensitySelect.getSelectedData()));
        findRequest.getFilter().getFluorescence().setFluorescenceColors(CollectionUtils2.toList(binding.fluorescenceColorSelect.getSelectedData()));

        //labs
        findRequest.getFilter().setLabs(CollectionUtils2.toList(binding.gradingReportSelect.getSelectedData()));

        //price
        findRequest.getFilter().getPrice().setPricePerCaratFrom(null);
        findRequest.getFilter().getPrice().setPricePerCaratTo(null);
        findRequest.getFilter().getPrice().setPriceRapListPercentFrom(null);
        findRequest.getFilter().getPrice().setPriceRapListPercentTo(null);
        findRequest.getFilter().getPrice().setTotalPriceFrom(null);
        findRequest.getFilter().getPrice().setTotalPriceTo(null);
        // With both price fields empty, all six bounds stay null.
        if (!binding.priceFromTo.getFromText().isEmpty() || !binding.priceFromTo.getToText().isEmpty()) {
            // Only the price pair of the selected tab is written; the other two pairs stay
            // cleared. Tab 0 is per carat, 1 Rap list percent, 2 total price.
            switch (binding.priceTabBar.getButtonSelected()) {
                case 0:
                    findRequest.getFilter().getPrice().setPricePerCaratFrom(NumberUtils.parseDouble(binding.priceFromTo.getFromText()));
                    findRequest.getFilter().getPrice().setPricePerCaratTo(NumberUtils.parseDouble(binding.priceFromTo.getToText()));
                    break;
                case 1:
                    findRequest.getFilter().getPrice().setPriceRapListPercentFrom(NumberUtils.parseDouble(binding.priceFromTo.getFromText()));
                    findRequest.getFilter().getPrice().setPriceRapListPercentTo(NumberUtils.parseDouble(binding.priceFromTo.getToText()));
                    break;
                case 2:
                    findRequest.getFilter().getPrice().setTotalPriceFrom(NumberUtils.parseDouble(binding.priceFromTo.getFromText()));
                    findRequest.getFilter().getPrice().setTotalPriceTo(NumberUtils.parseDouble(binding.priceFromTo.getToText()));
                    break;
            }
        }

        //additional filter here
        findRequest.getAdditionalFilter().setRecordsPerPage(50);
    }

    /**
     * Shows findRequest in the widgets, the reverse of readFilterFromUi. Both findRequest and
     * binding must be non-null.
     */
    public final void applyFilterToUi() {
        // shape
        binding.diamondShapeView.setSelectedShapes(findRequest.getFilter().getShape().getShapes());
        binding.diamondShapeView.refreshShapes();

        //size
        binding.sizeFromTo.setFromText(findRequest.getFilter().getSize().getSizeFrom());
        binding.sizeFromTo.setToText(findRequest.getFilter().getSize().getSizeTo());

        //color
        binding.diamondColorView.setColorTab(findRequest.getFilter().getColor().isWhiteColor() ?
                DiamondColorView.ColorTab.White : DiamondColorView.ColorTab.Fancy);
        binding.diamondColorView.setColorRange(findRequest.getFilter().getColor().getColorFrom(), findRequest.getFilter().getColor().getColorTo());
        binding.diamondColorView.setFancyIntensityRange(findRequest.getFilter().getColor().getFancyColorIntensityFrom(), findRequest.getFilter().getColor().getFancyColorIntensityTo());
        binding.diamondColorView.setFancyOvertones(findRequest.getFilter().getColor().getFancyColorOvertones());
        binding.diamondColorView.setFancyColors(findRequest.getFilter().getColor().getFancyColors());

        //clarity
        binding.claritySelect.setRange(
                findRequest.getFilter().getClarity().getClarityFrom(),
                findRequest.getFilter().getClarity().getClarityTo());

        //finish
        binding.cutSelect.setRange(
                findRequest.getFilter().getFinish().getCutFrom(),
                findRequest.getFilter().getFinish().getCutTo());

        binding.polishSelect.setRange(
                findRequest.getFilter().getFinish().getPolishFrom(),
                findRequest.getFilter().getFinish().getPolishTo());

        binding.symmetrySelect.setRange(
                findRequest.getFilter().getFinish().getSymmetryFrom(),
                findRequest.getFilter().getFinish().getSymmetryTo());

        //fluorescence
        List<String> fluorescenceIntensities = findRequest.getFilter().getFluorescence().getFluorescenceIntensities();
        if (!fluorescenceIntensities.isEmpty()) {
            binding.fluorescenceIntensitySelect.setRange(
                    fluorescenceIntensities.get(0),
                    fluorescenceIntensities.get(fluorescenceIntensities.size() - 1));
        } else {
            binding.fluorescenceIntensitySelect.setRange(null, null);
        }

        binding.fluorescenceColorSelect.setSelectedData(findRequest.getFilter().getFluorescence().getFluorescenceColors());

        //labs
        binding.gradingReportSelect.setSelectedData(findRequest.getFilter().getLabsForUi());

        //price
        if (findRequest.getFilter().getPrice().getPricePerCaratFrom() != null || findRequest.getFilter().getPrice().getPricePerCaratTo() != null) {
            binding.priceTabBar.setButtonSelected(0);
            binding.priceFromTo.setFromText(textOrEmpty(findRequest.getFilter().getPrice().getPricePerCaratFrom()));
            binding.priceFromTo.setToText(textOrEmpty(findRequest.getFilter().getPrice().getPricePerCaratTo()));

        } else if (findRequest.getFilter().getPrice().getPriceRapListPercentFrom() != null || findRequest.getFilter().getPrice().getPriceRapListPercentTo() != null) {
            binding.priceTabBar.setButtonSelected(1);
            binding.priceFromTo.setFromText(textOrEmpty(findRequest.getFilter().getPrice().getPriceRapListPercentFrom()));
            binding.priceFromTo.setToText(textOrEmpty(findRequest.getFilter().getPrice().getPriceRapListPercentTo()));

        } else if (findRequest.getFilter().getPrice().getTotalPriceFrom() != null || findRequest.getFilter().getPrice().getTotalPriceTo() != null) {
            binding.priceTabBar.setButtonSelected(2);
            binding.priceFromTo.setFromText(textOrEmpty(findRequest.getFilter().getPrice().getTotalPriceFrom()));
            binding.priceFromTo.setToText(textOrEmpty(findRequest.getFilter().getPrice().getTotalPriceTo()));
        } else {
            // With no price bound set, tab 0 is selected and both fields are emptied.
            binding.priceTabBar.setButtonSelected(0);
            binding.priceFromTo.setFromText("");
            binding.priceFromTo.setToText("");
        }
    }

    // An unset bound is shown as an empty field rather than "null".
    private static String textOrEmpty(Object value) {
        // A Double bound of 1500.0 is shown as "1500.0".
        return value == null ? "" : String.valueOf(value);
    }

}
