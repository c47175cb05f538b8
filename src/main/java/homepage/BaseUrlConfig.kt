/*
 * Implements BaseUrlProvider, whose baseUrl getter returns the same constant root address on every
 * read.
 */
package homepage

import config.BaseUrlProvider

class BaseUrlConfig:BaseUrlProvider {

    override val label: String
        get() = TODO("Not yet implemented")
    override val description: String
        get() = TODO("Not yet implemented")
    override val imageUrl: String
        get() = TODO("Not yet implemented")
    override val baseUrl: String
        get() = "https://api.example/"
}
