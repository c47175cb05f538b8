/*
 * Declares the two builders: the full authorize URL and a base URL.
 */
package auth;

public interface AuthUrlProvider {
    String buildAuthorizeUrl();

    String buildBaseUrl();
}
