/*
 * Models the parcel part of a search: an optional pieces-per-carat range, an optional list of
 * parcel type strings and an optional sieve range. The two nested Serializable classes hold the
 * ranges. Each of the three classes has a no-arg constructor, a copy constructor, and equals and
 * hashCode built over the same fields, so a copy compares equal to its source.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class ParcelSearch() : Serializable {

    private var pieces: PiecesPerCaratRange? = null
    private var parcelTypes: List<String>? = null
    var sieve: SieveRange? = null

    /**
     * The source may be null, and then pieces and sieve stay null. The type list goes through
     * ListUtils.copy, but both range objects are assigned by reference, so the copy shares its
     * range instances with the source.
     */
    constructor(parcelSearch: ParcelSearch?) : this() {
        this.pieces = parcelSearch?.pieces
        this.parcelTypes = ListUtils.copy(parcelSearch?.parcelTypes)
        this.sieve = parcelSearch?.sieve
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || javaClass != other.javaClass) {
            return false
        } else {
            val o = other as ParcelSearch
            // parcelTypes uses List equality, which compares element by element in order, so the
            // same types in a different order make two searches unequal.
            return if (pieces != o.pieces || parcelTypes != o.parcelTypes || sieve != o.sieve) {
                false
            } else {
                true
            }
        }
    }

    /**
     * A null field gives 0 before Objects.hash combines the three values.
     */
    override fun hashCode(): Int {
        var result0: Int = pieces.hashCode()
        var result1: Int = parcelTypes.hashCode()
        var result2: Int = sieve.hashCode()
        return Objects.hash(result0, result1, result2)
    }


    class PiecesPerCaratRange() : Serializable {

        private var piecesPerCaratFrom: Double? = null
        private var piecesPerCaratTo: Double? = null

        /**
         * Unlike the outer class's copy constructor, this one takes a non-null source.
         */
        constructor(pieces: PiecesPerCaratRange) : this() {
            this.piecesPerCaratFrom = pieces.piecesPerCaratFrom
            this.piecesPerCaratTo = pieces.piecesPerCaratTo
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other == null || javaClass != other.javaClass) {
                return false
            } else {
                val o = other as PiecesPerCaratRange
                return if (piecesPerCaratFrom != o.piecesPerCaratFrom || piecesPerCaratTo != o.piecesPerCaratTo) {
                    false
                } else {
                    true
                }
            }
        }

        override fun hashCode(): Int {
            var result0: Int = piecesPerCaratFrom.hashCode()
            var result1: Int = piecesPerCaratTo.hashCode()
            return Objects.hash(result0, result1)
        }

    }

    class SieveRange() : Serializable {

        private var sieveFrom: Double? = null
        private var sieveTo: Double? = null

        constructor(sieve: SieveRange) : this() {
            this.sieveFrom = sieve.sieveFrom
            this.sieveTo = sieve.sieveTo
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other == null || javaClass != other.javaClass) {
                return false
            } else {
                val o = other as SieveRange
                return if (sieveFrom != o.sieveFrom || sieveTo != o.sieveTo) {
                    false
                } else {
                    true
                }
            }
        }

        /**
         * A null bound gives 0, so a range with only sieveFrom set to 2.0 hashes as Objects.hash
         * of 2.0's Double hash and 0.
         */
        override fun hashCode(): Int {
            var result0: Int = sieveFrom.hashCode()
            var result1: Int = sieveTo.hashCode()
            return Objects.hash(result0, result1)
        }

    }

}
