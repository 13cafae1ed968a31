/*
 * Scans external storage into a FileNode tree on a background coroutine, marking nodes selected
 * from include and exclude path lists or a selected parent, and keeping running totals in Storage.
 * startScan resets the Storage counters and root before scanFile recurses. propagateSize pushes
 * each node's size and count up to every ancestor. refreshSelection reapplies the selection rules
 * down a subtree, and deleteFile removes selected files bottom-up, subtracting them from ancestor
 * totals.
 */
package app.filetree

import android.os.Environment
import app.model.FileNode
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

object FileTreeManager {
    private const val SCAN_RUNNING = 1
    private const val SCAN_FINISHED = 3

    private val childComparator = ChildComparator()
    /**
     * Values are 0 (idle), 1 (running) and 3 (finished); scanFile stops descending into further
     * entries once this leaves running.
     */
    @JvmField var scanState = 0
    @JvmField var scanStartTime: Long = 0
    @JvmField var scanEndTime: Long = 0

    object Storage {
        val totalSpace by lazy { Environment.getExternalStorageDirectory().totalSpace }
        val freeSpace by lazy { Environment.getExternalStorageDirectory().freeSpace }
        var root = FileNode()
        var selectedCount: Long = 0
        var selectedSize: Long = 0
    }

    @JvmField var scanJob: Job? = null

    private fun shouldSelect(node: FileNode): Boolean {
        if (PathConfig.excludedPaths().contains(node.path)) return false
        // A node is selected when its own path is included or its parent is selected, unless its
        // own path is excluded, so a file under an included folder inherits selection.
        if (!PathConfig.includedPaths().contains(node.path) && node.parent?.selected != true) return false
        return true
    }

    private fun scanFile(parent: FileNode?, node: FileNode, file: File) {
        node.parent = parent
        node.name = file.name
        node.path = file.absolutePath
        node.isDirectory = file.isDirectory
        // Directories start at 0 and grow only through propagateSize from their descendants.
        node.size = if (node.isDirectory) 0 else file.length()
        node.selected = shouldSelect(node)
        if (node.selected) {
            Storage.selectedCount++
            Storage.selectedSize += node.size
        }
        parent?.children?.add(node)
        // Every scanned node adds 1 to the count and its size to each ancestor, so a 10-byte file
        // two levels deep adds 10 to both its parent and the root.
        propagateSize(node.parent, 1, node.size)
        if (node.isDirectory) {
            file.listFiles()?.forEach {
                if (scanState != SCAN_RUNNING) return@forEach
                scanFile(node, FileNode(), it)
            }
            // Recalculating and sorting the children runs on its own coroutine and can overlap
            // with the rest of the scan.
            GlobalScope.launch {
                node.recalculate()
                node.children?.sortWith(childComparator)
            }
        }
    }

    @JvmStatic
    fun startScan() {
        // Set before launching, so the state already reads as running when this call returns.
        scanState = SCAN_RUNNING
        GlobalScope.launch {
            scanStartTime = System.currentTimeMillis()
            Storage.selectedCount = 0
            Storage.selectedSize = 0
            val externalStorage = Environment.getExternalStorageDirectory()
            Storage.root = FileNode()
            scanFile(null, Storage.root, externalStorage)
            // A quit (back twice on home) resets the state to idle while the scan winds down.
            if (scanState != 0) scanState = SCAN_FINISHED
            scanEndTime = System.currentTimeMillis()
        }
    }

    private fun propagateSize(node: FileNode?, count: Int, size: Long) {
        node ?: return
        node.size += size
        node.selectedCount += count
        propagateSize(node.parent, count, size)
    }

    /**
     * Counters change only when selection flips; directories adjust selectedCount but never
     * selectedSize.
     */
    fun refreshSelection(node: FileNode) {
        val selected = shouldSelect(node)
        if (node.selected && !selected) {
            Storage.selectedCount--
            if (!node.isDirectory) Storage.selectedSize -= node.size
        }
        if (!node.selected && selected) {
            Storage.selectedCount++
            if (!node.isDirectory) Storage.selectedSize += node.size
        }
        node.selected = selected
        node.children?.forEach { refreshSelection(it) }
    }

    suspend fun deleteFile(node: FileNode, force: Boolean) {
        yield()
        // Children go first, over a copied list, because each child's deletion removes it from
        // this node's children.
        node.children.orEmpty().toList().forEach { deleteFile(it, force) }
        if (!force && !node.selected) return
        val file = File(node.path)
        // A failed delete returns early and leaves the node, the Storage totals and its ancestors
        // unchanged.
        if (file.exists() && !file.delete()) return

        if (node.selected) {
            Storage.selectedCount--
            Storage.selectedSize -= node.size
        }
        // Removes this node's size and count from every ancestor.
        propagateSize(node.parent, -1, -node.size)
        node.parent?.children?.remove(node)

        var current = node
        while (true) {
            val parent = current.parent ?: return
            // Walks up to the root, recalculating each ancestor that was reached through its last
            // child.
            if (parent.lastChild == current) parent.recalculate()
            current = parent
        }
    }
}
