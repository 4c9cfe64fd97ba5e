/*
 * Extension functions that change an Android View in place: click listeners, margins and sizes,
 * backgrounds built from GradientDrawable or StateListDrawable, rounded outline clipping, and
 * inflating item layouts. The sizing helpers read the view's current layoutParams, change fields,
 * assign them back and return the view so calls can chain, so layoutParams must already be set.
 * Corner radii go through getPx first, while ring sizes and explicit border widths are used as
 * given.
 */
package com.fenvolin.common.extension

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes

fun View.click(action: (view: View) -> Unit) {
    this.setOnClickListener {
        action(it)
    }
}

/**
 * Casts the current params to MarginLayoutParams, so it throws when the view has no params or its
 * parent uses a params type without margins; any side not passed is reset to 0, not kept.
 */
fun View.margin(leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0): View {

    this.apply {
        val layoutParams: ViewGroup.MarginLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.topMargin = topMargin
        layoutParams.rightMargin = rightMargin
        layoutParams.bottomMargin = bottomMargin
        this.layoutParams = layoutParams
    }
    return this
}

fun View.radiusBg(color: String, radius: Int) {

    this.apply {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.setColor(Color.parseColor(color))
        drawable.cornerRadius = radius.getPx().toFloat()
        background = drawable
    }
}

fun View.radiusBgWithBorder(radius: Int, bgColor: Int, borderColor: Int, borderWidth: Int? = null) {

    this.apply {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.setColor(bgColor)
        // An explicit borderWidth is used unchanged; only the default width of 1 goes through
        // getPx.
        drawable.setStroke(borderWidth ?: 1.getPx(), borderColor)
        drawable.cornerRadius = radius.getPx().toFloat()
        background = drawable
    }
}

fun View.radiusBg(color: Int, radius: Int) {

    this.apply {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius.getPx().toFloat()
        background = drawable
    }
}

@SuppressLint("UseCompatLoadingForDrawables")
fun View.statusDrawable(@DrawableRes normalDrawable: Int, @DrawableRes selectedDrawable: Int) {

    this.apply {
        val statusListDrawable = StateListDrawable()

        val normalBg: Drawable = resources.getDrawable(normalDrawable, null)
        val selectedBg: Drawable = resources.getDrawable(selectedDrawable, null)

        // States are matched in the order they were added, so pressed must come before the empty
        // set, which matches every state and would otherwise always win.
        statusListDrawable.addState(intArrayOf(android.R.attr.state_pressed), selectedBg)
        statusListDrawable.addState(intArrayOf(), normalBg)
        background = statusListDrawable
    }
}


fun View.ringBg(bgColor: String, strokeColor: String, outerRadius: Int, innerRadius: Int) {
    this.apply {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.parseColor(bgColor))
        // innerRadius becomes the stroke width and outerRadius the intrinsic width and height of
        // the oval; neither goes through getPx.
        drawable.setStroke(innerRadius, Color.parseColor(strokeColor))
        drawable.setSize(outerRadius, outerRadius)
        background = drawable
    }
}

fun View.ringBg(bgColor: Int, strokeColor: Int, outerRadius: Int, innerRadius: Int) {
    this.apply {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(bgColor)
        drawable.setStroke(innerRadius, strokeColor)
        drawable.setSize(outerRadius, outerRadius)
        background = drawable
    }
}

fun View.width(width: Int): View {
    this.apply {
        val params = this.layoutParams
        params.width = width
        this.layoutParams = params
        return this
    }
}

fun View.height(height: Int): View {
    this.apply {
        val params = this.layoutParams
        params.height = height
        this.layoutParams = params
        return this
    }
}


fun View.widthAndHeight(width: Int, height: Int): View {
    this.apply {
        val params = this.layoutParams
        params.width = width
        params.height = height
        this.layoutParams = params
        return this
    }
}

fun View.ratio(width: Int = resources.displayMetrics.widthPixels, ratio: Float): View {
    this.apply {

        // Width divided by ratio, truncated: a width of 1080 and a ratio of 1.5 give a height of
        // 720.
        val h: Int = (width / ratio).toInt()

        return height(h)
    }
}

fun View.limitHeight(h: Int, min: Int, max: Int): View {
    this.apply {
        val params = this.layoutParams
        // Clamps h into min..max: h 50 with min 100 and max 300 sets 100. If min exceeds max, any
        // h below min still gets min because that branch is tested first.
        when {
            h < min -> params.height = min
            h > max -> params.height = max
            else -> params.height = h
        }
        this.layoutParams = params
        return this
    }
}

fun View.limitWidth(w: Int, min: Int, max: Int): View {
    this.apply {
        val params = this.layoutParams
        when {
            w < min -> params.width = min
            w > max -> params.width = max
            else -> params.width = w
        }
        this.layoutParams = params
        return this
    }
}


fun View.coverOutline(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        @TargetApi(21)
        override fun getOutline(view: View?, outline: Outline?) {
            // The rounded rectangle takes the view's size when the outline is queried, so it
            // follows later resizes.
            outline?.setRoundRect(0, 0, view!!.width, view.height, radius.getPx().toFloat())
        }
    }
    // Without this the outline would only shape the shadow; enabling it clips the drawn content to
    // the rounded shape.
    clipToOutline = true
}


fun ViewGroup.getItemView(layoutResId: Int): View {
    // Passing the parent with attachToRoot false gives the inflated root layout params from this
    // ViewGroup without adding it as a child.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
