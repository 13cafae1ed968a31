/*
 * Process-wide access to the Application, set by the App Startup initializer StartUp, which also
 * starts Protector. The paired accessors return the same values for Java and Kotlin callers.
 * Reading app before create runs throws UninitializedPropertyAccessException.
 */
package com.raltebex.android.widget

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.startup.Initializer
import app.coroutines.CoroutineScopes
import com.raltebex.android.shade.Protector

object ApplicationHolder {
    @JvmStatic
    lateinit var app: Application

    val instance get() = app

    fun context(): Context = app

    /**
     * Queries the package manager on every access; nothing is cached.
     */
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)

    fun packageInfo() = packageInfo

    @JvmStatic
    fun getPackageName(): String = app.packageName

    fun packageName() = getPackageName()

    @JvmStatic
    fun getVersionName(): String = packageInfo.versionName ?: ""

    fun versionName() = getVersionName()

    @JvmField
    val debug: Lazy<Boolean> = lazy { app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 }

    class StartUp : Initializer<Any> {
        override fun create(context: Context): Any {
            // applicationContext yields the Application whatever Context App Startup passes.
            app = context.applicationContext as Application
            // MainScope dispatches, so the jobs begin after create returns.
            Protector.start(CoroutineScopes.main)
            return ApplicationHolder
        }

        /**
         * With no dependencies, this initializer doesn't wait for any other.
         */
        override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    }
}
