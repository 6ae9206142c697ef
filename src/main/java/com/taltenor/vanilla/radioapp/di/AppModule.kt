/*
 * Supplies, as a Dagger module that also includes ViewModelModule, the backend service interface
 * built by Retrofit against baseUrl, with Gson converting bodies and LiveDataCallAdapterFactory
 * adapting calls.
 */
package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.LiveDataCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module(includes = [ViewModelModule::class])
class AppModule(private val baseUrl: String = "https://www.station.example") {
    /**
     * Singleton scope gives one shared service per component instead of a new Retrofit per
     * injection.
     */
    @Singleton @Provides
    fun provideAppBackendService(): AppBackendService {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(AppBackendService::class.java)

    }
}
