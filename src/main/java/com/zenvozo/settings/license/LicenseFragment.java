/*
 * Shows a legal or editorial text in a WebView. newInstance packs a title and an integer content
 * type into the arguments, and onCreate unpacks them. For the three legal types, onCreateView asks
 * the repository for a document by key on an IO thread and shows its HTML on the main thread. The
 * editorial type uses a local string resource. showHtml displays a loading dialog while the page
 * loads and sends clicked links to other apps, and onDestroyView disposes any pending fetch.
 */
package com.zenvozo.settings.license;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvozo.settings.R;

import chat4.SettingsDataSource;

import ui.widget.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.AppLogger;

import app.model2.LegalDocument;

import repository.LicenseRepositoryFactory;

import api.response.SingleResponse;

public class LicenseFragment extends Fragment {
  public int contentType;
  /**
   * These document keys are passed to fetchDocument; onCreateView picks one from the content type.
   */
  final String MEMBER_LICENSE_AGREEMENT = "MemberLicenseAgreement";
  final String CODE_OF_CONDUCT = "CodeOfConduct";
  final String PRIVACY_POLICY = "PrivacyPolicy";
  public String title;
  public WebView webView;
  public String htmlData = "";
  public SettingsDataSource licenseRepository;
  public Disposable disposable;
  public static final String TITLE = "title";
  /**
   * Despite its name, this key holds the integer content type, not an address.
   */
  public static final String URL = "url";
  /**
   * The content type codes read by onCreateView; only these four values load anything.
   */
  public static final int MEMBER_LICENSE_TYPE = 1;
  public static final int PRIVACY_POLICY_TYPE = 2;
  public static final int CODE_OF_CONDUCT_TYPE = 3;
  public static final int EDITORIAL_TYPE = 4;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    this.title = arguments.getString(TITLE);
    // Bundle.getInt returns 0 for a missing key, and 0 matches no case in onCreateView, so the
    // WebView would stay empty.
    this.contentType = arguments.getInt(URL);
    licenseRepository = LicenseRepositoryFactory.create(getContext());

  }

  public static LicenseFragment newInstance(String title, int type) {
    LicenseFragment fragment = new LicenseFragment();
    Bundle args = new Bundle();
    args.putString(TITLE, title);
    args.putInt(URL, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_license, container, false);
    webView = view.findViewById(R.id.webView);

    // With no default branch, any other value, such as 0, leaves the page blank and starts no
    // fetch.
    switch (contentType) {
      case MEMBER_LICENSE_TYPE:
        loadLicense(MEMBER_LICENSE_AGREEMENT);
        break;
      case CODE_OF_CONDUCT_TYPE:
        loadLicense(CODE_OF_CONDUCT);
        break;
      case PRIVACY_POLICY_TYPE:
        loadLicense(PRIVACY_POLICY);
        break;
      case EDITORIAL_TYPE:
        showHtml(getEditorialContent());
    }
    return view;
  }

  public final String getEditorialContent() {
    Resources resources = requireActivity().getResources();
    Configuration configuration = resources.getConfiguration();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    resources.updateConfiguration(configuration, displayMetrics);
    return requireActivity().getResources().getString(R.string.settings_editorial_content);
  }

  public final void loadLicense(String license) {
    disposable = licenseRepository.fetchDocument(license)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onHtmlReceived, AppLogger::d);
  }

  private void onHtmlReceived(SingleResponse<LegalDocument> response) throws Exception {
    this.htmlData = response.getData().getHtmlData();
    showHtml(htmlData);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stays null for the editorial type, or any unmatched type, because loadLicense never ran.
    if (disposable != null) {
      disposable.dispose();
    }
  }

  public final void showHtml(String html) {
    // With a null base URL, the HTML string is loaded directly with UTF-8 encoding.
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    LoadingDialog loadingDialog = new LoadingDialog(getActivity());
    // Each call builds a new dialog, which is shown when a page starts and dismissed when it
    // finishes.
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        loadingDialog.dismiss();
        super.onPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap icon) {
        loadingDialog.show();
        super.onPageStarted(view, url, icon);

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Opens clicked links outside the WebView.
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        startActivity(intent);
        // Returning true tells the WebView not to navigate itself, so the legal text stays shown.
        return true;
      }
    });
  }

}
