package vpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks the system for VPN permission. The result is true when the user refused.
 */
class VpnPermissionContract : ActivityResultContract<Void?, Boolean>() {

    // Callers launch only when VpnService.prepare gave an intent; should the permission have been
    // granted in between, a plain Intent is returned instead of null.
    override fun createIntent(context: Context, input: Void?): Intent =
        VpnService.prepare(context) ?: Intent()

    /**
     * RESULT_CANCELED, or any code other than RESULT_OK, counts as refused.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode != Activity.RESULT_OK
}
