/*
 * Shows a two-column server grid and turns the user's pick into a connection change through
 * SpeedMonitor. onBindingReady copies the monitor's config into initSelectedConfig, seeds
 * newSelectedConfig from it, and lists the default entry followed by ServerRepository's remote
 * servers. Tapping a row moves newSelectedConfig and the highlight. The connect button then calls
 * connectOrSwitch, which chooses by connection state between starting from home, switching tabs,
 * or confirming a switch.
 */
package net.galtator

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrerio.protect.MainActivity
import com.dalrerio.protect.app.BindingFragment
import com.safer.projectsecurity.R
import app.databinding.FragServerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import connection.ConnectionState
import connection.ConnectionManager
import server.ServerRepository
import ui.setupTitleView

class ServerListFragment : BindingFragment<FragServerBinding>() {

    /**
     * This is the monitor's config from when the screen was built or last shown, and it is used to
     * mark the rows that start selected.
     */
    private lateinit var initSelectedConfig: ServerConfig
    private lateinit var newSelectedConfig: ServerConfig
    /**
     * Set by the first tap on a row that differs from newSelectedConfig. It is never reset in this
     * class, so later clicks while not connected always store newSelectedConfig.
     */
    private var hasNewSelection = false

    private fun loadInitialConfig() {
        initSelectedConfig = SpeedMonitor.instance.config
        // The button is enabled even before any pick, so a tap with no change still goes through
        // connectOrSwitch.
        updateConnectButton(true)
    }

    private fun updateConnectButton(isEnable: Boolean) {
        if (isEnable) {
            binding.connectButtonText.apply {
                isEnabled = true
                setTextColor(Color.WHITE)
            }
            // The listener is attached only when enabling; the disabled branch relies on isEnabled
            // = false to block taps.
            binding.connectButtonText.setOnClickListener { connectOrSwitch() }
        } else {
            binding.connectButtonText.apply {
                isEnabled = false
                setTextColor(Color.parseColor("#525D71"))
            }
        }
    }

    private fun connectOrSwitch() {
        val mainActivity = activity as? MainActivity
        val speedMonitor = SpeedMonitor.instance
        // This shadows the field, so the comparison uses the monitor's config at click time, not
        // the one captured at load.
        val initSelectedConfig = speedMonitor.config

        // 未连接或正在连接，直接跳转后去主页触发连接
        if (speedMonitor.state != ConnectionState.CONNECTED) {
            // 切换新服务器
            if (hasNewSelection) {
                // The current session is dropped before the new config is stored and before
                // showHomeAndStart runs.
                ConnectionManager.disconnect()
                speedMonitor.config = newSelectedConfig
            }
            // 直接跳转
            mainActivity?.showHomeAndStart()
            return
        }

        if (mainActivity == null) return

        // 已连接 : 新的和初始的一样，不需要切换，直接回首页
        if (ServerConfig.isSameServer(newSelectedConfig, initSelectedConfig)) {
            // A matching host and port counts as the same server even when the names differ, so
            // only selectTab(1) runs and nothing reconnects.
            mainActivity.selectTab(1)
            return
        }

        // 已连接 : 新的和初始的不同，需要切换，弹窗断连后再跳转
        AlertDialog.Builder(mainActivity)
            .setMessage("Whether to disconnect the current connection")
            .setPositiveButton("Yes") { dialog, _ ->
                dialog?.dismiss()
                // This is reached only through the single Yes button, so closing the dialog any
                // other way keeps the current config.
                speedMonitor.config = newSelectedConfig
                mainActivity.showHomeAndRefresh()
            }
            .show()
    }

    override fun onBindingReady() {
        super.onBindingReady()
        binding.titleText.setupTitleView()
        val serverList = binding.serverList
        val items = mutableListOf<ServerItem>()
        // This must run before the next line, which reads the lateinit initSelectedConfig that it
        // fills.
        loadInitialConfig()
        newSelectedConfig = initSelectedConfig

        // 加载数据
        val availableServers = ArrayList<ServerConfig>()
        // The default entry is always first. Rows are marked by isSameServer, so every server that
        // shares the active host and port is highlighted.
        availableServers.add(ServerConfig.defaultConfig())
        availableServers.addAll(ServerRepository.remoteServers.availableServers)
        availableServers.forEach { config ->
            val hasSelected = ServerConfig.isSameServer(config, initSelectedConfig)
            items.add(ServerItem(hasSelected, config))
        }
        serverList.setAdapter(
            object : BaseQuickAdapter<ServerItem, BaseViewHolder>(R.layout.item_server, items) {
                @SuppressLint("NotifyDataSetChanged", "LogNotTimber")
                override fun convert(holder: BaseViewHolder, item: ServerItem) {
                    val flagImage = holder.getView<ImageView>(R.id.icon)
                    // It always passes false, so rows show the "_r" flag, and the selection shows
                    // through item_selectable's selected state instead.
                    FlagLoader.loadFlag(item.config, false, flagImage)

                    val selectableLayout =
                        holder.getView<LinearLayoutCompat>(R.id.item_selectable)
                    selectableLayout.isSelected = item.hasSelected

                    holder.setText(R.id.name, item.config.name)
                    holder.itemView.setOnClickListener {
                        // A tap acts only when the row's endpoint differs from newSelectedConfig.
                        // For example, with A chosen, tapping B sets the flag and makes B the new
                        // pick; tapping B again does nothing; tapping A then switches back even
                        // though newSelected is false.
                        val isSameWithNew =
                            ServerConfig.isSameServer(newSelectedConfig, item.config)
                        val newSelected = !isSameWithNew && !hasNewSelection
                        if (newSelected) {
                            hasNewSelection = true
                        }
                        if (hasNewSelection && !isSameWithNew) {
                            newSelectedConfig = item.config
                            // Clearing every flag first leaves exactly one highlighted row before
                            // notifyDataSetChanged rebinds all rows.
                            items.forEach { it.hasSelected = false }
                            item.hasSelected = true
                            updateConnectButton(true)
                            Log.i(
                                ServerListFragment::class.simpleName,
                                "select new config: ${newSelectedConfig.name}"
                            )
                            notifyDataSetChanged()
                        }
                    }
                }
            })
        val layoutManager = GridLayoutManager(requireContext(), 2)
        serverList.setLayoutManager(layoutManager)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragServerBinding.inflate(inflater, container, false)

    @SuppressLint("LogNotTimber")
    fun onShowMe() {
        Log.i(ServerListFragment::class.simpleName, "onShowMe")
        // Only initSelectedConfig and the button are refreshed; the rows, newSelectedConfig and
        // hasNewSelection keep their earlier values.
        loadInitialConfig()
    }
}
