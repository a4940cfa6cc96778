/*
 * Picks a server to connect to, either by pinging each candidate or by choosing one at random.
 * selectSmartly starts the work in the background and chooses the strategy. doSelectSmartly makes
 * the choice and, when autoConn is set, opens the switch screen and starts the core service.
 * pingSpeed runs the system ping command once per host, and parseSpeed reads the round-trip time
 * from its output.
 */
package net.galtator

import android.annotation.SuppressLint
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import server.ServerRepository
import service.CoreService
import ui.SwitchActivity

class SmartServerSelector private constructor() {

    /**
     * ping 延迟/时长
     */
    data class PingResult(val config: ServerConfig, var speed: Long = 0)

    companion object {
        /**
         * ping 一次服务器，返回延迟
         */
        @SuppressLint("LogNotTimber")
        private fun pingSpeed(config: ServerConfig): PingResult {
            // A speed of 0 means no time was measured: blank host, non-zero exit, no parsable line
            // or an exception.
            val res = PingResult(config)
            if (config.host.isBlank()) {
                return res
            }
            var proc: Process? = null
            var br: BufferedReader? = null

            try {
                // This sends one packet with a one-second deadline, so each host blocks its worker
                // thread for about a second at most.
                val command = "ping -c 1 -w 1 ${config.host}"
                proc = Runtime.getRuntime().exec(command)
                br = BufferedReader(InputStreamReader(proc.inputStream))
                val result = proc.waitFor()
                Log.i(SmartServerSelector::class.simpleName, "process wait result, status=${result}, ip=${config.host}")
                // Exit status 0 means a reply came back. Only then is the output read for a time.
                if (result == 0) {
                    var line: String?
                    val buffer = StringBuilder()
                    while (true) {
                        // If several lines carry a time, the last parsed one is kept.
                        line = br.readLine() ?: break
                        parseSpeed(line)?.let {
                            res.speed = it
                        }
                        buffer.append(line).append("\n")
                    }
                    Log.i(SmartServerSelector::class.simpleName, "${config.host}:${config.remotePort} speed = ${res.speed} ms")
                } else {
                    Log.i(SmartServerSelector::class.simpleName, "${config.host}:${config.remotePort} speed = ??? ms")
                }
            } catch (e: Exception) {
                Log.i(SmartServerSelector::class.simpleName, "pingProfile error, e=$e")
            } finally {
                br?.close()
                proc?.inputStream?.close()
                proc?.destroy()
            }
            return res
        }

        /**
         * 从 ping 输出行中取出 time= 后的数字
         */
        private fun parseSpeed(line: String): Long? {
            if (line.isBlank() || !line.contains("time=", true)) {
                return null
            }
            // Input is split at every colon, so an IPv6 address before the colon leaves parts[1]
            // without "time=" and the line yields null.
            val parts = line.split(":")
            if (parts.size < 2) {
                return null
            }
            // Exactly one "time=" token must follow the first colon; its number is read with its
            // decimals and rounded up to whole ms, so "time=12.3" yields 13 and "time=<1" yields 1.
            return parts[1].split(" ").filter { it.contains("time=") }.run {
                if (size != 1) return@run null
                this[0].split("=").run {
                    if (size != 2) return@run null
                    return@run this[1].filter { it.isDigit() || it == '.' }.toDoubleOrNull()?.let { ceil(it).toLong() }
                }
            }
        }

        /**
         * 按策略选出服务器，autoConn 时直接连接
         */
        @SuppressLint("LogNotTimber")
        private suspend fun doSelectSmartly(autoConn: Boolean, selectors: List<ServerConfig>, selectStrategy: String) {
            Log.i(SmartServerSelector::class.simpleName, "doSelectSmartly: selectors=$selectors, selectStrategy=$selectStrategy, autoConn=$autoConn")
            if (selectors.isEmpty()) {
                return
            }
            // This initial value is replaced whenever one of the branches below makes a selection.
            var selected: ServerConfig = ServerConfig.exampleConfig()
            // A single candidate is used as-is, without pinging.
            if (selectors.size == 1) {
                selected = selectors[0]
            } else if (selectors.size > 1) {
                when (selectStrategy) {
                    "ping" -> {
                        val pings = mutableListOf<PingResult>()
                        // coroutineScope returns only after every launched ping has finished. The
                        // lock is needed because results are added from several IO threads at
                        // once.
                        coroutineScope {
                            for (s in selectors) {
                                launch(Dispatchers.IO) {
                                    val result = pingSpeed(s)
                                    synchronized(pings) {
                                        pings.add(result)
                                    }
                                }
                            }
                        }
                        // Failed or unreachable hosts keep speed 0; this ascending sort puts them
                        // last, after every host that answered.
                        pings.sortBy { if (it.speed == 0L) Long.MAX_VALUE else it.speed }
                        if (pings.isNotEmpty()) {
                            // This limits the pick to the first three sorted entries. With 5
                            // results, lastIndex is 4, so randomMax is 2 and the index is 0..2.
                            // With 2 results, randomMax is 1. With 1 result, the index is 0.
                            val randomMax = min(2, max(0, pings.lastIndex))
                            selected = pings[Random.nextInt(0, randomMax + 1)].config
                        }
                    }
                    else -> {
                        // Any strategy other than "ping" picks uniformly from the whole list.
                        selected = selectors[Random.nextInt(0, selectors.size)]
                    }
                }
            }
            Log.i(SmartServerSelector::class.simpleName, "selectSmartly result: $selected")
            // Without autoConn, the choice is only logged and then discarded.
            if (autoConn) {
                SwitchActivity.startAction(ServerConfig.toEntity(selected))
                CoreService.startService()
            }
        }


        /**
         * 有筛选出的服务器时按 ping 选择，否则从本地服务器中随机选择
         */
        @SuppressLint("LogNotTimber")
        fun selectSmartly(autoConn: Boolean) {
            // This returns at once, and the selection finishes later on a background coroutine.
            GlobalScope.launch {
                val repository = ServerRepository.getInstance()
                val selectors = repository.filteredServers
                if (selectors.isEmpty()) {
                    // If no filtered servers exist, the local servers are used with the random
                    // strategy, so nothing is pinged.
                    doSelectSmartly(autoConn, ServerRepository.getInstance().localServers, "random")
                } else {
                    doSelectSmartly(autoConn, selectors, "ping")
                }
            }
        }
    }
}
