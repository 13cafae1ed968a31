/*
 * Comparators for ordering file-tree children and path strings, plus two marker objects with no
 * members.
 */
package app.filetree

import app.model.FileNode

/** Directories first, then larger entries first. */
class ChildComparator : Comparator<FileNode> {
    override fun compare(a: FileNode, b: FileNode): Int {
        // In a mixed pair the directory sorts first, whatever the sizes.
        if (a.isDirectory != b.isDirectory) return if (a.isDirectory) -1 else 1
        // The operands are reversed for descending size, e.g. 10 before 3; equal sizes give 0.
        return b.size.compareTo(a.size)
    }
}

class SortComparator(private val order: Any, private val n: Int) : Comparator<String> {
    override fun compare(a: String, b: String) = a.compareTo(b)
}

object BlackListOrder

object WhiteListOrder
