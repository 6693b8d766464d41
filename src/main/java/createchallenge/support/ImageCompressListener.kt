package createchallenge.support

import android.view.View
import com.bumptech.glide.Glide
import com.valtedor.app.model.ImageData
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Takes the compressed crop of the create-challenge screen. uploadType names the slot: the avatar
 * and cover are kept as paths and shown (an existing challenge uploads them at once), challenge
 * images join the image list (an existing challenge uploads them after the save).
 */
class ImageCompressListener(private val activity: CreateChallengeActivity) : OnCompressListener {
    override fun onStart() {
        activity.progressDialog.show()
    }

    override fun onSuccess(file: File) {
        activity.progressDialog.dismiss()
        val path = file.absolutePath
        when (activity.uploadType) {
            "AVATAR" -> {
                activity.avatarPath = path
                if (activity.challenge != null) {
                    CreateChallengeActivity.setAvatarApi(activity, true)
                } else {
                    activity.binding.cnsAddAvatar.visibility = View.GONE
                    activity.binding.imgAvatar.visibility = View.VISIBLE
                    Glide.with(activity.applicationContext).load(path).apply(activity.avatarOptions)
                        .into(activity.binding.imgAvatar)
                }
            }
            "COVER" -> {
                activity.coverPath = path
                if (activity.challenge != null) {
                    CreateChallengeActivity.setCoverApi(activity, true)
                } else {
                    Glide.with(activity.applicationContext).load(path).apply(activity.coverOptions)
                        .into(activity.binding.coverImage)
                }
            }
            "CHALLENGE_IMAGES" -> {
                activity.imageAdapter.images.add(ImageData(localPath = path))
                activity.imageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        activity.progressDialog.dismiss()
    }
}
