/*
 * Tests server selection and the server model. Connecting through the faster-server entry picks a
 * host via SmartServerSelector, and ping output is parsed into whole milliseconds. ServerConfig
 * builds, compares and converts JSON entries. The connect helper polls CoreService's state because
 * the pick is not made before connect returns.
 */
package net.galtator

import com.dalrerio.protect.Host
import com.github.shadowsocks.bg.BaseService.State
import com.tencent.mmkv.MMKV
import connection.ConnectionManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ServerRepository
import service.CoreService

@RunWith(RobolectricTestRunner::class)
class ServerSelectionTest {
    /**
     * The MMKV key that the second test writes its server list under.
     */
    private val key = "com.safer.projectsecurity_SERVER_CONFIG"

    @Before
    fun setUp() = Host.reset()

    /**
     * One server entry; ServerConfig.fromJson turns json("h") into ServerConfig("Japan - Tokyo",
     * "h", 8388, "pw", "aes-256-gcm", "Tokyo").
     */
    private fun json(host: String) = JSONObject(
        mapOf("sapro_gj" to "Japan", "sapro_cs" to "Tokyo", "sapro_tor" to host,
            "sapro_dk" to 8388, "sapro_pw" to "pw", "sapro_jm" to "aes-256-gcm")
    )

    // Connects through the "Faster server" entry and waits for the selection's start.
    private fun connectFaster(): String {
        // Polls every 50 ms for up to 30 s until the engine reaches Connecting, then returns the
        // chosen profile's host.
        CoreService.reset()
        ConnectionManager.connect(true)
        val deadline = System.currentTimeMillis() + 30000
        while (CoreService.state != State.Connecting && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(State.Connecting, CoreService.state)
        return CoreService.activeProfile!!.host
    }

    @Test
    fun smartSelectionPrefersAnsweringHostsElsePicksALocalServer() {
        val local = ServerRepository.getInstance().localServers.map { it.host }
        // With nothing stored under key, the pick must be one of the local servers.
        assertTrue(connectFaster() in local)

        val answering = listOf("127.0.0.1", "127.0.0.2", "127.0.0.3")
        // The loopback hosts can answer pings, while names under .invalid never resolve, so the
        // pick must be one of the first three.
        val hosts = answering + listOf("a.invalid", "b.invalid", "c.invalid")
        MMKV.defaultMMKV().encode(key, JSONArray(hosts.map { json(it) }).toString())
        assertTrue(connectFaster() in answering)
    }

    @Test
    fun pingTimesAreRoundedUpToWholeMilliseconds() {
        val parse = SmartServerSelector.Companion::class.java
            .getDeclaredMethod("parseSpeed", String::class.java).apply { isAccessible = true }
        val line = "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time="
        // 12.3 ms becomes 13, 100 stays 100, and 0.031 becomes 1.
        assertEquals(listOf(13L, 100L, 1L), listOf("12.3", "100", "0.031").map { parse.invoke(SmartServerSelector, "$line$it ms") })
    }

    @Test
    fun serverModel() {
        val config = ServerConfig.fromJson(json("h"))
        assertEquals(ServerConfig("Japan - Tokyo", "h", 8388, "pw", "aes-256-gcm", "Tokyo"), config)
        // Dropping any one key must make fromJson throw; a key it tolerates fails the test with
        // that key as the message.
        for (k in json("h").keys()) {
            try {
                ServerConfig.fromJson(json("h").apply { remove(k) })
                throw AssertionError(k)
            } catch (_: JSONException) {
            }
        }
        // Here only host and port decide sameness. A different name, password, method and city
        // still match, a different port does not, and null never does.
        assertTrue(ServerConfig.isSameServer(config, ServerConfig("x", "h", 8388, "", "", "")))
        assertFalse(ServerConfig.isSameServer(config, config.copy(remotePort = 1)))
        assertFalse(ServerConfig.isSameServer(config, null))
        assertEquals(com.github.shadowsocks.database.e_2(0, "Japan - Tokyo", "h", 8388, "pw", "aes-256-gcm"), ServerConfig.toEntity(config))
        assertTrue(ServerFilter.isFasterServer(ServerConfig.defaultConfig()))
        assertFalse(ServerFilter.isFasterServer(config))
        // A lower-case "faster server" name is not taken as the faster entry.
        assertFalse(ServerFilter.isFasterServer(config.copy(name = "faster server")))
    }
}
