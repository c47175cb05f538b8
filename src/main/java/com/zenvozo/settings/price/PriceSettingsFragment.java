/*
 * Settings screen for price data, with a 10-carat switch, an "update now" button and the date of
 * the last update. The switch writes straight through the view model to the settings store.
 * Pressing the button greys it out and disables it, re-registers observers on the result and
 * message streams, and asks the view model to refresh prices. Either a result or a failure message
 * shows a toast and restores the button. The last-update date is observed from view creation and
 * shown formatted, or as "-" when absent.
 */
package com.zenvozo.settings.price;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.core.utils.DateFormatUtils;
import com.zenvozo.settings.R;

import app.price.di.PriceServiceModule;

import java.text.DateFormat;
import java.util.Date;

import logging.AppLogger;

public class PriceSettingsFragment extends Fragment {
  public PriceSettingsViewModel viewModel;
  public Button updateButton;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so the same view model survives configuration changes; the factory
    // is used only when none exists yet.
    viewModel = new ViewModelProvider(this, new PriceSettingsViewModel.Factory(
        PriceServiceModule.providePriceRepository(getContext()),
        PriceServiceModule.providePriceLocalStore(getContext()),
        PriceServiceModule.provideDateSource(getContext())
    )).get(PriceSettingsViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_price_settings, container, false);

    Switch use10CaratSwitch = view.findViewById(R.id.use10CaratSwitch);
    // The initial state is set before the listener is attached, so restoring it does not write
    // back to the store.
    use10CaratSwitch.setChecked(viewModel.isUse10Carat());
    use10CaratSwitch.setOnCheckedChangeListener(this::onUse10CaratChanged);

    updateButton = view.findViewById(R.id.updateNowButton);
    updateButton.setOnClickListener(this::onUpdateClicked);

    // The lambda captures the root view so showUpdateDate can find the date text inside it.
    viewModel.getLastUpdateDate().observe(getViewLifecycleOwner(), date -> showUpdateDate(view, date));

    return view;
  }

  private void onUse10CaratChanged(CompoundButton buttonView, boolean isChecked) {
    viewModel.setUse10Carat(isChecked);
  }

  private void onUpdateClicked(View view) {
    startUpdate();
  }

  public static void showUpdateDate(View root, Date date) {
    DateFormat dateFormat = DateFormatUtils.getDefaultFormat();
    // A null date, meaning none is known, is shown as "-".
    String dateString = date != null ? dateFormat.format(date) : "-";

    TextView updateDateText = root.findViewById(R.id.updateDateText);
    updateDateText.setText(dateString);
  }

  /**
   * Removing the earlier observers first keeps repeated updates from stacking observers and
   * showing several toasts for one result. The observers are registered before updatePrices so
   * they receive its outcome.
   */
  public final void observeViewModel() {
    viewModel.getUse10CaratState().removeObservers(getViewLifecycleOwner());
    viewModel.getMessageText().removeObservers(getViewLifecycleOwner());
    viewModel.getUse10CaratState().observe(getViewLifecycleOwner(), this::showUpdateResult);
    viewModel.getMessageText().observe(getViewLifecycleOwner(), this::showUpdateFailure);
    viewModel.updatePrices();
  }

  public final void showUpdateFailure(String message) {
      Toast.makeText(getContext(), getString(R.string.failed_to_update_prices), Toast.LENGTH_SHORT).show();
    setUpdateButtonIdle();
    AppLogger.debug("onFailedToUpdatePrices: %s", message);
  }


  public final void showUpdateResult(boolean success) {
    // A false result reaches here as a normal value, while errors arrive through the message
    // stream.
    if (!success) {
      Toast.makeText(getContext(), "Failed to update prices", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(getContext(), "Prices updated successfully", Toast.LENGTH_SHORT).show();
    }
    setUpdateButtonIdle();
  }

  public final void setUpdateButtonIdle() {
    updateButton.setText(R.string.update_now);
    updateButton.setTextColor(requireContext().getColor(R.color.green_light));
    // Makes the button clickable again after either outcome.
    updateButton.setClickable(true);

  }

  public final void setUpdateButtonUpdating() {
    updateButton.setText(R.string.price_settings_updating);
    updateButton.setTextColor(requireContext().getColor(R.color.grey_dark));
    // Blocks further presses until showUpdateResult or showUpdateFailure runs.
    updateButton.setClickable(false);
  }

  public final void startUpdate() {
    // The button enters its updating state before the request starts.
    setUpdateButtonUpdating();
    observeViewModel();
  }

}
