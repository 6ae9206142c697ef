/*
 * Shows one gallery as a pager of pictures. The fragment injects its factory, reads the ID, title
 * and start position from its arguments, and hands them to a GalleryDetailObserver. The detail is
 * requested only after the settings reply arrives, success or failure, because a failed call still
 * emits a Resource.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.RadioApp
import com.taltenor.vanilla.radioapp.api.AppBackendService
import javax.inject.Inject

class GallerySliderFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: GallerySliderViewModel
    var gallerySliderAdapter: GallerySliderAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_gallery_slider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity!!.application as RadioApp).appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GallerySliderViewModel::class.java)
        // Arguments must be set or this throws. Missing keys fall back to an empty ID or title and
        // to position 0.
        val args = arguments!!
        val id = args.getString("galleryID", "")
        val observer = GalleryDetailObserver(view.findViewById(R.id.pager), view, id,
            args.getString("galleryTitle", ""), args.getInt("imagePosition"), context!!, this)
        viewModel.appSettings.observe(viewLifecycleOwner, Observer {
            // Runs once per settings emission. The adapter posts once per call, but a recreated
            // view gets the cached value again and starts a fresh detail request.
            viewModel.getGalleryDetail(id).observe(viewLifecycleOwner, observer)
        })
    }
}

class GallerySliderViewModel(private val service: AppBackendService) : ViewModel() {
    /**
     * Created once per view model, so the settings call starts on first observation and is not
     * repeated for a recreated view.
     */
    val appSettings = service.getAppSettings()

    fun getGalleryDetail(id: String) = service.getGalleryDetail(id)
}
