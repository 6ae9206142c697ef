/*
 * Dagger wiring: the singleton component built from AppModule fills the fragment's injected
 * fields, and ViewModelModule supplies a view model factory built on the backend service.
 */
package com.taltenor.vanilla.radioapp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.ui.gallery.GallerySliderFragment
import com.taltenor.vanilla.radioapp.ui.gallery.GallerySliderViewModel
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(fragment: GallerySliderFragment)
}

@Module
class ViewModelModule {
    @Provides
    fun provideViewModelFactory(service: AppBackendService): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds GallerySliderViewModel, so the unchecked cast
            // holds only when that class is requested.
            override fun <T : ViewModel> create(modelClass: Class<T>) = GallerySliderViewModel(service) as T
        }
}
