package config

/**
 * A service address with its label, description and image, for the services reached outside the
 * app's own back end.
 */
interface BaseUrlProvider {
    val label: String
    val description: String
    val imageUrl: String
    val baseUrl: String
}
