/*
 * Carries one comment with its author's id, names and avatar, plus the comment time string;
 * Java-Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class CommentData(val id: Int, val user_id: Int, val first_name: String, val last_name: String, val comment: String, val commented_at: String, val avatar: String) : Serializable
