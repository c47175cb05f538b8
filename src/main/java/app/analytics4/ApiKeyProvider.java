/*
 * Supplies the project token DefaultAnalyticsFactory passes to Mixpanel.getInstance.
 */
package app.analytics4;

public interface ApiKeyProvider {

    String getApiKey();
}
