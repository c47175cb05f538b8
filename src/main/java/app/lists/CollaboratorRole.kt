/*
 * Lists the three roles a collaborator can hold: Owner, Editor and Viewer.
 */
package app.lists

enum class CollaboratorRole {
    Owner,
    Editor,
    Viewer
}
