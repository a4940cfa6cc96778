/*
 * Recognises the defaultConfig placeholder only by its exact name "Faster server".
 */
package net.galtator

class ServerFilter {
    companion object {
        fun isFasterServer(config: ServerConfig): Boolean {
            return config.name == "Faster server"
        }
    }
}
