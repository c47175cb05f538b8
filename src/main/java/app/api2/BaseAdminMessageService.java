/*
 * Keeps a Retrofit service that can be rebuilt on refresh against the provider's primary base URL,
 * replacing the inherited retrofit and service fields.
 */
package app.api2;

import retrofit2.Retrofit;

import app.config.BaseUrlProvider;

import app.listeners2.RefreshListener;

public abstract class BaseAdminMessageService<A> extends ServiceBase<A> implements RefreshListener {

    public final BaseUrlProvider config;

    public BaseAdminMessageService(Retrofit retrofit, BaseUrlProvider config) {
        super(retrofit);
        this.config = config;
    }

    // Rebuilds the service against the current base URL.
    @Override
    public void onRefresh() {
        // Reassigned before create so that the new service uses the new base URL.
        retrofit =  retrofit.newBuilder().baseUrl(config.getBaseUrl()).build();
        service = retrofit.create(getServiceClass());
    }
}
