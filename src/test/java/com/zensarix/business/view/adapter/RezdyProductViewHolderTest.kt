/*
 * Inflates one attraction row, binds a RezdyProduct to RezdyProductViewHolder, and checks the
 * name, description and price texts and the URL list handed to the gallery adapter. Each image
 * gives its medium URL when it has one, else its thumbnail, and an image with neither is left out.
 */
package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zensarix.business.model.ImageView
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.ItemRezdyProductBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An attraction row shows the product and pages through its pictures, medium size first. */
@RunWith(RobolectricTestRunner::class)
class RezdyProductViewHolderTest {

    @Test
    fun bindShowsTheProductAndKeepsOnlyImagesWithAUrl() {
        val context = RuntimeEnvironment.getApplication()
        // Both managers are initialised by hand, because this test doesn't run the app's start-up
        // before binding.
        SharedPreferenceMgr.initialize(context)
        CountryMgr.init(context)
        // Inflating with a parent but attach set to false resolves the layout params without
        // adding the row to the FrameLayout.
        val binding = ItemRezdyProductBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        RezdyProductViewHolder(binding).bind(
            RezdyProduct(
                productCode = "P1", name = "Harbour cruise", shortDescription = "Two hours on the water",
                advertisedPrice = 49.0,
                images = listOf(
                    ImageView("1", thumbnailUrl = "https://img.example/1-t.jpg", mediumSizeUrl = "https://img.example/1-m.jpg"),
                    ImageView("2", thumbnailUrl = "https://img.example/2-t.jpg"),
                    ImageView("3")
                )
            )
        )

        assertEquals("Harbour cruise", binding.name.text.toString())
        assertEquals("Two hours on the water", binding.description.text.toString())
        // An advertised price of 49.0 becomes "S$49.00", after the "Rezdy price" label.
        assertEquals("Rezdy price S$49.00", binding.price.text.toString())
        val gallery = binding.banner.adapter as com.zensarix.business.ui.gallery.GalleryAdapter
        // Image 1 has both URLs, so its medium one is used. Image 2 has only a thumbnail, so that
        // is used. Image 3 has neither and is dropped, and the order is kept.
        assertEquals(listOf("https://img.example/1-m.jpg", "https://img.example/2-t.jpg"), gallery.currentList)
    }
}
