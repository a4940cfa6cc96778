// Stand-in for the VPN engine's profile-switch entry (engine not rebuilt here). Only the static startAction
// is used, so this is a plain object, not an Activity: it makes the profile the engine's active one.
package ui

import com.github.shadowsocks.database.e_2
import service.CoreService

object SwitchActivity {
    /**
     * Makes [profile] the engine's active profile; it takes effect at the next
     * CoreService.startService().
     */
    @JvmStatic
    fun startAction(profile: e_2) {
        CoreService.activeProfile = profile
    }
}
