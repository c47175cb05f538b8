/*
 * Fetches the jewelry lookup dictionaries and turns them into filter options. First every
 * dictionary list is sorted in place by its order field, then each list is reduced to its names.
 * Styles become a map from type name to style names. The supplier takes the first emitted
 * response, or errors if the stream ends without one.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.DictionaryItem
import app.jewelry4.JewelryLookups
import app.jewelry4.NamedTypeOption
import io.reactivex.Single
import jewelry.JewelryApi
import jewelry.JewelryFilterOptions

class JewelryDictionarySupplier(private val jewelryDataSource: JewelryApi) : () -> Single<JewelryFilterOptions> {

    /**
     * If loadJewelryDictionaries completes without emitting, firstOrError makes the Single fail
     * with NoSuchElementException.
     */
    override fun invoke(): Single<JewelryFilterOptions> = jewelryDataSource
        .loadJewelryDictionaries()
        .map(JewelryDictionaryMapper())
        .firstOrError()

    class JewelryDictionaryMapper : (SingleResponse<JewelryLookups>) -> JewelryFilterOptions {

        override fun invoke(response: SingleResponse<JewelryLookups>): JewelryFilterOptions {
            // The sorts change response.data's own lists, and they must run before the mapping
            // below so that each names list comes out ordered.
            response.data.apply {
                // sortWith is stable, so items with the same order keep the order the server sent.
                jewelryTypes.sortWith(JewelryTypeOrderComparator())
                styles.sortWith(StyleOrderComparator())
                categories.sortWith(CategoryOrderComparator())
                conditions.sortWith(ConditionOrderComparator())
                brands.sortWith(BrandOrderComparator())
                metalTypes.sortWith(MetalTypeOrderComparator())
                jewelryKarats.sortWith(KaratOrderComparator())
                lotQualityDescriptions.sortWith(LotQualityOrderComparator())
            }
            return JewelryFilterOptions(
                types = response.data.jewelryTypes.map { it.name },
                typeStylesMap = response.data.styles.groupBy { it.typeName }.mapValues { it.value.map { it.name } },
                categories = response.data.categories.map { it.name },
                conditions = response.data.conditions.map { it.name },
                brands = response.data.brands.map { it.name },
                jewelryQualities = response.data.lotQualityDescriptions.map { it.name },
                metalTypes = response.data.metalTypes.map { it.name },
                metalKarats = response.data.jewelryKarats.mapNotNull { it.name },
                ringsOnlyJewelryTypes = arrayListOf("Rings")
            )
        }

        // compareValues puts a null order before any non-null one. All eight comparators below use
        // this same ascending rule on their item's order.
        class JewelryTypeOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class StyleOrderComparator : Comparator<NamedTypeOption> {
            override fun compare(o1: NamedTypeOption, o2: NamedTypeOption): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class CategoryOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class ConditionOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class BrandOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class MetalTypeOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class KaratOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        class LotQualityOrderComparator : Comparator<DictionaryItem> {
            override fun compare(o1: DictionaryItem, o2: DictionaryItem): Int {
                return compareValues(o1.order, o2.order)
            }
        }
    }
}
