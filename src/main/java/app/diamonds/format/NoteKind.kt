/*
 * Holds a single note kind constant, MY_NOTES.
 */
package app.diamonds.format

enum class NoteKind {
    MY_NOTES
}
