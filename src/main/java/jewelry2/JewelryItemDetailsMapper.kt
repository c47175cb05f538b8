/*
 * Signs the URL of each media link of a jewelry item and groups the links by file name and then by
 * type. It also records the preview link's URL, storing both results back on the same item it
 * returns.
 */
package jewelry2

import account.permissions.MediaUrlSigner
import io.reactivex.functions.Function
import jewelry.Jewelry
import jewelry.Jewelry.MediaLink
import jewelry.MediaType2
import java.util.HashMap

class JewelryItemDetailsMapper(private val mediaLinkSigner: MediaUrlSigner) :
        Function<Jewelry, Jewelry> {
    override fun apply(jewelryItemDetails: Jewelry): Jewelry =
            jewelryItemDetails.apply {
                imageGroups = buildImageGroups(jewelryItemDetails)
            }

    /**
     * Mutates the item's links in place. Links with a null URL or null file name are left out of
     * the map, and a later link with the same file name and type overwrites an earlier one.
     */
    fun buildImageGroups(jewelryItemDetails: Jewelry): Map<String, Map<String, MediaLink>> {
        val map = HashMap<String, MutableMap<String, MediaLink>>()
        var previewUrl: String? = null
        jewelryItemDetails.mediaLinks.forEach {
            it.apply {
                if (url != null) {
                    url = mediaLinkSigner.apply(url!!)
                    when {
                        map.containsKey(fileName) -> map[fileName]!![type] = it
                        fileName != null -> map[fileName] = HashMap<String, MediaLink>().apply {
                            put(type!!, it)
                        }
                    }
                }
                // This check runs for every link, so the last preview-type link wins, even one
                // whose URL is null.
                if (MediaType2.PREVIEW.value.equals(type, true)) {
                    previewUrl = url
                }
            }
        }
        jewelryItemDetails.previewUrl = previewUrl
        return map
    }
}
