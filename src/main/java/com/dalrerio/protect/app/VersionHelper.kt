/*
 * Records at startup whether the running version ranks above the one stored by the previous
 * launch, and saves the result for isNewInstalled to read later.
 */
package com.dalrerio.protect.app

import android.annotation.SuppressLint
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import version.Version

class VersionHelper private constructor() {

    companion object {

        @SuppressLint("LogNotTimber")
        fun initVersion() {
            val mmkv = MMKV.defaultMMKV()
            val runningVersion: String = AppUtils.getAppVersionName()
            val lastVersion = mmkv.decodeString("com.safer.projectsecurity_VERSION_LAST", "") ?: ""
            val result = Version.COMPARATOR.compare(runningVersion, lastVersion)
            // True only when the comparator returns exactly 1 for running versus stored; equal
            // versions give false.
            val isNewInstalled = result == 1
            mmkv.encode("com.safer.projectsecurity_VERSION_NEW_INSTALLED", isNewInstalled)
            // Overwritten on every launch, so the flag is true only on the first launch of a newer
            // version.
            mmkv.encode("com.safer.projectsecurity_VERSION_LAST", runningVersion)
            Log.i(
                VersionHelper::class.java.simpleName,
                "initVersion: runningVersion=$runningVersion, lastVersion=$lastVersion, isNewInstalled=$isNewInstalled"
            )
        }

        val isNewInstalled: Boolean
            get() {
                val mmkv = MMKV.defaultMMKV()
                // Reads the value saved by initVersion, so that call must already have run during
                // this launch.
                return mmkv.decodeBool("com.safer.projectsecurity_VERSION_NEW_INSTALLED")
            }

    }
}
