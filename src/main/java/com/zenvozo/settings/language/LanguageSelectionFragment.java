/*
 * Lists four app languages, each a localized display name paired with a locale code, and marks the
 * row whose code matches the stored current locale. A tapped row calls back into changeLanguage
 * through LanguageSelectedListener and records a LanguageTranslationReport event for that row.
 * changeLanguage applies the locale, redraws the list, re-attaches the fragment so its views
 * rebuild, and asks the host activity, through LanguageTitleListener, to update its title.
 * onAttach must run before any refresh, and onCreate must run before onCreateView so binding can
 * read the preferences.
 */
package com.zenvozo.settings.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.core.utils.ActivityThemeHelper;
import com.zenvozo.settings.R;

import java.util.ArrayList;
import java.util.List;

import pairs.LanguageTitleListener;
import pairs.StringPair;

import app.report.translation.LanguageTranslationReport;

import app.sdk.SdkConfig;

import settings.AppSettings;

import app.storage.StorageFactory;

import userinfo.UserInfoProvider;

public class LanguageSelectionFragment extends Fragment {

  /**
   * Created in onCreateView; changeLanguage calls notifyDataSetChanged on it, so a language change
   * needs the view to have been created.
   */
  public LanguageAdapter adapter;
  /**
   * Read on every bind to decide which row shows the checkmark.
   */
  private AppSettings languagePreferences;
  public LanguageTitleListener listener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    languagePreferences = SdkConfig.getSessionProvider(requireContext());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement LanguageTitleListener, or attaching throws ClassCastException.
    listener = (LanguageTitleListener) context;
  }

  public void onDetach() {
    super.onDetach();
    // Once cleared, refreshFragment cannot run until the fragment is attached again, because it
    // calls updateLanguageTitle on this field.
    listener = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_language_settings, container, false);

    RecyclerView recyclerView = rootView.findViewById(R.id.language_rv);
    recyclerView.setHasFixedSize(true);

    // The order here must match getLabel, which maps positions 0 to 3 to report labels.
    List<StringPair> languageSelectItems = new ArrayList<>();
    languageSelectItems.add(new StringPair(getResources().getString(R.string.english), "en"));
    languageSelectItems.add(new StringPair(getResources().getString(R.string.simplifed_chinese), "zh_CN"));
    languageSelectItems.add(new StringPair(getResources().getString(R.string.traditional_chinese), "zh_TW"));
    languageSelectItems.add(new StringPair(getResources().getString(R.string.hindi), "hi"));

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    // The method reference serves as the adapter's LanguageSelectedListener, so each row tap ends
    // in changeLanguage.
    adapter = new LanguageAdapter(languageSelectItems, this::changeLanguage);
    recyclerView.setAdapter(adapter);
    return rootView;
  }

  public class LanguageAdapter extends RecyclerView.Adapter<LanguageSelectionFragment.LanguageAdapter.LanguageViewHolder> {

    private final List<StringPair> items;

    /**
     * Inside the adapter and its view holder, this field hides the fragment's
     * LanguageTitleListener of the same name.
     */
    private final @Nullable LanguageSelectedListener listener;

    public LanguageAdapter(List<StringPair> items, @Nullable LanguageSelectedListener listener) {
      this.items = items;
      this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View v = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.language_select_item, null);

      return new LanguageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int i) {
      StringPair item = items.get(i);
      holder.nameText.setText(item.getFirst());
      // For example, after choosing the row paired with "zh_CN", only that row's code equals the
      // stored locale, so it alone gets the checkmark. INVISIBLE rather than GONE keeps the
      // image's space, so the names stay aligned.
      if (languagePreferences.getCurrentLocale().equals(item.getSecond())) {
        holder.selectedImage.setVisibility(View.VISIBLE);
      } else {
        holder.selectedImage.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public int getItemCount() {
      return items != null ? items.size() : 0;
    }

    /**
     * Gives the short label used in the report; for example, position 1 gives "CN-Simp", and any
     * position past 3 gives an empty string.
     */
    private String getLabel(int position) {
      if (position == 0) {
        return "EN";
      } else if (position == 1) {
        return "CN-Simp";
      } else if (position == 2) {
        return "CN-Trad";
      } else if (position == 3) {
        return "Hindi";
      } else {
        return "";
      }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
      private final ImageView selectedImage;
      private final TextView nameText;

      public LanguageViewHolder(View itemView) {
        super(itemView);
        selectedImage = itemView.findViewById(R.id.selectedImage);
        nameText = itemView.findViewById(R.id.nameText);
        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        if (listener != null) {
          int position = getBindingAdapterPosition();
          // The locale change runs before the event is recorded. getContext here resolves to the
          // enclosing fragment's context.
          listener.onLanguageSelected(items.get(position).getSecond());
          StorageFactory.openSession(getContext()).trackEvent(new LanguageTranslationReport(getLabel(position), UserInfoProvider.provideCurrentUserInformation(getContext())));

        }
      }
    }
  }

  private void changeLanguage(String selectedLanguage) {
    ActivityThemeHelper.applyLocale(requireActivity(), selectedLanguage);
    adapter.notifyDataSetChanged();
    refreshFragment();
  }

  public final void refreshFragment() {
    // Re-attaching the fragment rebuilds its views with the new language.
    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
    transaction.detach(this);
    transaction.attach(this);
    // commit() is asynchronous, so listener.updateLanguageTitle() below runs before the detach and attach take
    // effect.
    transaction.commit();
    listener.updateLanguageTitle();
  }

  public interface LanguageSelectedListener {
    void onLanguageSelected(String languageCode);
  }
}
