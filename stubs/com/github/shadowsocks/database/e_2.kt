// Stand-in for the VPN engine's profile entity (engine not rebuilt here): the server the engine connects to.
package com.github.shadowsocks.database

data class e_2(
    val id: Long,
    val name: String,
    val host: String,
    val remotePort: Int,
    val password: String,
    val method: String
)
