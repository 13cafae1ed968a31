/*
 * Drives the home screen of a scan-and-clean workflow from the shared FileTreeManager state code:
 * 0 idle, 1 scanning, 2 stopping a scan, 3 scan done, 4 cleaning, 5 stopping a clean, 6 clean
 * done. Button handlers either start work or move the state code forward. On Android 11 and later
 * the permission path ends in FileTreeManager.startScan, and startClean launches a background
 * clean job; autoRefresh then polls refreshState every 500 ms until state 3 or 6. refreshState
 * rebuilds the buttons only when the code has changed since its last call, but it redraws the
 * elapsed time and the storage usage bars every time from Storage. The back key needs two presses
 * within two seconds, and the second stops running work and clears the shared tree and selection
 * before leaving.
 */
package app.files

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.format.Formatter
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import base.BaseFragment
import app.coroutines.CoroutineScopes
import app.display.ScreenInfo
import app.filetree.FileTreeManager
import app.filetree.FileTreeManager.Storage
import app.model.FileNode
import app.utils.DebouncedClickListener
import app.utils.PermissionRequest
import app.utils.RequestPermissionsCallback
import app.utils.ViewClickBinder
import app.utils.format
import app.utils.toSizeRatio
import com.raltebex.android.base.activity.StandardActivity
import com.raltebex.android.widget.ApplicationHolder
import com.evvivo.clear.R
import com.evvivo.clear.databinding.FragmentHomeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    companion object {
        private const val STATE_IDLE = 0  // 空闲状态(见 FileTreeManager)
    }

    /**
     * Puts the settings icon in the title bar's right button with 16 dp of padding on each side,
     * converted to pixels with the device's display metrics; a tap, debounced at 800 ms, opens
     * SettingFragment in a StandardActivity.
     */
    override fun initView() {
        binding.titleView.setTitle(getString(R.string.caption_text_mine))
        binding.titleView.views.rightButton.apply {
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, ScreenInfo.displayMetrics).toInt()
            setPadding(px, px, px, px) // 设置图标周围的内边距
            setImageResource(R.drawable.icon_set)
            setOnClickListener(DebouncedClickListener(this, 800L, action = {
                StandardActivity.open(SettingFragment())
            }))
            visibility = View.VISIBLE
        }
    }

    /** 点击开始清理已标记的垃圾文件 */
    fun startClean() {
        // Cleaning is refused while the selected byte total is zero, so a selection made only of
        // empty files also gets this toast and no state change.
        if (Storage.selectedSize == 0L) {
            Toast.makeText(context, "请先选择标记垃圾文件", Toast.LENGTH_SHORT).show()
            return
        }
        FileTreeManager.apply {
            // State 4 and the start time are set before the job is launched, so the first
            // refreshState from autoRefresh already shows the cleaning layout with its stop
            // button, and the timer counts from here.
            scanState = 4
            scanStartTime = System.currentTimeMillis()
            // invokeOnCompletion runs on normal completion, failure and cancellation alike, so a
            // stopped clean (state 5) still ends in state 6. The job is kept so the stop button
            // and back press can cancel it. The end time is taken there too, as the scan does. A
            // quit (back twice) has already reset the state to idle, which the handler keeps.
            scanJob = CoroutineScopes.background.launch { app.filetree.startClean() }.apply { invokeOnCompletion { scanEndTime = System.currentTimeMillis(); if (scanState != STATE_IDLE) scanState = 6 } }
            autoRefresh()
        }
    }

    /** 请求存储空间权限(为了正常扫描文件) */
    fun requestStoragePermission() {
        // Without mounted external storage nothing is scanned; the toast is posted on the main
        // scope and is skipped when the string resource is blank.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            val message = getString(R.string.toast_sdcard_error)
            if (!message.isNullOrBlank()) {
                CoroutineScopes.main.launch {
                    Toast.makeText(ApplicationHolder.app, message, Toast.LENGTH_LONG).show()
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 (API 30) the all-files access grant is checked directly; when it is
            // already held the scan starts at once and the screen begins polling.
            if (Environment.isExternalStorageManager()) {
                FileTreeManager.startScan()
                autoRefresh()
            } else {
                // Otherwise the settings page for this package's all-files access is opened; on
                // return the grant is checked again and the scan starts only if it was given, so a
                // refusal leaves the state unchanged.
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    .setData(Uri.parse("package:${ApplicationHolder.getPackageName()}"))
                StandardActivity.launch(intent).withResult {
                    if (Environment.isExternalStorageManager()) {
                        FileTreeManager.startScan()
                        autoRefresh()
                    }
                }
            }
        } else {
            // Below Android 11 the runtime write permission is used: each permission already
            // granted is recorded as true, and only the missing ones go into the request list.
            val request = PermissionRequest()
            val requestList = LinkedList<String>()
            for (permission in arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (ContextCompat.checkSelfPermission(ApplicationHolder.app, permission) == PackageManager.PERMISSION_GRANTED) {
                    request.permissionResult[permission] = true
                } else {
                    request.permissionResult[permission] = false
                    requestList.add(permission)
                }
            }
            // When nothing is missing, the request is marked finished at once and no permission
            // dialog is launched.
            if (requestList.isEmpty()) {
                request.finished = true
            } else {
                // Missing permissions are asked for through the intent of the
                // RequestMultiplePermissions contract, and RequestPermissionsCallback is handed
                // the same request object whose result map was filled above.
                val intent = ActivityResultContracts.RequestMultiplePermissions()
                    .createIntent(ApplicationHolder.app, requestList.toTypedArray())
                StandardActivity.launch(intent).withResult(RequestPermissionsCallback(request))
            }
            val onResult: (Boolean, LinkedHashMap<String, Boolean>) -> Unit = StoragePermissionRequestCallback(this)
            // 权限已全部确定时直接回调, 否则等待申请结果
            if (request.finished) {
                // The granted flag passed on is true only when every entry in the result map is
                // true.
                onResult(request.permissionResult.values.all { it }, request.permissionResult)
            } else {
                request.onResult = onResult
            }
        }
    }

    /** 打开文件列表, 长按可手动标记文件 */
    fun viewFiles() {
        Toast.makeText(context, "长按标记文件", Toast.LENGTH_SHORT).show()
        // The file list opens at the scanned root; when it returns, refreshState runs so marks
        // changed there show in the rubbish figures, even though the state code, and so the
        // buttons, stay the same.
        StandardActivity.start(FileListFragment(Storage.root))
            .withResult {
                refreshState()
            }
    }

    /**
     * Set by the first back press and cleared by a coroutine two seconds later; a second press
     * while it is true leaves the screen.
     */
    private var quitPending = false
    override fun onBackPressed() {
        if (quitPending) {//倒计时中触发了第二次返回键
            // 停止正在进行的扫描或清理
            if (FileTreeManager.scanState == 1) {
                FileTreeManager.scanState = 2
            }
            // Setting state 5 before cancelling matches the stop button; the idle state set below
            // is kept by the job's completion handler.
            if (FileTreeManager.scanState == 4) {
                FileTreeManager.scanState = 5
                FileTreeManager.scanJob?.cancel()
            }
            // The scanned tree and the selection totals are reset so no old tree or selection
            // stays in the shared Storage after leaving.
            Storage.root = FileNode()
            Storage.selectedCount = 0L
            Storage.selectedSize = 0L
            FileTreeManager.scanState = STATE_IDLE//修改状态为空闲状态
            super.onBackPressed()
        } else {//按下了第一次返回键
            val message = getString(R.string.toast_quitConfirm)
            if (!message.isNullOrBlank()) {
                CoroutineScopes.main.launch {
                    Toast.makeText(ApplicationHolder.app, message, Toast.LENGTH_SHORT).show()
                }
            }
            quitPending = true
            launch { //开启一个倒计时,2秒内再次点击返回键就退出
                delay(2000)
                quitPending = false
            }
        }
    }

    private var lastState = -1  // 记录上一次的状态码，-1表示尚未更新过界面，会强制更新一次界面以确保正确
    override fun onResume() {
        super.onResume()
        // Refreshing on resume redraws the screen for any state change made while the fragment was
        // not visible.
        refreshState()
    }

    /**
     * 根据 FileTreeManager 的状态值，更新 UI 上的布局、文字和按钮
     */
    fun refreshState() {
        // The state is read once here so the layout chosen and lastState agree, even if the
        // background work changes the code during this call.
        val scanState = FileTreeManager.scanState
        // 如果状态没有变化(并且不是尚未更新状态的-1), 则不更新界面
        if (lastState != scanState) {
            lastState = scanState
            when (scanState) {
                STATE_IDLE -> {
                    binding.textViewState.setText(R.string.state_ready)
                    binding.buttonTop.apply {
                        setText(R.string.caption_button_startScan)
                        // From idle the top button runs the storage permission check, which is the
                        // path that leads to a scan.
                        setOnClickListener(DebouncedClickListener(this, 800L, action = { requestStoragePermission() }))
                        visibility = View.VISIBLE
                    }
                    binding.buttonLeft.visibility = View.GONE
                    binding.buttonRight.visibility = View.GONE
                }

                1 -> { // 扫描中
                    binding.textViewState.setText(R.string.state_scan_executing)
                    binding.buttonTop.apply {
                        setText(R.string.caption_button_stopScan)
                        setOnClickListener(DebouncedClickListener(this, 800L, action = {
                            if (FileTreeManager.scanState == 1) {
                                FileTreeManager.scanState = 2
                            }
                        }))
                        visibility = View.VISIBLE
                    }
                    binding.buttonLeft.visibility = View.GONE
                    binding.buttonRight.visibility = View.GONE
                }

                2 -> { // 正在停止扫描
                    binding.textViewState.setText(R.string.state_scan_stopping)
                    // While stopping, every button is hidden so no new action can start until
                    // another state is drawn.
                    binding.buttonTop.visibility = View.GONE
                    binding.buttonLeft.visibility = View.GONE
                    binding.buttonRight.visibility = View.GONE
                }

                3 -> { // 扫描完成
                    binding.textViewState.setText(R.string.state_scan_finish)
                    binding.buttonTop.apply {
                        setText(R.string.caption_button_rescan)
                        // After a scan the user can rescan, clean the marked files, or browse the
                        // files to mark more by hand.
                        ViewClickBinder.bind(this) { requestStoragePermission() }
                        visibility = View.VISIBLE
                    }
                    binding.buttonLeft.apply {
                        setText(R.string.caption_button_startClean)
                        ViewClickBinder.bind(this) { startClean() }
                        visibility = View.VISIBLE
                    }
                    binding.buttonRight.apply {
                        setText(R.string.caption_button_viewFiles)
                        ViewClickBinder.bind(this) { viewFiles() }
                        visibility = View.VISIBLE
                    }
                }

                4 -> { // 清理中
                    binding.textViewState.setText(R.string.state_clean_executing)
                    binding.buttonTop.apply {
                        setText(R.string.caption_button_stopClean)
                        setOnClickListener(DebouncedClickListener(this, 800L, action = {
                            if (FileTreeManager.scanState == 4) {
                                FileTreeManager.scanState = 5
                                FileTreeManager.scanJob?.cancel()
                            }
                        }))
                        visibility = View.VISIBLE
                    }
                    binding.buttonLeft.visibility = View.GONE
                    binding.buttonRight.visibility = View.GONE
                }

                5 -> { // 正在停止清理
                    binding.textViewState.setText(R.string.state_clean_stopping)
                    binding.buttonTop.visibility = View.GONE
                    binding.buttonLeft.visibility = View.GONE
                    binding.buttonRight.visibility = View.GONE
                }

                6 -> { // 清理完成
                    binding.textViewState.setText(R.string.state_clean_finish)
                    // A finished clean offers the same three actions as a finished scan.
                    binding.buttonTop.apply {
                        setText(R.string.caption_button_rescan)
                        ViewClickBinder.bind(this) { requestStoragePermission() }
                        visibility = View.VISIBLE
                    }
                    binding.buttonLeft.apply {
                        setText(R.string.caption_button_startClean)
                        ViewClickBinder.bind(this) { startClean() }
                        visibility = View.VISIBLE
                    }
                    binding.buttonRight.apply {
                        setText(R.string.caption_button_viewFiles)
                        ViewClickBinder.bind(this) { viewFiles() }
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // Idle shows no time; lastState equals the state read at the top, while currentState below
        // is read again and may already have moved on.
        val elapsedTime = if (lastState == STATE_IDLE) {
            ""
        } else {
            val currentState = FileTreeManager.scanState
            // 扫描或清理完成后不再更新结束时间
            if (currentState != 3 && currentState != 6) {
                FileTreeManager.scanEndTime = System.currentTimeMillis()
            }
            // 计算耗时（毫秒为单位）
            val milliseconds = FileTreeManager.scanEndTime - FileTreeManager.scanStartTime
            val timeBuilder = StringBuilder("(")
            val totalSeconds = milliseconds / 1000L
            val totalMinutes = totalSeconds / 60L
            val hours = totalMinutes / 60L
            val ms = (milliseconds % 1000L).format("000")
            val s = (totalSeconds % 60L).format("00")
            val m = (totalMinutes % 60L).format("00")
            val h = hours.format("00")
            val durationBuilder = StringBuilder()
            // For 75,250 ms there are 75 total seconds, 1 total minute and 0 hours, so the hour
            // part is skipped, and the minute part, the 15 remaining seconds and the 250 ms part
            // are written.
            if (hours != 0L) {
                durationBuilder.append(h)
                durationBuilder.append(':')
            }
            if (totalMinutes != 0L) {
                durationBuilder.append(m)
                durationBuilder.append(':')
            }
            // 不足一分钟时直接显示总秒数
            if (durationBuilder.isEmpty()) {
                // For 8,042 ms there is no whole minute, so the builder is still empty and the raw
                // total of 8 seconds goes before the point, followed by the 42 ms part.
                durationBuilder.append(totalSeconds)
            } else {
                durationBuilder.append(s)
            }
            val duration = durationBuilder.append('.').append(ms).toString()
            timeBuilder.append(duration).append("秒)").toString()
        }
        binding.textViewTime.text = elapsedTime

        //文件分布表的比例更新
        val summary = binding.storageSummary
        val root = Storage.root
        val fileCount = root.count
        val fileSize = root.size
        // Each figure is a size taken as a ratio of the total space and used as a guideline
        // position; percentSystem is one minus the free ratio, which is the share of the volume in
        // use.
        val percentSelected = Storage.selectedSize.toSizeRatio(Storage.totalSpace, 3).toFloat()
        val percentFile = fileSize.toSizeRatio(Storage.totalSpace, 3).toFloat()
        val percentSystem = (1 - Storage.freeSpace.toSizeRatio(Storage.totalSpace, 3)).toFloat()
        val summaryViews = summary.binding
        // Starting the delayed transition before applyTo makes the three guideline moves animate
        // instead of jumping.
        TransitionManager.beginDelayedTransition(summaryViews.blockPercentLayout)
        summary.constraintSet.apply {
            setGuidelinePercent(R.id.guideLineRubbish, percentSelected)
            setGuidelinePercent(R.id.guideLineFile, percentFile)
            setGuidelinePercent(R.id.guideLineSystem, percentSystem)
            applyTo(summaryViews.blockPercentLayout)
        }
        // The system figure is space in use but outside the scanned tree: with 64 GB total, 20 GB
        // free and 30 GB scanned, it shows 14 GB.
        summaryViews.systemText.text = summary.context.getString(
            R.string.state_fileCount_system,
            Formatter.formatFileSize(summary.context, Storage.totalSpace - Storage.freeSpace - fileSize)
        )
        summaryViews.blankText.text = summary.context.getString(
            R.string.state_fileCount_blank,
            Formatter.formatFileSize(summary.context, Storage.freeSpace)
        )
        summaryViews.fileText.text = summary.context.getString(
            R.string.state_fileCount_file,
            Formatter.formatFileSize(summary.context, fileSize),
            fileCount
        )
        summaryViews.rubbishText.text = summary.context.getString(
            R.string.state_fileCount_rubbish,
            Formatter.formatFileSize(summary.context, Storage.selectedSize),
            Storage.selectedCount
        )
    }


    /**
     * 在扫描或清理过程中，每500毫秒刷新一次界面，直到扫描完成或清理完成(确保最后一次更新为完成后的结果)
     */
    fun autoRefresh() {
        // The polling coroutine is started with this fragment's launch, and it calls refreshState
        // first so the new state shows without waiting 500 ms.
        launch {
            refreshState()
            // 在扫描完成、清理完成时停止刷新
            while (true) {
                // Only states 3 and 6 end the loop; the stopping states 2 and 5 keep it polling
                // until a finished state is seen.
                val stopCondition = when (FileTreeManager.scanState) {
                    3 -> true // 扫描完成
                    6 -> true // 清理完成
                    else -> false
                }
                if (stopCondition) break
                delay(500) // 每隔 500 毫秒刷新一次
                refreshState()
            }
            delay(500) // 等待最终状态更新
            // The state is unchanged by now, so this call skips the button rebuild but draws the
            // time and the usage bars once more.
            refreshState()
        }
    }
}
