package util

// Sent as the platform of a RegisterRequest.
object ClientInfo {
    val name = "android"
}
