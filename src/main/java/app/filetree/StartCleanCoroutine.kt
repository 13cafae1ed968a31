/*
 * Deletes selected entries under the scanned root, leaving unselected ones in place.
 */
package app.filetree

suspend fun startClean() {
    FileTreeManager.deleteFile(FileTreeManager.Storage.root, false)
}
