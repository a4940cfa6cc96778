/*
 * Holds shared connection status in one instance: speed, current and backup config, state and a
 * list of speed listeners.
 */
package net.galtator

import connection.ConnectionState

class SpeedMonitor private constructor() {
    var speed: Long = 0
    var config: ServerConfig = ServerConfig.defaultConfig()
    var state: ConnectionState = ConnectionState.STOPPED
    private val listeners: MutableList<SpeedListener> = ArrayList()

    /**
     * 备选服务器
     */
    var backupConfig: ServerConfig = ServerConfig.defaultConfig()

    /**
     * Duplicates are ignored, so each listener is called once per notifySpeed.
     */
    fun addListener(lis: SpeedListener) {
        if(listeners.contains(lis)) {
            return
        }
        listeners.add(lis)
    }

    fun removeListener(lis: SpeedListener) {
        listeners.remove(lis)
    }

    /**
     * The value passed in is only forwarded to listeners. It is not stored in the speed field.
     */
    fun notifySpeed(speed: Long) {
        for (lis in listeners) {
            lis.onSpeed(speed)
        }
    }

    interface SpeedListener {
        fun onSpeed(speed: Long)
    }

    companion object {
        val instance = SpeedMonitor()
    }
}
