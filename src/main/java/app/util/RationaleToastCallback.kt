package app.util

import android.widget.Toast
import com.raltebex.android.widget.ApplicationHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A coroutine block for launch that shows [text] as a toast. */
class RationaleToastCallback(private val text: String, private val duration: Int, c: Continuation<*>?) :
    (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        Toast.makeText(ApplicationHolder.app, text, duration).show()
        return Unit
    }
}
