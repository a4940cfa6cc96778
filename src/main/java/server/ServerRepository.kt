package server

import com.dalrerio.protect.app.EagleApp
import com.tencent.mmkv.MMKV
import net.galtator.ServerConfig
import org.json.JSONArray
import streamutil.StreamText

/**
 * Server lists: the bundled asset server_list.json and a stored remote list (MMKV), both JSON
 * arrays of the objects ServerConfig.fromJson reads.
 */
class ServerRepository private constructor() {

    /** The bundled list, read once on first use (Preloader warms it off the main thread). */
    val localServers: List<ServerConfig> by lazy {
        // If the asset is unreadable or not a JSON array this throws, and lazy tries again on the
        // next access.
        parse(StreamText.read(EagleApp.getApp().assets.open("server_list.json"), Charsets.UTF_8))
    }

    /** The servers of the stored remote list, read on each access; empty when none is stored. */
    val filteredServers: List<ServerConfig>
        get() = storedServers() ?: emptyList()

    /** The stored remote list when there is one, otherwise the bundled list. */
    val availableServers: List<ServerConfig>
        get() = storedServers() ?: localServers

    // A blank stored value counts as absent.
    private fun storedServers(): List<ServerConfig>? {
        val json = MMKV.defaultMMKV().decodeString(SERVER_CONFIG_KEY) ?: ""
        return if (json.isBlank()) null else parse(json)
    }

    private fun parse(json: String): List<ServerConfig> {
        // A stored value that is not a JSON array makes every read of filteredServers and
        // availableServers throw.
        val array = JSONArray(json)
        // Each element must be a JSON object, or getJSONObject throws.
        return List(array.length()) { ServerConfig.fromJson(array.getJSONObject(it)) }
    }

    companion object {
        private const val SERVER_CONFIG_KEY = "com.safer.projectsecurity_SERVER_CONFIG"

        private val shared = ServerRepository()

        /**
         * getInstance and remoteServers both return this one object.
         */
        fun getInstance(): ServerRepository = shared

        /** The shared repository, read for its availableServers. */
        val remoteServers: ServerRepository
            get() = shared
    }
}
