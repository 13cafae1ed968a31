/*
 * After a half-second pause, refreshes each selected child of the fragment's file through
 * FileTreeManager, appending its position to the shared list and advancing the progress dialog
 * once per entry.
 */
package app.files

import android.app.ProgressDialog
import app.filetree.FileTreeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UpdateRubbishJob(
    private val fragment: FileListFragment,
    private val rubbishPositions: ArrayList<Int>,
    private val progressDialog: ProgressDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {

        delay(500)

        fragment.adapter.selected.forEach {
            fragment.file.children[it].apply {
                FileTreeManager.refreshSelection(this)
            }
            // Positions are recorded as they stand, with no shift for earlier entries.
            rubbishPositions.add(it)
            progressDialog.incrementProgressBy(1)
        }
    }
}
