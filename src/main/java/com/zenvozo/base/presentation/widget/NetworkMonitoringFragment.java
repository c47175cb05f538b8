/*
 * Shows a no-internet banner. On view creation it registers a network callback for a default
 * NetworkRequest and checks connectivity once. A lost or unavailable network posts a re-check 1 s
 * later, which shows the banner only if NetworkUtils still reports no internet capability. An
 * available network posts hiding the banner 1 s later. onDestroyView removes both pending
 * runnables and unregisters the callback.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenvozo.base.presentation.R;

import network.NetworkUtils;

public class NetworkMonitoringFragment extends Fragment {

    public TextView noInternetView;
    public ConnectivityManager.NetworkCallback networkCallback;
    public ConnectivityManager connectivityManager;
    /**
     * Re-checks instead of showing directly, so the banner appears only if hasInternetCapability
     * returns false when the runnable runs.
     */
    public final Runnable showBannerRunnable = this::checkConnectivity;
    public final Runnable hideBannerRunnable = this::hideBanner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.network_monitoring_view, container, false);
        noInternetView = root.findViewById(R.id.no_internet_connection);

        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                // Posting through the view moves the visibility change onto the view's thread,
                // because network callbacks arrive on the ConnectivityManager's own thread.
                noInternetView.postDelayed(hideBannerRunnable, 1000);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                noInternetView.postDelayed(showBannerRunnable, 1000);
            }

            @Override
            public void onUnavailable() {
                noInternetView.postDelayed(showBannerRunnable, 1000);
            }
        };
        connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
        // Covers starting without a connection, before any callback has reported a change.
        checkConnectivity();
        return root;
    }

    public final void checkConnectivity() {
        // Only ever shows the banner; hiding is left to the onAvailable path.
        if (!NetworkUtils.hasInternetCapability(connectivityManager)) {
            showBanner();
        }
    }

    public final void hideBanner() {
        noInternetView.setVisibility(View.GONE);
    }

    public final void showBanner() {
        noInternetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed and the callback is unregistered, so that neither outlives
        // the destroyed view.
        noInternetView.removeCallbacks(showBannerRunnable);
        noInternetView.removeCallbacks(hideBannerRunnable);
        connectivityManager.unregisterNetworkCallback(networkCallback);
        super.onDestroyView();
    }
}
