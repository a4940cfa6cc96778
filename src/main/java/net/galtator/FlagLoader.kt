/*
 * Chooses a country flag image for a server row and sets it on an ImageView. The country is taken
 * from the config name, and isSelected picks between the plain flag resource and its "_r" variant
 * for each country and for the default flag.
 */
package net.galtator

import android.widget.ImageView
import com.safer.projectsecurity.R

class FlagLoader {
    companion object {
        /**
         * The part of the name before " - " (fromJson builds "Country - City") is compared ignoring
         * case and must match exactly; any other name falls back to the default flag.
         */
        fun loadFlag(config: ServerConfig, isSelected: Boolean, img: ImageView) {
            // substringBefore returns the whole name when " - " is missing, so "Faster server"
            // stays unchanged and gets the default flag, while "Japan - Tokyo" becomes "Japan".
            val country = config.name.substringBefore(" - ")
            val flag = when {
                country.equals("United States", true) ->
                    if (isSelected) R.mipmap.unitedstates else R.mipmap.unitedstates_r
                country.equals("United KingDom", true) ->
                    if (isSelected) R.mipmap.unitedkingdom else R.mipmap.unitedkingdom_r
                country.equals("Japan", true) ->
                    if (isSelected) R.mipmap.japan else R.mipmap.japan_r
                country.equals("Germany", true) ->
                    if (isSelected) R.mipmap.germany else R.mipmap.germany_r
                country.equals("Canada", true) ->
                    if (isSelected) R.mipmap.canada else R.mipmap.canada_r
                country.equals("Australia", true) ->
                    if (isSelected) R.mipmap.australia else R.mipmap.australia_r
                country.equals("Koreasouth", true) ->
                    if (isSelected) R.mipmap.koreasouth else R.mipmap.koreasouth_r
                else ->
                    if (isSelected) R.mipmap.flag_def else R.mipmap.flag_def_r
            }
            // The image is set on every call, so a reused view never keeps the previous row's
            // flag.
            img.setImageResource(flag)
        }
    }
}
