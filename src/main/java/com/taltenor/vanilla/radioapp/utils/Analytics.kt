/*
 * Logs gallery analytics through Firebase. One helper logs the standard select_content event with
 * content_type gallery, keyed by ID and title. The other logs a custom select_gallery_image event
 * for one picture, with its ID, share URL and content URL.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun trackSelectGalleryContentEvent(context: Context, id: String, shareUrl: String, galleryTitle: String) =
    FirebaseAnalytics.getInstance(context).logEvent("select_content", Bundle().apply {
        putString("content_type", "gallery")
        putString("item_id", id)
        putString("item_name", galleryTitle)
        putString("share_url", shareUrl)
    })

fun trackSelectGalleryImageEvent(context: Context, id: String, shareUrl: String, contentUrl: String) =
    FirebaseAnalytics.getInstance(context).logEvent("select_gallery_image", Bundle().apply {
        putString("item_id", id)
        putString("share_url", shareUrl)
        putString("content_url", contentUrl)
    })
