/*
 * Loads the ad configuration JSON, preferring a string stored in MMKV over a bundled asset, and
 * answers queries against it. saveConfigJson replaces the stored copy, and every later read by
 * findAvailableAds, getClickLimit and getShowLimit uses it, because each of them reparses the JSON
 * on every call. findAvailableAds turns one position's array into AdConfigInfo entries, keeps
 * those of the requested types and orders them by priority. The two limit getters fall back to
 * Int.MAX_VALUE when their value is missing or unreadable.
 */
package app.ad

import android.annotation.SuppressLint
import android.util.Log
import com.dalrerio.protect.app.EagleApp
import com.tencent.mmkv.MMKV
import java.io.Serializable
import java.nio.charset.Charset
import org.json.JSONObject
import streamutil.StreamText

class AdConfig private constructor() {
    // A stored remote config is used when present, otherwise the bundled asset.
    @SuppressLint("LogNotTimber")
    private fun readConfigJson(): String {
        // A missing key decodes to null and becomes an empty string, so it takes the same asset
        // path as a blank stored value.
        var config = MMKV.defaultMMKV().decodeString("com.safer.projectsecurity_AD_CONFIG") ?: ""
        if (config.isBlank()) {
            config = StreamText.read(
                EagleApp.getApp().assets.open("release_local_ad_config.json"),
                Charset.defaultCharset()
            )
        } else {
            Log.i("AD_LOG[config]", "has remote config")
        }
        return config
    }

    /**
     * The string is stored without parsing, so a malformed value still shadows the asset. Later
     * reads then fail to parse it, findAvailableAds returns an empty list, and both limits become
     * Int.MAX_VALUE.
     */
    fun saveConfigJson(configJson: String) {
        MMKV.defaultMMKV().encode("com.safer.projectsecurity_AD_CONFIG", configJson)
    }

    @SuppressLint("LogNotTimber")
    fun findAvailableAds(
        adPosition: String,
        adTypes: List<String>
    ): List<AdConfigInfo> {
        try {
            val resultList = ArrayList<AdConfigInfo>()
            Log.i(
                "AD_LOG[$adPosition][ad_info]",
                "findAvailableInfoByPosition: try find config from cache..."
            )
            // getJSONArray throws when the position key is absent or not an array, so an unknown
            // position ends in the catch and yields an empty list.
            val jsonArray = JSONObject(readConfigJson()).getJSONArray(adPosition)
            var index = 0
            val size = jsonArray.length()
            // Walks indices 0 to size-1: i is the next index, and the loop stops once it reaches
            // size, so size 3 parses 0, 1, 2. One entry that fails to parse aborts the whole call,
            // not just that entry.
            if (size > 0) {
                do {
                    val i = index + 1
                    val info = AdConfigInfo.parse(jsonArray.getJSONObject(index))
                    if (adTypes.contains(info.adType)) resultList.add(info)
                    if (i < size) {
                        index = i
                        continue
                    }
                    break
                } while (true)
            }
            // sortedBy is stable, so lower priority values come first and entries with equal
            // priority keep their array order.
            return resultList.sortedBy { it.priority }.toList()
        } catch (e: Exception) {
            Log.i("AD_LOG[$adPosition][ad_info]", "error: detail=$e")
            return listOf()
        }
    }

    fun getClickLimit(): Int {
        try {
            // A missing key, a non-numeric value or an unparsable config all mean no limit.
            return JSONObject(readConfigJson()).getInt("vvvc_c")
        } catch (e: Exception) {
            return Int.MAX_VALUE
        }
    }

    fun getShowLimit(): Int {
        try {
            return JSONObject(readConfigJson()).getInt("vvvs_s")
        } catch (e: Exception) {
            return Int.MAX_VALUE
        }
    }

    /**
     * Holds one array entry; equality and hashCode cover all four fields, including aab, which has
     * no public getter.
     */
    class AdConfigInfo(
        private var aab: String,
        private var bbc: String,
        private var ccd: String,
        private var dde: Int
    ) : Serializable {
        val adUnitId get() = bbc
        val adType get() = ccd
        val priority get() = dde

        override fun toString(): String {
            return "AdConfigInfo(aab=$aab, bbc=$bbc, ccd=$ccd, dde=$dde)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdConfigInfo) return false
            if (aab != other.aab) return false
            if (bbc != other.bbc) return false
            if (ccd != other.ccd) return false
            if (dde != other.dde) return false
            return true
        }

        override fun hashCode(): Int {
            var result = aab.hashCode()
            result = 31 * result + bbc.hashCode()
            result = 31 * result + ccd.hashCode()
            result = 31 * result + dde
            return result
        }

        companion object AdConfigInfoParser {
            /**
             * All four keys are required; a missing one throws JSONException, which
             * findAvailableAds catches.
             */
            fun parse(jsonObject: JSONObject): AdConfigInfo {
                return AdConfigInfo(
                    jsonObject.getString("aab"),
                    jsonObject.getString("bbc"),
                    jsonObject.getString("ccd"),
                    jsonObject.getInt("dde")
                )
            }
        }
    }

    companion object {
        fun create(): AdConfig = AdConfig()
    }
}
