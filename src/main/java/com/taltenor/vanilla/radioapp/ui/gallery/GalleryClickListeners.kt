/*
 * Click handlers for the gallery's download and share buttons. Each one acts on the picture at the
 * pager's current page, indexing detail.items by that page. A separate image callback only logs
 * the clicked picture's ID.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.GalleryImage
import timber.log.Timber

class GalleryDownloadClickListener(val detail: GalleryDetail, val observer: GalleryDetailObserver) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Downloads the original-size URL, not the large one, through the system DownloadManager.
        val original = Uri.parse(detail.items[observer.viewPager.currentItem].image_url.original)
        view.context.getSystemService(DownloadManager::class.java).enqueue(DownloadManager.Request(original))
    }
}

class GalleryShareClickListener(val detail: GalleryDetail, val observer: GalleryDetailObserver) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, detail.items[observer.viewPager.currentItem].share_url)
        // Wraps the send intent in a chooser, so the user picks the app that receives the
        // picture's share URL.
        view.context.startActivity(Intent.createChooser(send, null))
    }
}

class GalleryImageCallback : (GalleryImage) -> Unit {
    override fun invoke(image: GalleryImage) = Timber.d("Clicked ${image.id}")
}
