package net.galtator

import android.widget.ImageView
import com.safer.projectsecurity.R

class FlagLoader {
    companion object {
        /**
         * Names are compared ignoring case and must match exactly. A name built by fromJson
         * contains " - ", so it never matches these and falls back to the default flag.
         */
        fun loadFlag(config: ServerConfig, isSelected: Boolean, img: ImageView) {
            val flag = when {
                config.name.equals("United States", true) ->
                    if (isSelected) R.mipmap.unitedstates else R.mipmap.unitedstates_r
                config.name.equals("United KingDom", true) ->
                    if (isSelected) R.mipmap.unitedkingdom else R.mipmap.unitedkingdom_r
                config.name.equals("Japan", true) ->
                    if (isSelected) R.mipmap.japan else R.mipmap.japan_r
                config.name.equals("Germany", true) ->
                    if (isSelected) R.mipmap.germany else R.mipmap.germany_r
                config.name.equals("Canada", true) ->
                    if (isSelected) R.mipmap.canada else R.mipmap.canada_r
                config.name.equals("Australia", true) ->
                    if (isSelected) R.mipmap.australia else R.mipmap.australia_r
                config.name.equals("Koreasouth", true) ->
                    if (isSelected) R.mipmap.koreasouth else R.mipmap.koreasouth_r
                else ->
                    if (isSelected) R.mipmap.flag_def else R.mipmap.flag_def_r
            }
            img.setImageResource(flag)
        }
    }
}
