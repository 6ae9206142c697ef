/*
 * Turns each GalleryImage in sliderInfo into one inflated page for a ViewPager. Each page loads
 * its large image with Glide and fills in the title and description, and the gallery settings
 * decide which of those text views are made visible. Each page is keyed by its own View, so
 * isViewFromObject compares identity and destroyItem just removes that view. pageChangeListener is
 * exposed for the owner to register on the pager, and it sends the content and image tracking
 * events for every newly selected page.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryImageEvent
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryImage

class GallerySliderAdapter(
    private val context: Context,
    var sliderInfo: List<GalleryImage>,
    var gallerySetting: AppSettings.Gallery?,
    var galleryTitle: String?,
    private val imageClickCallback: ((GalleryImage) -> Unit)?
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null
    override fun getCount(): Int {
        return sliderInfo.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * PagerAdapter's default reports every page as unchanged. So reassigning sliderInfo does not
     * rebuild pages that are already showing.
     */
    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

    /**
     * Pages with an index outside sliderInfo throw on the first get(position), before the page is
     * added.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The page is inflated without a parent and attached to the container below.
        val view: View = layoutInflater!!.inflate(R.layout.gallery_slider_item, null)
        val galImage = view.findViewById<ImageView>(R.id.galImage)
        // The check is on the original URL, but the large URL is loaded. When original is empty,
        // nothing is loaded and the ImageView keeps its layout content.
        if (sliderInfo.get(position).image_url.original != "") {
            Glide.with(context).load(sliderInfo.get(position).image_url.large).into(galImage)
        }
        // Without settings, the title flag is off and the caption flag is on. A flag only ever
        // sets VISIBLE, so a false flag leaves the layout's own visibility.
        var allowTitle: Boolean = gallerySetting?.photoTitle ?: false
        var allowCaption: Boolean = gallerySetting?.photoCaption ?: true
        if (allowTitle) {
            view.findViewById<TextView>(R.id.galTitle).visibility = View.VISIBLE
        }
        if (allowCaption) {
            view.findViewById<TextView>(R.id.galDesc).visibility = View.VISIBLE
        }

        // Text is filled in even when its view was not made visible.
        view.findViewById<TextView>(R.id.galTitle).text = sliderInfo.get(position).title
        view.findViewById<TextView>(R.id.galDesc).text = sliderInfo.get(position).description

        container.addView(view, 0)
        // The returned view becomes the key object that isViewFromObject and destroyItem receive.
        return view

    }

    // Tracks each page the user pages to; the observer reports the opening one
    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // The selected index is used directly on sliderInfo. A null galleryTitle is sent as the
        // text "null", because toString is called on the nullable value.
        override fun onPageSelected(position: Int) {
            val image = sliderInfo.get(position)
            if (image != null) {
                if (context != null) {
                    trackSelectGalleryContentEvent(
                        context, image.id,
                        image.share_url,
                        galleryTitle.toString()
                    )
                }
                if (context != null) {
                    trackSelectGalleryImageEvent(
                        context, image.id,
                        image.share_url,
                        image.share_url
                    )
                }
            }

        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


}
