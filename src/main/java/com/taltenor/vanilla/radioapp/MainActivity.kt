/*
 * Shows the gallery slider fragment over the whole content area and passes the launching intent's
 * extras to it as arguments, which is where it reads the gallery ID and starting position.
 */
package com.taltenor.vanilla.radioapp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.taltenor.vanilla.radioapp.ui.gallery.GallerySliderFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = GallerySliderFragment().apply { arguments = intent.extras }
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }
}
