/*
 * Serializable wrapper that carries a mutable list of Collaborator entries as one result.
 */
package app.lists

import java.io.Serializable

class CollaboratorsResult(
    val collaborators: ArrayList<Collaborator>
) : Serializable
