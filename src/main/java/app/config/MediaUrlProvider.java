package app.config;

/**
 * Gives the base URL media (photos, videos, certificates) are uploaded to and loaded from.
 */
public interface MediaUrlProvider {

    String getMediaUrl();
}
