/*
 * Hosts a three-page pager (server list, home, settings) alongside a bottom bar, and opens on the
 * home page. The fragments list is the single source of page instances: the adapter serves from
 * it, swaps in restored fragments, and the public helpers index into it by position. Position 0
 * must therefore stay a ServerListFragment and position 1 a HomeFragment, or the casts below fail.
 * Pressing back sends the user to the launcher instead of finishing.
 */
package com.dalrerio.protect

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.ActivityMainBinding
import app.vpn.home.HomeFragment
import settings.SettingFragment
import com.chaychan.library.a_2
import com.dalrerio.protect.app.BindingActivity
import com.dalrerio.protect.app.BindingFragment
import com.safer.projectsecurity.R
import net.galtator.ServerListFragment

class MainActivity : BindingActivity<ActivityMainBinding>() {
    private val fragments: MutableList<BindingFragment<out ViewDataBinding>> =
        mutableListOf(ServerListFragment(), HomeFragment(), SettingFragment())

    override fun onBindingReady() {
        super.onBindingReady()
        with(binding.pager) {
            // Fragments are created once and reused, so the adapter always returns the same
            // instances, the restored ones after a recreation.
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                // After a recreation the fragment manager hands back the fragments it restored;
                // they take the place of the new, never attached ones.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    return super.instantiateItem(container, position).also {
                        fragments[position] = it as BindingFragment<out ViewDataBinding>
                    }
                }
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Only the server list is told when its page becomes selected; the other pages
                    // get no such callback.
                    if (position == 0) (fragments[0] as ServerListFragment).onShowMe()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
        with(binding.bottomBar) {
            i(
                a_2.a_3(this@MainActivity)
                    .A(0)
                    .x(R.mipmap.ic_server_def, R.mipmap.ic_server_select, "")
            )

            i(
                a_2.a_3(this@MainActivity)
                    .A(0)
                    .x(R.mipmap.ic_home_def, R.mipmap.ic_home_select, "")
            )
            i(
                a_2.a_3(this@MainActivity)
                    .A(0)
                    .x(R.mipmap.ic_setting_def, R.mipmap.ic_setting_select, "")
            )
            setViewPager(binding.pager)
        }
        // Opens on home, index 1, rather than on the server list at index 0.
        binding.pager.currentItem = 1

    }

    public fun selectTab(position: Int) {
        // Out-of-range positions are ignored; with three pages, selectTab(3) or selectTab(-1) does
        // nothing.
        if (position < 0 || position >= fragments.size) return
        binding.pager.currentItem = position
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Switches to home, then starts the connection on the HomeFragment held in the list, which
     * after a recreation is the restored instance put there by instantiateItem.
     */
    public fun showHomeAndStart() {
        selectTab(1)
        (fragments[1] as HomeFragment).connectVpn()
    }

    /**
     * Same path as showHomeAndStart, but calls disconnectVpn.
     */
    public fun showHomeAndRefresh() {
        selectTab(1)
        (fragments[1] as HomeFragment).disconnectVpn()
    }

    public override fun onBackPressed() {


        // Launches the home screen in place of the default back handling, and super is not called,
        // so this activity goes to the background rather than being finished.
        val home = Intent(Intent.ACTION_MAIN)
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)


    }
}
