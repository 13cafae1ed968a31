/*
 * Data sent when registering: device, app and time details. Gson skips null fields by default, so
 * platform and signature are left out while null.
 */
package model

class RegisterRequest {
    var platform: Any? = null
    var sdkVersion: Int = 0
    var model: String = ""
    var manufacturer: String = ""
    var packageName: String = ""
    var signature: String? = null
    var versionCode: Long = 0
    var versionName: String = ""
    var firstInstallTime: Long = 0
    var timestamp: Long = 0
}
