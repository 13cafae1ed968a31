/*
 * Compound title bar: a LinearLayout that inflates view_title into itself and exposes its title
 * text and right button through Views, looked up once at construction.
 */
package com.raltebex.android.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvivo.clear.R

class TitleView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Views(root: View) {
        val titleText: TextView = root.findViewById(R.id.title_text)
        val rightButton: ImageView = root.findViewById(R.id.title_right_button)
    }

    /**
     * attachToRoot true adds the layout under this view and returns this view, so the lookups
     * search its new children.
     */
    val views = Views(LayoutInflater.from(context).inflate(R.layout.view_title, this, true))

    fun setTitle(text: CharSequence) {
        views.titleText.text = text
    }
}
