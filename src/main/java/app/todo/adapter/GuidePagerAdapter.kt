/*
 * Feeds a ViewPager with one inflated page per drawable resource id in images, and shows the
 * confirm button only on the last page. The listener stored by setOnBtnClickListner is attached
 * when each page is created, so pages built before it is set keep the old one. ViewPager uses the
 * page view itself as the key object, which destroyItem and isViewFromObject rely on.
 */
package app.todo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.garrafen.zt.glsh.R

class GuidePagerAdapter(images: MutableList<Int>?) : PagerAdapter() {

    var images: MutableList<Int>? = images
    private var listener: View.OnClickListener ?= null


    fun setOnBtnClickListner(onBtnClickListner: View.OnClickListener?) {
        this.listener = onBtnClickListner
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is not asked for any position.
        return images?.size?:0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val imageRes = images!![position]

        val view = LayoutInflater.from(context).inflate(R.layout.item_guide_page, container, false)

        val guideImg = view.findViewById<ImageView>(R.id.iv_guide)
        val confirmTv = view.findViewById<TextView>(R.id.tv_confirm)

        guideImg.setImageResource(imageRes)
        // With three images only position 2 shows the button; the others hide it with GONE so it
        // takes no space.
        confirmTv.visibility = if(position == images!!.size-1) View.VISIBLE else View.GONE
        confirmTv.setOnClickListener(listener)


        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
