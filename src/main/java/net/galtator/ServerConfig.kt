/*
 * Holds one server's connection settings and builds them from JSON or fixed presets. It compares
 * servers by endpoint only and maps a config to e_2 for storage.
 */
package net.galtator

import com.github.shadowsocks.database.e_2
import java.io.Serializable
import org.json.JSONObject

data class ServerConfig(
    val name: String,
    val host: String,
    val remotePort: Int,
    val password: String,
    val method: String,
    val city: String
) : Serializable {
    companion object {
        fun defaultConfig(): ServerConfig {
            return ServerConfig(
                "Faster server",
                "",
                0,
                "",
                "",
                ""
            )
        }

        /**
         * getString and getInt throw JSONException when a key is missing. The name joins two
         * fields with " - ", and the second field is also kept as city.
         */
        fun fromJson(json: JSONObject): ServerConfig {
            val server = ServerConfig(
                "${json.getString("sapro_gj")} - ${json.getString("sapro_cs")}",
                json.getString("sapro_tor"),
                json.getInt("sapro_dk"),
                json.getString("sapro_pw"),
                json.getString("sapro_jm"),
                json.getString("sapro_cs")
            )
            return server
        }

        fun exampleConfig(): ServerConfig {
            return ServerConfig(
                "",
                "com.example.abc",
                666,
                "",
                "aes-256-cfb",
                ""
            )
        }

        /**
         * Only host and remotePort count, so two configs with different names but host "a" and
         * port 1 match, and a null on either side never matches.
         */
        fun isSameServer(newConfig: ServerConfig?, currentConfig: ServerConfig?): Boolean {
            return newConfig != null && currentConfig != null
                    && newConfig.host == currentConfig.host
                    && newConfig.remotePort == currentConfig.remotePort
        }

        /**
         * The fixed 0L comes first, and city is not passed on.
         */
        fun toEntity(config: ServerConfig): e_2 = e_2(
            0L,
            config.name,
            config.host,
            config.remotePort,
            config.password,
            config.method
        )
    }
}
