/*
 * Keeps a Retrofit service that can be rebuilt on refresh against the provider's secondary base
 * URL, replacing the inherited retrofit and service fields.
 */
package app.api2;

import retrofit2.Retrofit;

import app.config.BaseUrlProvider;

import app.listeners2.RefreshListener;

public abstract class BaseApiRepository<A> extends ServiceBase<A> implements RefreshListener {

    public final BaseUrlProvider config;

    public BaseApiRepository(Retrofit retrofit, BaseUrlProvider config) {
        super(retrofit);
        this.config = config;
    }

    // Rebuilds the service against the current secondary base URL.
    @Override
    public void onRefresh() {
        // Reassigned before create so that the recreated service targets the secondary URL.
        retrofit =  retrofit.newBuilder().baseUrl(config.getSecondaryBaseUrl()).build();
        service = retrofit.create(getServiceClass());
    }
}
