package app.files

import android.app.ProgressDialog
import app.filetree.FileTreeManager

class DeleteFilesJob(
    private val fragmentRef: FileListFragment,
    private val removedPositions: ArrayList<Int>,
    private val progressDialog: ProgressDialog,
) {
    suspend fun execute() {

        val file = fragmentRef.file
        val adapter = fragmentRef.adapter

        // Positions must come in ascending order for the shift to hold: selecting 2 and 5 records
        // 2 then 4.
        adapter.selectedPositions.forEach {
            file.children[it].apply {
                FileTreeManager.deleteFile(this, true)
            }
            // Shift the position by the number of entries already removed before it
            removedPositions.add(it - removedPositions.size)
            progressDialog.incrementProgressBy(1)
        }
    }
}
