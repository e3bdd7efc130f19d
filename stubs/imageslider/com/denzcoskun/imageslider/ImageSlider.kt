// Stand-in for the image slider library (com.denzcoskun.imageslider), which no registry serves
// here: only the members this app calls. See README, "stubs/".
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

/**
 * Shows one slide at a time with Glide and moves to the next one every three seconds.
 */
class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Shows one ImageView with no swiping or indicator dots, unlike the library's ViewPager-based
     * slider.
     */
    private val imageView = ImageView(context)
    private var slides: List<SlideModel> = emptyList()
    private var scaleType = ScaleTypes.FIT
    private var current = 0
    private val next = Runnable { show(current + 1) }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        this.slides = ArrayList(imageList)
        this.scaleType = scaleType
        show(0)
    }

    private fun show(index: Int) {
        removeCallbacks(next)
        if (slides.isEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        current = index % slides.size
        val slide = slides[current]
        imageView.scaleType = (slide.scaleType ?: scaleType).scaleType
        Glide.with(imageView).load(slide.imageUrl).into(imageView)
        if (slides.size > 1) postDelayed(next, 3000)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
