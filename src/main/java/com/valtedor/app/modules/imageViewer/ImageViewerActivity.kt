/*
 * Shows the image strings passed in the launching intent as a horizontal, one-page-at-a-time list,
 * opening at the chosen item. onCreate sets the content view through the lazy binding, which
 * inflates on first access. It then reads "images" and "selected_position" from the intent. The
 * RecyclerView, snap helper and page indicator all share the one lazily created adapter. The
 * reversed list goes to that adapter before the scroll to the mirrored index. The back image
 * finishes the screen through onBackPressed.
 */
package com.valtedor.app.modules.imageViewer

import app.adapter.ImageViewerAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import com.valtedor.app.R
import app.common.SpacingItemDecoration
import app.databinding.PagerListBinding
import kotlin.properties.Delegates
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import com.valtedor.app.utils.dpToPx

class ImageViewerActivity : AppCompatActivity(), View.OnClickListener, ImageViewerAdapter.ImageViewerListener {

    // Inflates the layout and binds its views; fails naming the first missing one.
    val binding: PagerListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_image_viewer, null, false)
        // missingId is set before each lookup, so when a lookup returns null and return@run leaves
        // the block, the throw below names exactly that id.
        var missingId = R.id.img_back
        run {
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.indicator
            val indicator = ViewBindings.findChildViewById<ScrollingPagerIndicator>(view, missingId) ?: return@run
            missingId = R.id.rcvImages
            val rcvImages = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = R.id.txt_title
            val txtTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // Reached only when every lookup succeeded, and the root view must be a
            // ConstraintLayout or this cast throws.
            return@lazy PagerListBinding(view as ConstraintLayout, imgBack, indicator, rcvImages, toolbar, txtTitle)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * The factory object itself is the initializer, so the adapter is built on first access from
     * onCreate.
     */
    val adapter by lazy(ImageAdapterFactory)
    lateinit var images: List<String>
    /**
     * Reading this before onCreate assigns it throws IllegalStateException, because
     * Delegates.notNull has no default.
     */
    var selectedPosition: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The status bar colour is only set on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
        // selectedPosition falls back to 0 when the intent carries no "selected_position" extra.
        images = intent.getStringArrayListExtra("images") as List<String>
        selectedPosition = intent.getIntExtra("selected_position", 0)
        // Registers this activity so the adapter's tap callbacks reach onImageTap.
        adapter.listener = this
        binding.run {
            rcvImages.run {
                layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(2,
                    16.dpToPx(),
                    false))
                // The qualified name is required, because inside rcvImages.run a bare adapter
                // would refer to the RecyclerView's own property.
                adapter = this@ImageViewerActivity.adapter
            }
            // PagerSnapHelper settles the list on a single item after each fling, so the list
            // pages one image at a time.
            PagerSnapHelper().attachToRecyclerView(rcvImages)
            indicator.attachToRecyclerView(rcvImages)
            imgBack.setOnClickListener(this@ImageViewerActivity)
        }
        // Images are shown in reverse order, so the selected position is mirrored.
        adapter.urls = images.reversed()
        // Tells the list that the whole data set changed once urls is replaced.
        adapter.notifyDataSetChanged()
        // With 5 items and selectedPosition 1, the target is 5 - 1 - 1 = 3, which is the same
        // image in the reversed list.
        binding.rcvImages.scrollToPosition(adapter.itemCount - 1 - selectedPosition)
        binding.indicator.setCurrentPosition(adapter.itemCount - 1 - selectedPosition)
        // The indicator is hidden unless there are at least two images.
        binding.indicator.visibility = if(images.size>1)View.VISIBLE else View.GONE

    }

    override fun onClick(v: View) {
        when (v) {
            binding.imgBack -> onBackPressed()
        }
    }

    override fun onImageTap(image: String) {

    }

    companion object

}
