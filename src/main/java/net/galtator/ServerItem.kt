/*
 * Pairs a config with a selection flag that the list's tap handler rewrites.
 */
package net.galtator

data class ServerItem(
    var hasSelected: Boolean,
    val config: ServerConfig
)
