/*
 * The error that the payment notes field (AddNotesEditText.setAddNoteError) is given. Declared
 * nowhere in the tree; its one user reads no member of it (the setter's body is empty), so it has
 * none.
 */
package notes

class NoteError
