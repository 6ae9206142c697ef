/*
 * Shapes parsed from backend JSON. Names such as share_url must match its keys, and absent
 * settings parse as null.
 */
package com.taltenor.vanilla.radioapp.vo

data class Resource<T>(val data: T?, val message: String?)

data class GalleryDetail(val items: List<GalleryImage>)

data class GalleryImage(
    val id: String, val title: String, val description: String, val share_url: String, val image_url: ImageUrl
) {
    data class ImageUrl(val original: String, val large: String)
}

data class AppSettings(val gallery: Gallery?) {
    data class Gallery(val photoTitle: Boolean?, val photoCaption: Boolean?)
}
