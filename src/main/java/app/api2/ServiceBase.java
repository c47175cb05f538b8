/*
 * Holds a Retrofit instance and its created service; getServiceClass runs during construction,
 * before subclass fields exist.
 */
package app.api2;

import retrofit2.Retrofit;

public abstract class ServiceBase<A> {

    public Retrofit retrofit;

    public A service;

    public ServiceBase(Retrofit retrofit) {
        this.retrofit = retrofit;
        service = retrofit.create(getServiceClass());
    }

    public abstract Class<A> getServiceClass();
}
