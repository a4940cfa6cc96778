/*
 * Builds the settings screen in onBindingReady: the title gets status-bar padding, and a linear
 * list gets an adapter over a one-item mutable list, so the row's text, icon and click handler all
 * come from convert.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragSettingBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrerio.protect.app.BindingFragment
import com.dalrerio.protect.h5.H5Activity
import com.safer.projectsecurity.R
import ui.setupTitleView

/**
 * Settings tab: a list with one row, the privacy policy, which opens in [H5Activity].
 */
class SettingFragment : BindingFragment<FragSettingBinding>() {

    override fun onBindingReady() {
        super.onBindingReady()
        binding.titleText.setupTitleView()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_settings, mutableListOf(PRIVACY_POLICY)
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // Text and icon are set by view id on each bind, so item_settings must contain
                    // views with the ids name and icon.
                    holder.setText(R.id.name, item)
                    holder.setImageResource(R.id.icon, R.mipmap.ic_privacy)
                    // The listener is replaced on every bind and ignores item, opening the policy
                    // page with fixed title and URL whichever row is tapped.
                    holder.itemView.setOnClickListener {
                        H5Activity.start(requireContext(), PRIVACY_POLICY, PRIVACY_POLICY_URL)
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragSettingBinding {
        // The fragment hands back the root itself, so the inflater must not attach it to
        // container.
        return FragSettingBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val PRIVACY_POLICY = "Privacy Policy"

        /** The policy is a page bundled in the app's assets. */
        private const val PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html"
    }
}
