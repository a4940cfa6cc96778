// Stand-in for the VPN engine's service base (a device VPN, not rebuilt here): only its State enum is used.
package com.github.shadowsocks.bg

object BaseService {
    /**
     * Engine states. HomeFragment reads ServiceInterface.state as an ordinal of this enum, so the
     * order is fixed.
     */
    enum class State {
        Idle,
        Connecting,
        Connected,
        Stopping,
        Stopped
    }
}
