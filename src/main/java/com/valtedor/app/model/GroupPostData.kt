/*
 * Holds one group post with its author's name and avatar, images, and an optional title, links and
 * comments; likes_count, is_liked and comments_count are var, so they can be changed in place.
 */
package com.valtedor.app.model

import java.io.Serializable

data class GroupPostData(
    val id: Int,
    val title: String?,
    val note: String,
    val user_id: Int,
    val first_name: String,
    val last_name: String,
    val created_at: String,
    val updated_at: String,
    var likes_count: Int,
    val avatar: String,
    var is_liked: Boolean,
    var comments_count: Int,
    val images: List<ImageData>,
    val links: List<String>?,
    val comments: List<CommentData>?
) : Serializable
