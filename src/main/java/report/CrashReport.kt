/*
 * Mutable record of one crash; createTime is fixed when the object is made, and stackTrace starts
 * empty for callers to add lines.
 */
package report

import java.util.LinkedList

class CrashReport {
    var token: String = ""
    var time: String = ""
    var threadName: String = ""
    var version: String = ""
    var system: String = ""
    var manufacturer: String = ""
    var model: String = ""
    var message: String = ""
    val createTime = System.currentTimeMillis()
    val stackTrace = LinkedList<String>()
}
