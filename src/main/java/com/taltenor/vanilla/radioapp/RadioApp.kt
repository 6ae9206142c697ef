/*
 * Holds the app-wide Dagger component that fragments inject from; tests replace it.
 */
package com.taltenor.vanilla.radioapp

import android.app.Application
import com.taltenor.vanilla.radioapp.di.AppComponent
import com.taltenor.vanilla.radioapp.di.DaggerAppComponent

class RadioApp : Application() {
    var appComponent: AppComponent = DaggerAppComponent.create()
}
