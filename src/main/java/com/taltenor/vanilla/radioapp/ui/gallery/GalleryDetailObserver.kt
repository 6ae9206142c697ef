/*
 * Reacts to each gallery-detail Resource by building a GallerySliderAdapter from the detail's
 * items, storing it on the owning fragment and showing it in the ViewPager at the requested image.
 * It then sends the two gallery tracking events for that opening image. Last, it wires the pager's
 * page-change listener and the download and share buttons in myView to the new detail. Emissions
 * without data leave the pager as it was.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryImageEvent
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.Resource
import timber.log.Timber

class GalleryDetailObserver(
    val viewPager: ViewPager,
    private val myView: View,
    private val galleryID: String,
    private val galleryTitle: String,
    private val imagePosition: Int,
    private val mContext: Context,
    private val fragment: GallerySliderFragment
) :
    Observer<Resource<GalleryDetail>> {

    /**
     * A null resource, or one whose data is null, changes nothing, so the previous adapter stays
     * in place.
     */
    override fun onChanged(resource: Resource<GalleryDetail>?) {
        Timber.d(resource.toString())
        var temp = resource
        if (temp != null) {
            val detail = resource?.data
            if (detail != null) {
                // Gallery settings come from the fragment's current appSettings value. If those
                // are not loaded yet, the adapter gets null and uses its own title and caption
                // defaults.
                fragment.gallerySliderAdapter = GallerySliderAdapter(
                    mContext, detail.items,
                    fragment.viewModel.appSettings.value?.data?.gallery,
                    galleryTitle,
                    GalleryImageCallback()
                )
                viewPager.adapter = fragment.gallerySliderAdapter
                // This must come after the adapter is set, because ViewPager clamps the index to
                // the adapter's page count.
                viewPager.currentItem = imagePosition

                // Unlike currentItem, get does not clamp. With 3 items, an imagePosition of 5
                // throws here, after the pager is already showing the last page.
                val firstImage= detail.items.get(imagePosition)
                if (firstImage != null) {
                    // The adapter tracks only pages selected after this, so the opening image is
                    // reported here.
                    run {
                        Timber.d("Fire content ga tag from fragment")
                        Timber.d("${firstImage.id}, ${firstImage.share_url}, $galleryTitle")
                        Timber.d("${firstImage.id}, ${firstImage.share_url}, ${firstImage.share_url}")

                        // Both events need the fragment's activity. While the fragment is
                        // detached, neither one is sent.
                        if (fragment.activity != null) {
                            trackSelectGalleryContentEvent(
                                fragment.activity!!,
                                firstImage.id,
                                firstImage.share_url,
                                galleryTitle.toString()
                            )
                        }
                        if (fragment.activity != null) {
                            trackSelectGalleryImageEvent(
                                fragment.activity!!,
                                firstImage.id,
                                firstImage.share_url,
                                firstImage.share_url
                            )
                        }
                    }
                }

                // Listeners are rebound on every emission so paging, download and share act on the
                // latest detail.
                viewPager.setOnPageChangeListener(fragment.gallerySliderAdapter!!.pageChangeListener)
                // Each emission creates new click listeners, and each listener gets both the
                // current detail and this observer.
                myView.findViewById<ImageView>(R.id.download)
                    .setOnClickListener(GalleryDownloadClickListener(detail, this))
                myView.findViewById<ImageView>(R.id.share)
                    .setOnClickListener(GalleryShareClickListener(detail, this))
            }
        }
    }

}
