/*
 * Application base whose subclasses must supply the app name through getAppName.
 */
package base

import android.app.Application

abstract class BaseApp : Application() {
    abstract fun getAppName(): String
}
