package app.comments

import api.DialogHelper
import app.common.CustomDialog
import app.group.posts.PostsFragment
import com.valtedor.app.model.GroupPostData

/** "Yes" of the delete-post confirmation: the dialog closes and the post is deleted. */
class ConfirmClickListener(private val fragment: PostsFragment, private val post: GroupPostData) :
    DialogHelper.DialogListener {

    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        fragment.callDeletePostApi(post.id)
    }
}
