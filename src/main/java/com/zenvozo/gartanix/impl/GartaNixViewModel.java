package com.zenvozo.gartanix.impl;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.filters.UnreadCounts;
import app.negotiation2.OrdersStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import logging.Logger;

/**
 * The Trade Center's unread counts (written from its callers, the Trade Center tab and its Buying
 * tab): loaded from the orders stream, which reloads them on each realtime trade event.
 */
public class GartaNixViewModel extends ViewModel {

    public final OrdersStream ordersStream;
    public final MutableLiveData<Integer> unreadBuyerSinglesCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> unreadSellerCount = new MutableLiveData<>();
    public Disposable subscription;

    public GartaNixViewModel(OrdersStream ordersStream) {
        this.ordersStream = ordersStream;
    }

    public LiveData<Integer> getUnreadBuyerSinglesCount() {
        return unreadBuyerSinglesCount;
    }

    public LiveData<Integer> getUnreadSellerCount() {
        return unreadSellerCount;
    }

    public void loadUnreadCounts() {
        onPause();
        subscription = ordersStream.observeOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCounts, Logger::e);
    }

    private void onCounts(UnreadCounts counts) {
        unreadBuyerSinglesCount.setValue(counts.getUnreadBuyerSinglesTotal());
        unreadSellerCount.setValue(counts.getUnreadSellerTotal());
    }

    public void onPause() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    protected void onCleared() {
        onPause();
    }

    public static class GartaNixViewModelFactory implements ViewModelProvider.Factory {

        public final OrdersStream ordersStream;

        public GartaNixViewModelFactory(OrdersStream ordersStream) {
            this.ordersStream = ordersStream;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new GartaNixViewModel(ordersStream);
        }
    }
}
