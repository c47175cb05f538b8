/*
 * Merges newChunk into a non-null receiver, otherwise returns newChunk.
 */
package app.message.send

infix fun MessageChunk?.mergeChunk(newChunk: MessageChunk?) = this?.apply {
    newChunk.let { this.merge(it) }
} ?: newChunk
