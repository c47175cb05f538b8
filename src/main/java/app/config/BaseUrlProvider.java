package app.config;

/**
 * Gives the back end's base URLs as currently configured; services read them again on refresh.
 */
public interface BaseUrlProvider {

    String getBaseUrl();

    String getSecondaryBaseUrl();
}
