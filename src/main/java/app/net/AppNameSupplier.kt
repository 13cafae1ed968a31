/*
 * Supplies the app name as a no-argument function so Remote can wrap it in lazy: a non-empty
 * configured name wins, otherwise the package manager's label is used.
 */
package app.net

import com.raltebex.android.widget.ApplicationHolder
import util.ConfigStore

// 加载自定义的应用名, 未配置时返回应用的实际名称
internal class AppNameSupplier private constructor() : () -> String {
    override fun invoke(): String {
        val name = ConfigStore.getString("com.example.android.key.APP_NAME", "")
        if (name.isNotEmpty()) return name
        return ApplicationHolder.packageInfo.applicationInfo.loadLabel(ApplicationHolder.instance.packageManager).toString()
    }

    companion object {
        val instance = AppNameSupplier()
    }
}
