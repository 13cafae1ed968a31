package app.model

class FileNode {
    @JvmField var parent: FileNode? = null
    @JvmField var name = ""
    @JvmField var path = ""
    @JvmField var isDirectory = false
    @JvmField var size = 0L
    @JvmField var selected = false
    @JvmField val children = java.util.ArrayList<FileNode>()
    /** Number of nodes below this one, kept up to date while scanning and deleting. */
    @JvmField var selectedCount = 0L

    val count get() = selectedCount
    val childCount get() = children.size
    /** The child whose removal makes this node recalculate. */
    var lastChild: FileNode? = null

    fun recalculate() {
        val list = children.toList()
        if (isDirectory) size = list.sumOf { it.size }
        selectedCount = list.sumOf { 1 + it.selectedCount }
        lastChild = list.lastOrNull()
    }
}
