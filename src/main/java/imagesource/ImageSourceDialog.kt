package imagesource

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valtedor.app.R

/**
 * Asks where a picture comes from: the camera or the gallery. The screen that shows it decides
 * what each choice does.
 */
abstract class ImageSourceDialog(activity: Activity) : BottomSheetDialog(activity) {

    abstract fun onCameraClick(dialog: ImageSourceDialog)

    abstract fun onGalleryClick(dialog: ImageSourceDialog)

    init {
        setContentView(R.layout.dialog_image_source)
        findViewById<View>(R.id.txtCamera)?.setOnClickListener { onCameraClick(this) }
        findViewById<View>(R.id.txtGallery)?.setOnClickListener { onGalleryClick(this) }
    }
}
