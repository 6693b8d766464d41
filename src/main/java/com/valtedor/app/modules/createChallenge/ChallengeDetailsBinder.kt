/*
 * Fills the create-challenge screen after the services have loaded. It stores the services on the
 * activity. When the activity already holds a challenge, it copies that challenge's id, parsed
 * start and end date and time parts, services and location into activity fields, then fills the
 * form views. With no challenge it only reveals the content layout, leaving an empty form. Call
 * run on the main thread, because it dismisses the progress dialog and touches views.
 */
package com.valtedor.app.modules.createChallenge

import android.view.View
import com.bumptech.glide.Glide
import com.valtedor.app.model.Service
import com.valtedor.app.model.PickedLocation

internal class ChallengeDetailsBinder(
    private val activity: CreateChallengeActivity,
    private val services: List<Service>
) {
    fun run() {
        activity.progressDialog.dismiss()
        activity.services = services

        val challenge = activity.challenge

        if (challenge != null) {
            activity.challengeId = challenge.id

            // start_at_p must be a date and a time separated by one space, with the date split by
            // "/" and the time by ":". For example, "1/2/3 9:05" gives startDate [1, 2, 3],
            // startHour 9 and startMinute 5. Any other shape throws on indexing or toInt. end_at_p
            // below follows the same rule.
            val startAt = challenge.start_at_p.split(" ")
            val startTime = startAt[1].split(":")
            val startDate = startAt[0].split("/")
            activity.startDate = startDate.toList().map { it.toInt() }.toIntArray()
            activity.startHour = startTime[0].toInt()
            activity.startMinute = startTime[1].toInt()

            val endAt = challenge.end_at_p.split(" ")
            val endTime = endAt[1].split(":")
            val endDate = endAt[0].split("/")
            activity.endDate = endDate.toList().map { it.toInt() }.toIntArray()
            activity.endHour = endTime[0].toInt()
            activity.endMinute = endTime[1].toInt()

            // The selection is overwritten only when the challenge has services, so an empty list
            // keeps whatever selection the activity already holds.
            if (challenge.services.isNotEmpty()) {
                activity.selectedServices = challenge.services
            }

            // A location is recorded only when both coordinates are non-null.
            if (challenge.lat != null && challenge.lon != null) {
                activity.pickedLocation = PickedLocation(challenge.lat, challenge.lon)
            }

            activity.binding.apply {
                // An existing challenge has an avatar, so the add-avatar prompt is hidden and the
                // image view is shown in its place.
                cnsAddAvatar.visibility = View.GONE
                imgAvatar.visibility = View.VISIBLE

                Glide.with(activity).load(challenge.avatar)
                    .apply(activity.avatarOptions).into(imgAvatar)

                Glide.with(activity).load(challenge.cover).apply(activity.coverOptions).into(coverImage)

                // The adapter is replaced only when there are images; an empty list leaves its
                // current contents alone.
                if (challenge.images.isNotEmpty()) {
                    activity.imageAdapter.setImages(challenge.images.toMutableList())
                    activity.imageAdapter.notifyDataSetChanged()
                }

                toolbarTitle.text = "ویرایش چالش"
                txtSubmit.text = "ذخیره"
                edtTitle.setText(challenge.title)
                // The cursor moves to the end of the prefilled text, and the other edit fields
                // below do the same.
                edtTitle.setSelection(edtTitle.length())
                // The labels show the raw date and time halves of the same space split, not the
                // parsed integers.
                startDateText.text = challenge.start_at_p.split(" ")[0]
                startTimeText.text = challenge.start_at_p.split(" ")[1]
                endDateText.text = challenge.end_at_p.split(" ")[0]
                endTimeText.text = challenge.end_at_p.split(" ")[1]
                edtDescription.setText(challenge.description)
                edtDescription.setSelection(edtDescription.length())
                edtFeatures.setText(challenge.feature)
                edtFeatures.setSelection(edtFeatures.length())

                if (challenge.max_member != null) {
                    edtMember.setText(challenge.max_member.toString())
                    edtMember.setSelection(edtMember.length())
                }

                // A price whose integer value is 0 counts as free, so the switch is checked and
                // the score section is hidden. Otherwise the score field shows the integer price.
                if (challenge.price.toInt() == 0) {
                    switchFree.setChecked(true)
                    cnsScore.visibility = View.GONE
                    txtFree.text = "رایگان"
                } else {
                    switchFree.setChecked(false)
                    cnsScore.visibility = View.VISIBLE
                    txtFree.text = "غیر رایگان"
                    edtScore.setText(challenge.price.toInt().toString())
                    edtScore.setSelection(edtScore.length())
                }

                // This reads the activity field, so a location set before this binder ran also
                // updates the label.
                if (activity.pickedLocation != null) {
                    txtSetLocation.text = "موقعیت چالش انتخاب شد"
                }

                if (challenge.services.isNotEmpty()) {
                    activity.serviceAdapter.setServices(challenge.services)
                    activity.serviceAdapter.notifyDataSetChanged()
                }

                // The content stays hidden until binding finishes, and both branches reveal it at
                // the end.
                contentLayout.visibility = View.VISIBLE
            }
        } else {
            activity.binding.contentLayout.visibility = View.VISIBLE
        }
    }
}
