package app.addgroup.support

import android.view.View
import app.common.ToastFactory
import com.bumptech.glide.Glide
import com.valtedor.app.modules.addGroup.AddGroupActivity
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Takes the compressed crop of the add-group screen: the cover or the avatar, as isCoverPicker
 * says. A group that exists already uploads it at once; a new group keeps the path and shows the
 * image until the group is created.
 */
class CompressionCallback(private val activity: AddGroupActivity) : OnCompressListener {
    override fun onStart() {
        activity.loadingDialog.show()
    }

    override fun onSuccess(file: File) {
        activity.loadingDialog.dismiss()
        val path = file.absolutePath
        if (activity.isCoverPicker) {
            activity.pendingCover = path
            if (activity.group != null) {
                activity.launchCoverUpload(true)
            } else {
                Glide.with(activity.applicationContext).load(path).apply(activity.coverOptions)
                    .into(activity.binding.coverImage)
            }
        } else {
            activity.pendingAvatar = path
            if (activity.group != null) {
                activity.launchAvatarUpload(true)
            } else {
                activity.binding.avatarPlaceholder.visibility = View.GONE
                activity.binding.avatarImage.visibility = View.VISIBLE
                Glide.with(activity.applicationContext).load(path).apply(activity.avatarOptions)
                    .into(activity.binding.avatarImage)
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        activity.loadingDialog.dismiss()
        ToastFactory.makeToast(activity.applicationContext, "خطا در بارگذاری تصویر").show()
    }
}
