package app.activity

import androidx.fragment.app.FragmentManager

class ActivityController(private val fm: FragmentManager) {
    fun noteStateNotSaved() {}

    fun execPendingActions() = fm.executePendingTransactions()
}
