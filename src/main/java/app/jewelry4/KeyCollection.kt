/*
 * Serializable wrapper around a collection of Long keys.
 */
package app.jewelry4

import java.io.Serializable

class KeyCollection(val keys: Collection<Long>) : Serializable
