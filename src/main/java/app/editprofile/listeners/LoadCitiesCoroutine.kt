/*
 * Loads the city list from the API service, then switches to the main dispatcher to fill the
 * profile edit screen from activity.profile. The API call runs before withContext, so it runs on
 * whatever dispatcher the caller's coroutine uses. ProfileUiUpdater first stores the cities, birth
 * date, gender, activity level, selected city and zone on the activity, and then writes the
 * profile values into the bound views. It finishes by showing contentView and dismissing
 * progressDialog.
 */
package app.editprofile.listeners

import android.view.View
import com.bumptech.glide.Glide
import com.valtedor.app.model.City
import com.valtedor.app.modules.editProfile.EditProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoadCitiesCoroutine {

    suspend fun load(activity: EditProfileActivity) {
        // data!! throws a NullPointerException when the response has no data, so the screen is
        // never filled and the dialog is not dismissed.
        val citiesList = EditProfileActivity.getApiService(activity).getCities().data!!
        withContext(Dispatchers.Main) {
            ProfileUiUpdater.update(activity, citiesList)
        }
    }

    object ProfileUiUpdater {
        fun update(activity: EditProfileActivity, citiesList: List<City>) {
            activity.cities = citiesList
            // The text is split on "-" and each part becomes an int, so "1990-05-12" gives [1990,
            // 5, 12]; any non-numeric part throws NumberFormatException.
            activity.birthDate =
                    activity.profile.birth_date_p.split("-").toList()
                            .map { it.toInt() }.toIntArray()
            activity.gender = activity.profile.gender
            activity.activityLevelId = activity.profile.activity_rate
            // selectedCity stays null when no loaded city has profile.city_id, and the zone check
            // below then hides the zone field.
            activity.selectedCity = citiesList.firstOrNull { item -> item.id == activity.profile.city_id }
            // Without a zone_id, selectedZone is left unchanged.
            activity.profile.zone_id?.let { id ->
                activity.selectedZone = activity.selectedCity?.zones?.firstOrNull { item -> item.id == id }
            }
            Glide.with(activity)
                    .load(activity.profile.avatar)
                    .apply(activity.avatarRequestOptions)
                    .into(activity.binding.avatarImage)
            activity.binding.firstNameInput.setText(activity.profile.first_name)
            // Places the cursor after the last character of the first name.
            activity.binding.firstNameInput.setSelection(activity.binding.firstNameInput.length())
            activity.binding.lastNameInput.setText(activity.profile.last_name)
            activity.binding.bioInput.setText(activity.profile.bio)
            activity.binding.cityTextView.setText(activity.profile.city)
            activity.binding.zoneTextView.setText(activity.profile.zone)
            // The zone field shows only when the selected city has at least one zone.
            activity.binding.zoneLayout.visibility =
                    if (activity.selectedCity?.zones.isNullOrEmpty()) View.GONE else View.VISIBLE
            activity.binding.privateAccountSwitch.isChecked = activity.profile.private_account
            activity.binding.mobileText.setText(activity.profile.mobile)
            // The first label is used only when gender equals genderMale, and every other value
            // gets the second label.
            activity.binding.txtGender.setText(
                    when (activity.profile.gender == activity.genderMale) {
                        true -> "مرد"
                        else -> "زن"
                    }
            )
            activity.binding.birthDateTextView.setText(activity.profile.birth_date_p)
            activity.binding.weightInput.setText("${activity.profile.weight}")
            activity.binding.heightInput.setText("${activity.profile.height}")
            activity.binding.goalInput.setText("${activity.profile.goal}")
            activity.binding.txtActivityLevel.setText(activity.profile.activity_rate_title)

            if (activity.profile.expertises.isNotEmpty()) {
                // When the list is empty, the placeholder text is shown and the list is hidden.
                activity.expertiseAdapter.setExpertises(activity.profile.expertises.toMutableList())
                activity.expertiseAdapter.notifyDataSetChanged()
                activity.binding.rcvExpertises.visibility = View.VISIBLE
                activity.binding.txtEmptyExpertises.visibility = View.GONE
            } else {
                activity.binding.txtEmptyExpertises.visibility = View.VISIBLE
                activity.binding.rcvExpertises.visibility = View.GONE
            }
            // The content is revealed only after every field has been filled.
            activity.binding.contentView.visibility = View.VISIBLE
            activity.progressDialog.dismiss()
        }
    }
}
