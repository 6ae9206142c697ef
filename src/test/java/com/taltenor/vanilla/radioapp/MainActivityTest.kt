/*
 * Runs MainActivity under Robolectric against a MockWebServer that serves a settings reply and
 * then a three-picture gallery. The tests check paging, settings-driven title and caption
 * visibility, image loading, the download and share targets, and the logged analytics events.
 */
package com.taltenor.vanilla.radioapp

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.di.AppModule
import com.taltenor.vanilla.radioapp.di.DaggerAppComponent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog.getLogsForTag

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = MockWebServer()
    private val url = server.url("/")
    /**
     * Item 1, for example, has id p1, title T1, description D1, share URL s1, and server image
     * URLs ending in o1 and l1.
     */
    private val gallery = (0..2).joinToString(",", """{"items":[""", "]}") {
        """{"id":"p$it","title":"T$it","description":"D$it","share_url":"s$it",
            "image_url":{"original":"${url}o$it","large":"${url}l$it"}}"""
    }
    private lateinit var pager: ViewPager

    @After
    fun tearDown() = Glide.tearDown().also { server.shutdown() }

    /**
     * Pumps the main looper every 20 ms for up to 500 rounds. Once the server has seen at least
     * the given number of requests, short-circuiting lets the counter run down, so the method
     * returns 15 rounds later and callbacks can settle.
     */
    private fun idle(calls: Int) {
        var more = 15
        repeat(500) {
            if (server.requestCount >= calls && more-- <= 0) return
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(settings: String?) = server.run {
        // Replies go out in request order, so settings comes first. A null argument gives a 500
        // reply whose body is never parsed.
        enqueue(MockResponse().setResponseCode(if (settings == null) 500 else 200).setBody("$settings"))
        enqueue(MockResponse().setBody(gallery))
        val app = getApplication() as RadioApp
        // Has to be set before the activity is built, because the fragment injects itself in
        // onViewCreated.
        app.appComponent = DaggerAppComponent.builder().appModule(AppModule("$url")).build()
        val intent = Intent(app, MainActivity::class.java).putExtra("galleryID", "g1")
            .putExtra("imagePosition", 1)
        buildActivity(MainActivity::class.java, intent).setup().get().also {
            pager = it.findViewById(R.id.pager)
            idle(2)
        }
    }

    /**
     * The pager keeps only nearby pages as children, so this finds the page titled T1 and reports
     * whether its title and caption are shown, plus the caption text.
     */
    private fun page1() = (0 until pager.childCount).map(pager::getChildAt)
        .first { it.findViewById<TextView>(R.id.galTitle).text == "T1" }
        .run { listOf(R.id.galTitle, R.id.galDesc).map { findViewById<TextView>(it) } }
        .let { (title, caption) -> listOf(title.isShown, caption.isShown, caption.text) }

    @Test
    fun showsGalleryAtChosenPicture() {
        open("""{"gallery":{"photoTitle":true,"photoCaption":false}}""")
        assertEquals(listOf(3, 1), listOf(pager.adapter!!.count, pager.currentItem))
        assertEquals(listOf(true, false, "D1"), page1())
        idle(5)
        // Expects page 1's large image among at least five requests.
        assertEquals(true, "/l1" in List(server.requestCount) { server.takeRequest().path })
    }

    @Test
    fun withoutSettingsTracksDownloadsAndSharesPagedPicture() {
        val activity = open(null)
        // When the settings request fails, the title is hidden and the caption is shown.
        assertEquals(listOf(false, true, "D1"), page1())
        pager.setCurrentItem(2, false)
        listOf(R.id.download, R.id.share).forEach { activity.findViewById<View>(it).performClick() }
        val download = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("${url}o2", "s2"), listOf("${shadowOf(download).uri}", send.getStringExtra(Intent.EXTRA_TEXT)))
        pager.setCurrentItem(0, false)
        // The two characters after item_id= give the picture ID. The test expects two events per
        // page visited, in the order 1, 2, 0.
        val events = getLogsForTag("FirebaseAnalytics").map { it.msg.substringAfter("item_id=").take(2) }
        assertEquals(listOf("p1", "p1", "p2", "p2", "p0", "p0"), events)
    }
}
