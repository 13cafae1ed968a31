package app.files

import android.app.ProgressDialog
import app.filetree.FileTreeManager
import kotlinx.coroutines.CoroutineScope

class DeleteFilesJob(
    private val fragment: FileListFragment,
    private val removedPositions: ArrayList<Int>,
    private val progressDialog: ProgressDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {

        val file = fragment.file
        val adapter = fragment.adapter

        // Positions are taken in ascending order so the shift holds: selecting 2 and 5 records 2
        // then 4.
        adapter.selected.sorted().forEach {
            file.children[it - removedPositions.size].apply {
                FileTreeManager.deleteFile(this, true)
            }
            // Shift the position by the number of entries already removed before it
            removedPositions.add(it - removedPositions.size)
            progressDialog.incrementProgressBy(1)
        }
    }
}
