/*
 * Retrofit endpoints, relative to the base URL, for the app settings and for one gallery by ID.
 * Their LiveData<Resource> return types need an adapter such as LiveDataCallAdapterFactory.
 */
package com.taltenor.vanilla.radioapp.api

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.Resource
import retrofit2.http.GET
import retrofit2.http.Path

interface AppBackendService {
    @GET("settings")
    fun getAppSettings(): LiveData<Resource<AppSettings>>

    @GET("gallery/{id}")
    fun getGalleryDetail(@Path("id") id: String): LiveData<Resource<GalleryDetail>>
}
