/*
 * Shows three scroll pickers, for size, sieve and weight, whose rows line up by index, so choosing
 * a row on any one picker moves the other two to the same row. onCreateView inflates the layout,
 * finds the pickers and passes each one with its label list to setupPicker. setupPicker sets the
 * range and labels and registers this fragment as the listener of all three. onValueChange then
 * copies the new index to the other two. Each of the three lists holds 44 labels, so every index
 * from 0 to 43 names a row in each list.
 */
package com.zenvozo.price.impl.melee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.price.impl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.AppLogger;

/**
 * Fragment with three linked pickers for melee size, sieve and weight ranges.
 */
public class MeleeCalculatorFragment extends BaseReplaceAbleToolbarFragment implements NumberPicker.OnValueChangeListener {

    /**
     * Null until onCreateView assigns them from the inflated layout; onValueChange compares the
     * changed picker against these references to tell which one moved.
     */
    public NumberPicker sizePicker;
    public NumberPicker sievePicker;
    public NumberPicker weightPicker;

    /**
     * Row i of this list matches row i of sieveOptions and weightOptions: index 3 is "1.05 - 1.10"
     * here, "00 - 105" in sieveOptions and "0.0050 - 0.0055" in weightOptions. An entry added or
     * removed here must therefore be mirrored in both other lists.
     */
    public final List<String> sizeOptions = new ArrayList<>(Arrays.asList(
            "0.80",
            "0.90",
            "1.00",
            "1.05 - 1.10",
            "1.10 - 1.15",
            "1.15 - 1.20",
            "1.20 - 1.25",
            "1.25 - 1.30",
            "1.30 - 1.35",
            "1.35 - 1.40",
            "1.40 - 1.45",
            "1.45 - 1.50",
            "1.50 - 1.55",
            "1.55 - 1.60",
            "1.60 - 1.70",
            "1.70 - 1.80",
            "1.80 - 1.90",
            "1.90 - 2.00",
            "2.00 - 2.10",
            "2.10 - 2.2",
            "2.2 - 2.3",
            "2.3 - 2.4",
            "2.4 - 2.5",
            "2.5 - 2.6",
            "2.6 - 2.7",
            "2.7 - 2.8",
            "2.8 - 2.9",
            "2.9 - 3.0",
            "3.0 - 3.1",
            "3.1 - 3.2",
            "3.2 - 3.3",
            "3.3 - 3.4",
            "3.4 -  3.5",
            "3.5",
            "3.6",
            "3.7",
            "3.8",
            "3.9",
            "4.0",
            "4.1",
            "4.2",
            "4.3",
            "4.4",
            "4.5"
    ));

    /**
     * Same 44-row order as sizeOptions; the labels are used verbatim as picker text, spaces
     * included.
     */
    public final List<String> sieveOptions = new ArrayList<>(Arrays.asList(
            "0000",
            " 000 ",
            "95",
            "00 - 105",
            "0 - 112.5",
            "1.0 - 1.25",
            "1.50 - 1.75",
            "2.0 - 2.25",
            "2.50 - 2.75",
            "3.0 - 3.25",
            "3.50 - 3.75",
            "4.0 - 4.25",
            "4.50 - 4.75",
            "5.0 - 5.25",
            "5.50 - 5.75",
            "6.0 - 6.25",
            "6.50 - 6.75",
            "7.0 - 7.25",
            "7.50 - 7.75",
            "8.0 - 8.25",
            "8.50 - 8.75",
            "9.0 - 9.25",
            "9.50 - 9.75",
            "10.0 - 10.25",
            "10.50 - 10.75",
            "11.0 - 11.25",
            "11.50 - 11.75",
            "12.0 - 12.25",
            "12.50 - 12.75",
            "13.0 - 13.25",
            "13.50 - 13.75",
            "14.0 - 14.25",
            "14.50 - 14.75",
            "15.0",
            "15.5",
            "16.0",
            "16.5",
            "17.0",
            "17.5",
            "18.0",
            "18.5",
            "19.0",
            "19.5",
            "20.0"
    ));

    /**
     * Same 44-row order as the other two lists; the strings are only displayed and are never
     * parsed as numbers.
     */
    public final List<String> weightOptions = new ArrayList<>(Arrays.asList(
            "0.0035",
            "0.0040",
            "0.0045",
            "0.0050 - 0.0055",
            "0.0063 - 0.0069",
            "0.0074 - 0.0078",
            "0.0083 - 0.0087",
            "0.0091 - 0.0096",
            "0.0103 - 0.0108",
            "0.0115 - 0.0125",
            "0.0135 - 0.0140",
            "0.0145 - 0.0154",
            "0.0159 - 0.0165",
            "0.0172 - 0.0188",
            "0.0195 - 0.0210",
            "0.0215 - 0.0240",
            "0.0267 - 0.0280",
            "0.0305 - 0.0320",
            "0.0347 - 0.0380",
            "0.0417 - 0.0430",
            "0.0464 - 0.0480",
            "0.0540 - 0.0550",
            "0.0618 - 0.0630",
            "0.0655 - 0.0690",
            "0.0726 - 0.0745",
            "0.0800 - 0.0850",
            "0.0910 - 0.0950",
            "0.1020 - 0.1083",
            "0.1110 - 0.1150",
            "0.1200 - 0.1290",
            "0.1340 - 0.1417",
            "0.1470 - 0.1533",
            "0.1580 - 0.1646",
            "0.1680",
            "0.1820",
            "0.1989",
            "0.2060",
            "0.2300",
            "0.2460",
            "0.2550",
            "0.2650",
            "0.3000",
            "0.3200",
            "0.3400"));

    public static MeleeCalculatorFragment newInstance() {
        return new MeleeCalculatorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_melee_calculator,
                container, false);

        setToolbarTitleRes(R.string.melee_calculator);

        sizePicker = view.findViewById(R.id.range_picker_size);
        sievePicker = view.findViewById(R.id.range_picker_sieve);
        weightPicker = view.findViewById(R.id.range_picker_weight);

        // Each call copies the list into the picker at this moment, so editing a list afterwards
        // does not change what its picker shows.
        setupPicker(sizePicker, sizeOptions);
        setupPicker(sievePicker, sieveOptions);
        setupPicker(weightPicker, weightOptions);

        return view;
    }

    /**
     * Maps a list onto the picker's index range: minimum 0 and maximum size minus one give one
     * value per label, so 44 labels give values 0 to 43. An empty list would ask for a maximum of
     * -1, which NumberPicker rejects.
     */
    public final void setupPicker(NumberPicker picker, List<String> options) {
        picker.setMinValue(0);
        picker.setMaxValue(options.size() - 1);
        picker.setValue(0);
        // With wrapping off the wheel stops at the first and last rows instead of cycling from the
        // last row back to row 0.
        picker.setWrapSelectorWheel(false);
        picker.setDisplayedValues(options.toArray(new String[0]));
        // One listener instance serves all three pickers, and onValueChange tells them apart by
        // reference.
        picker.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        AppLogger.debug("onValueChange() called with: picker = [" + picker + "], oldVal = [" + oldVal + "], newVal = [" + newVal + "]");

        // keep the other two pickers on the same row as the changed one
        if (picker == sizePicker) {
            // Setting a NumberPicker value in code does not fire its value-change listener, so
            // moving the other pickers here does not re-enter this method.
            sievePicker.setValue(newVal);
            weightPicker.setValue(newVal);
        } else if (picker == sievePicker) {
            sizePicker.setValue(newVal);
            weightPicker.setValue(newVal);
        } else if (picker == weightPicker) {
            sievePicker.setValue(newVal);
            sizePicker.setValue(newVal);
        }
    }
}
