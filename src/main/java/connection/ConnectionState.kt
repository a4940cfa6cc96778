package connection

/**
 * The app's view of the VPN connection; every state but STOPPED counts as active.
 */
enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    STOPPING,
    STOPPED;

    /**
     * So STOPPING still counts as active until the engine reaches STOPPED.
     */
    fun isActive() = this != STOPPED
}
