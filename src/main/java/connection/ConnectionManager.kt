package connection

import net.galtator.ServerConfig
import net.galtator.ServerFilter
import net.galtator.SmartServerSelector
import net.galtator.SpeedMonitor
import service.CoreService
import ui.SwitchActivity

/**
 * Starts and stops the VPN engine for the config chosen in SpeedMonitor.
 */
object ConnectionManager {

    /**
     * The "Faster server" entry lets SmartServerSelector pick a server (and connect when autoConn);
     * any other config becomes the engine's profile and the engine is started.
     */
    fun connect(autoConn: Boolean) {
        val config = SpeedMonitor.instance.config
        if (ServerFilter.isFasterServer(config)) {
            SmartServerSelector.selectSmartly(autoConn)
        } else {
            // The profile is handed over before the service starts, so the engine starts with this
            // config.
            SwitchActivity.startAction(ServerConfig.toEntity(config))
            CoreService.startService()
        }
    }

    fun disconnect() {
        // Only stops the service; the state leaves STOPPED once the engine reports it.
        CoreService.stopService()
    }
}
