package model

import com.google.gson.annotations.SerializedName

class ProtectorConfig {
    // ProtectorCheckJob passes states 0 and 1 only.
    @SerializedName("state")
    var state: Int = 0

    // Failed registrations left before reset().
    @SerializedName("count")
    var count: Int = 3

    fun state(): Int = state

    fun reset() {
        state = 4
        count = 0
    }
}
