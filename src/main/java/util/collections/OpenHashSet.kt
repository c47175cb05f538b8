/*
 * Read side of an open-addressing hash set. Each slot has one metadata byte, eight bytes are
 * packed into each Long word, and the element sits in table at the same index. contains probes
 * eight slots at a time with bitwise tricks, comparing a 7-bit tag from the element's hash against
 * every byte. joinToString, equals and hashCode walk the metadata words to find filled slots, and
 * toString builds on joinToString. Subclasses own the state through the protected fields.
 */
package util.collections

public sealed class OpenHashSet<E> {
    /**
     * One byte per slot, eight slots per word; contains also reads the word after the one a group
     * starts in.
     */
    protected var metadata: LongArray = EmptyGroups.metadata
    protected var table: Array<Any?> = EmptyGroups.table
    /**
     * Every probe offset and slot index is wrapped by and-ing it with this value.
     */
    protected var mask: Int = 0
    public var size: Int = 0
        protected set

    public val capacity: Int
        get() = mask

    public val isEmpty: Boolean
        get() = size == 0

    /**
     * Returns true once a slot whose metadata byte matches the tag holds an element equal to
     * element. It returns false at the first probed group without a match that the empty-slot test
     * flags.
     */
    public fun contains(element: E): Boolean {
        // Spread the hash; the low 7 bits are the slot tag, the rest picks the probe start.
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val tag = spread and 0x7f
        val probeMask = mask
        // Bits above the tag pick the first slot. For example, spread 0x1234 with mask 31 gives
        // tag 0x34 and offset (0x1234 ushr 7) and 31 = 36 and 31 = 4.
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = metadata
            val groupIndex = probeOffset shr 3
            // For example, probeOffset 13 gives word 1 and bitOffset 40, so the group is bytes 5–7
            // of word 1 followed by bytes 0–4 of word 2. When bitOffset is 0, the sign-mask term
            // is 0 and drops the next word. Without it, a Long shift by 64 acts as a shift by 0
            // and would OR in the whole next word.
            val bitOffset = (probeOffset and 7) shl 3
            // Read the 8 metadata bytes starting at probeOffset, which may span two words.
            val group = ((metadata[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (metadata[groupIndex] ushr bitOffset)
            // Broadcasting the tag to all eight bytes makes each matching byte of diff zero.
            val diff = (tag.toLong() * 0x0101010101010101L) xor group
            // Sets the high bit of each zero byte of diff. It can also flag a byte just above a
            // zero byte, so every candidate is confirmed by the equality check below.
            var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte position within the group; that
                // position is added to probeOffset and wrapped by the mask.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (table[index] == element) {
                    return true
                }
                // Clears the lowest set bit to move on to the next candidate.
                matches = matches and (matches - 1L)
            }
            // An empty slot in this group ends the probe sequence.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // Steps grow by 8 each round (8, 16, 24, …), so starting from 13 with mask 31 the next
            // starts are 21 and then 5.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Appends filled elements in slot order. When one more element would exceed limit, it appends
     * truncated and returns without postfix. The default limit of -1 never equals count, so every
     * element is written.
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((E) -> CharSequence)? = null
    ): String =
        buildString {
            append(prefix)
            var count = 0
            val metadata = metadata
            val table = table
            // The walk stops at this index, so the final metadata word is never visited.
            val lastIndex = metadata.size - 2
            // Each metadata word covers 8 slots; a byte below 0x80 marks a filled slot.
            for (i in 0..lastIndex) {
                var slot = metadata[i]
                // Skips a word in which every byte has its high bit set and its lowest bit clear,
                // meaning it holds no filled slot.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every word before lastIndex; at i == lastIndex, 0.inv() ushr 31
                    // is 1, which gives 7.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 0x80L) {
                            @Suppress("UNCHECKED_CAST")
                            val value = table[(i shl 3) + j] as E
                            if (count == limit) {
                                append(truncated)
                                return@buildString
                            }
                            if (count != 0) append(separator)
                            if (transform == null) {
                                append(value)
                            } else {
                                append(transform(value))
                            }
                            count++
                        }
                        // Moves the next slot's byte into the low position.
                        slot = slot shr 8
                    }
                    // A count below 8 means the last word was just scanned, so the walk ends.
                    if (bitCount != 8) break
                }
            }
            append(postfix)
        }

    /**
     * Sets are equal when their sizes match and other.contains finds every filled element of this
     * set; slot layout doesn't matter.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenHashSet<*>) return false

        @Suppress("UNCHECKED_CAST")
        other as OpenHashSet<E>

        if (other.size != size) return false

        val table = table
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L && !other.contains(table[(i shl 3) + j] as E)) {
                        return false
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return true
            }
        }

        return true
    }

    /**
     * Sums element hashes, with null counted as 0, so the result doesn't depend on slot order and
     * sets with the same elements hash alike.
     */
    public override fun hashCode(): Int {
        var hash = 0
        val table = table
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val element = table[(i shl 3) + j]
                        hash = hash + (element?.hashCode() ?: 0)
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return hash
            }
        }

        return hash
    }

    /**
     * Renders as "[a, b]"; an element that is this same set prints as "(this)" instead of
     * recursing.
     */
    public override fun toString(): String =
        joinToString(prefix = "[", postfix = "]") {
            if (it === this) "(this)" else it.toString()
        }
}
