/*
 * Creates a presenter in onCreate and keeps it in a public field, so it exists before any view
 * callbacks run.
 */
package com.zenvozo.base.presentation.mvp;

import android.os.Bundle;

import pairing.MvpView;
import pairing.PairingHelper;

import app.sdk.SdkConfig;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;

/**
 * Base Fragment that creates its presenter in onCreate
 */
public abstract class BaseMvpFragment<T extends PairingHelper> extends BaseReplaceAbleToolbarFragment implements MvpView {

    public T presenter;

    /**
     * The cast is unchecked, so a subclass whose T is narrower than PairingHelper must override
     * this.
     */
    public T createPresenter() {
        return (T) new PairingHelper(this, SdkConfig.getUserAgentFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

}
