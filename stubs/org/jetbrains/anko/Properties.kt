/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the view helpers the app
 * uses. b_2 and c_2 keep the lettered names under which some callers reach Anko's property setters.
 */
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var TextView.textResource: Int
    get() = noGetter()
    set(v) = setText(v)

var TextView.textColorResource: Int
    get() = noGetter()
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var ImageView.imageResource: Int
    get() = noGetter()
    set(v) = setImageResource(v)

var View.backgroundResource: Int
    get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundColor: Int
    get() = noGetter()
    set(v) = setBackgroundColor(v)

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

/** Setters of Anko's custom view properties. */
object b_2 {
    /** textColorResource */
    fun a(view: TextView, colorRes: Int) {
        view.textColorResource = colorRes
    }
}

/** Setters of Anko's SDK view properties. */
object c_2 {
    /** backgroundResource */
    fun b(view: View, drawableRes: Int) {
        view.backgroundResource = drawableRes
    }

    /** textColor */
    fun e(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
