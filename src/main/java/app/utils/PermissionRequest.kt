/*
 * Collects the outcome of a multiple-permission request. The callback parses the activity result
 * into permission names and grant flags, merges them into the PermissionRequest, marks it finished
 * and calls onResult if one is set.
 */
package app.utils

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

class PermissionRequest {
    val permissionResult = LinkedHashMap<String, Boolean>()
    var finished = false
    var onResult: ((Boolean, LinkedHashMap<String, Boolean>) -> Unit)? = null
}

class RequestPermissionsCallback(private val request: PermissionRequest) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val granted = ActivityResultContracts.RequestMultiplePermissions().parseResult(result.resultCode, result.data)
        // Results are merged, so entries from an earlier result for the same request remain unless
        // overwritten.
        request.permissionResult.putAll(granted)
        request.finished = true
        // The first argument is true only if every stored flag is true; an empty map also gives
        // true.
        request.onResult?.invoke(request.permissionResult.values.all { it }, request.permissionResult)
    }
}
