/*
 * Shows the members of a group passed in through the intent, with the first entry as the admin in
 * a header and the rest in a RecyclerView fed by MemberAdapter. The activity listens to both the
 * adapter's member taps and its own view clicks. Tapping a member row or the admin header opens
 * UserProfileActivity for that user, unless it is the signed-in user, whose id is read from
 * CredentialStore2. The lazy binding is first built in onCreate, which must also set adminInfo and
 * memberAdapter before any tap arrives.
 */
package com.valtedor.app.modules.members

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MemberAdapter
import app.common.CredentialStore2
import databinding.ActivityGroupMembersBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.valtedor.app.R
import com.valtedor.app.model.MemberData
import com.valtedor.app.modules.userProfile.UserProfileActivity
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.request.RequestOptions

class GroupMembersActivity : AppCompatActivity(), MemberAdapter.MemberListener, View.OnClickListener {

    //   view binding
    private val binding: ActivityGroupMembersBinding by lazy {
        // The layout is inflated without a parent, so its root is cast straight to
        // CoordinatorLayout when the binding is built; a different root type in the layout fails
        // that cast.
        val view = layoutInflater.inflate(R.layout.activity_group_members, null, false)

        // reports the first required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup yields null when the id is absent, and the elvis branch throws with the
        // resource name, so the binding never holds a null view.
        val cnsAdmin = ViewBindings.findChildViewById<View>(view, R.id.cns_admin) as ConstraintLayout? ?: missing(R.id.cns_admin)
        val cnsMembers = ViewBindings.findChildViewById<View>(view, R.id.cnsMembers) as ConstraintLayout? ?: missing(R.id.cnsMembers)
        val imgAdminPic = ViewBindings.findChildViewById<View>(view, R.id.img_admin_pic) as CircleImageView? ?: missing(R.id.img_admin_pic)
        val imgBack = ViewBindings.findChildViewById<View>(view, R.id.img_back) as ImageView? ?: missing(R.id.img_back)
        val productAppbar = ViewBindings.findChildViewById<View>(view, R.id.product_appbar) as AppBarLayout? ?: missing(R.id.product_appbar)
        val rcvMembers = ViewBindings.findChildViewById<View>(view, R.id.rcv_members) as RecyclerView? ?: missing(R.id.rcv_members)
        val textView = ViewBindings.findChildViewById<View>(view, R.id.textView) as TextView? ?: missing(R.id.textView)
        val textView2 = ViewBindings.findChildViewById<View>(view, R.id.textView2) as TextView? ?: missing(R.id.textView2)
        val txtAdminName = ViewBindings.findChildViewById<View>(view, R.id.txt_admin_name) as TextView? ?: missing(R.id.txt_admin_name)
        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView? ?: missing(R.id.txt_title)

        ActivityGroupMembersBinding(
            view as CoordinatorLayout, cnsAdmin, cnsMembers, imgAdminPic, imgBack,
            productAppbar, rcvMembers, textView, textView2, txtAdminName, txtTitle
        )
    }

    lateinit var adminInfo: MemberData

    lateinit var memberAdapter: MemberAdapter
    var allMembers: List<MemberData> = emptyList()
    var otherMembers: MutableList<MemberData> = ArrayList()
    /**
     * Every avatar load uses this one lazily built options object, decoding at 256 by 256 pixels
     * with no animation.
     */
    private val avatarOptions: RequestOptions by lazy {
        RequestOptions
            .overrideOf(256, 256)
            .dontAnimate() as RequestOptions
    }

    private val session: CredentialStore2 by lazy {
        CredentialStore2(applicationContext)
    }

    override fun onMemberClick(member: MemberData) {
        // The stored id is a string: a missing key throws at !! and a non-numeric value throws at
        // toInt. With "42" stored and member.user_id 42, nothing opens, so tapping your own row
        // does nothing.
        val user = session.getString("id")!!
        if (user.toInt() != member.user_id)
            startActivity(
                Intent(applicationContext, UserProfileActivity::class.java)
                    .putExtra("user_id", member.user_id)
            )
    }

    override fun onClick(view: View?) {
        if (view == binding.imgBack) {
            onBackPressed()
        } else if (view == binding.cnsAdmin) {//checked for admin
            // Same self-check as for member rows, applied to the admin entry.
            val user = session.getString("id")!!
            if (user.toInt() != adminInfo.user_id)
                startActivity(
                    Intent(applicationContext, UserProfileActivity::class.java)
                        .putExtra("user_id", adminInfo.user_id)
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This is an unchecked cast, so the extra must be a serialized list of MemberData with the
        // admin first.
        allMembers = intent.getSerializableExtra("group_members") as List<MemberData>
        // The entries go into a separate mutable list, so removing the admin below leaves
        // allMembers with every entry.
        otherMembers.addAll(allMembers)

        memberAdapter = MemberAdapter()
        memberAdapter.listener = this
        binding.rcvMembers.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvMembers.adapter = memberAdapter

        binding.imgBack.setOnClickListener(this)
        binding.cnsAdmin.setOnClickListener(this)

        // An empty list throws IndexOutOfBoundsException here.
        adminInfo = otherMembers[0]

        // A null last_name becomes an empty string, which leaves a trailing space after the first
        // name.
        binding.txtAdminName.text =
            "${adminInfo.first_name} ${adminInfo.last_name ?: ""}"
        Glide.with(binding.root.context).load(adminInfo.avatar).apply(avatarOptions).into(binding.imgAdminPic)
        // With three members, index 0 is the admin and the adapter gets the other two; with one
        // member the list becomes empty and its section is hidden.
        otherMembers.removeAt(0)
        if (otherMembers.isNotEmpty()) {
            binding.cnsMembers.visibility = View.VISIBLE
            memberAdapter.members = otherMembers
            memberAdapter.notifyDataSetChanged()
        } else {
            binding.cnsMembers.visibility = View.GONE
        }

    }
}
