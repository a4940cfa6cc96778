/*
 * Opens the settings tab, taps its first row and follows the started intent into H5Activity. It
 * checks the page title, that the WebView loaded a non-blank page from the app's assets, and that
 * back finishes the page.
 */
package settings

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.protect.Host
import com.dalrerio.protect.h5.H5Activity
import com.safer.projectsecurity.R
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @Before
    fun setUp() = Host.reset()

    @Test
    fun privacyPolicyRowOpensTheBundledPage() {
        val main = Host.startApp()
        main.selectTab(2)
        Host.idle()
        val row = main.requireViewById<RecyclerView>(R.id.list_view).getChildAt(0)
        assertEquals("Privacy Policy", row.requireViewById<TextView>(R.id.name).text)
        row.performClick()
        // Robolectric does not start activities on its own, so the intent that MainActivity
        // started is built and set up here.
        val h5 = Robolectric.buildActivity(H5Activity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Privacy Policy", h5.requireViewById<TextView>(R.id.top_bar_tv_title).text)
        val url = shadowOf(h5.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // Strips the android_asset URL prefix to open the same file through the AssetManager.
        assertTrue(h5.assets.open(url.removePrefix("file:///android_asset/")).reader().readText().isNotBlank())
        h5.requireViewById<android.view.View>(R.id.btn_back).performClick()
        assertTrue(h5.isFinishing)
    }
}
