package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valtedor.app.R
import app.adapter.ExpertiseAdapter
import app.adapter.GroupListAdapter
import api.ApiException
import com.valtedor.app.util.apiDialog
import app.common.ToastFactory
import com.valtedor.app.model.InitResponse
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ProfileFragment {
    private object ProfileGroupsFactory : Function0<GroupListAdapter> {
        override fun invoke(): GroupListAdapter = GroupListAdapter(true)

    }

    private object ProfileSingletonFactory : Function0<ExpertiseAdapter> {
        override fun invoke(): ExpertiseAdapter = ExpertiseAdapter(false)

    }
    /**
     * Handles failures from profile loading: a 401 resets the session, and anything else shows a
     * dialog with retry and dismiss actions.
     */
    private class ProfileExceptionHandler(private val fragment: ProfileFragment): AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The handler may be called on whichever thread failed, so dialog and view work is
            // moved to the main thread and tied to the view lifecycle.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Dismissed before branching so the progress dialog never stays over the error
                // dialog or the restart.
                fragment.progressDialog.value.dismiss()
                if (exception is ApiException && exception.code == 401){
                    // Session expired: wipe stored credentials and restart from the splash screen
                    val ctx = fragment.requireContext()
                    val sp = ctx.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    // commit writes synchronously, so the cleared credentials are stored before
                    // the splash screen starts.
                    sp.edit().clear().commit()
                    // CLEAR_TASK takes effect only with NEW_TASK; together they drop the current
                    // back stack so Back cannot return to this profile.
                    val intent = Intent(ctx, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                    ToastFactory.makeToast(ctx,"لطفا مجددا وارد حساب کاربری خود شوید.").show()
                } else {
                    val apiErrorDialog = apiDialog(fragment.requireActivity(), exception){
                        onRetry(RetryAction(fragment))
                        onCancel(DismissAction(fragment))
                    }
                    apiErrorDialog.show()
                }
            }

        }
    }

    private class RetryAction(private val fragment: ProfileFragment): Function0<Unit> {
        override fun invoke() {
            // profile stays null until the first successful update, so a retry after a failed
            // first load passes null.
            fragment.load(fragment.profile?.code)
        }

    }
    private class DismissAction(private val fragment: ProfileFragment): Function0<Unit> {
        override fun invoke() {
            // Dismissing the error closes the whole activity, not only the dialog.
            fragment.requireActivity().finish()
        }

    }
    class StepAxisFormatter(val fragment: ProfileFragment): ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val profile = fragment.profile
            return if (profile != null ) {
                // Bars are placed at x = list index, so value.toInt() maps an axis value back to
                // its timeline entry; only x values 0 until size are valid.
                profile.weekly_steps_timeline[value.toInt()].week_day
            } else {
                ""
            }
        }

    }
    class DistanceAxisFormatter(val fragment: ProfileFragment): ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val profile = fragment.profile
            return if (profile != null ) {
                profile.weekly_distance_timeline[value.toInt()].week_day
            } else {
                ""
            }
        }

    }
    /**
     * Applies one InitResponse to the views; it needs a live binding and runs on the main thread.
     */
    private class ProfileUiUpdater(val fragment: ProfileFragment, val response: InitResponse) {
        operator fun invoke(){
            // Stored first, because the axis formatters and RetryAction read fragment.profile.
            fragment.profile = response
            fragment.credentialStore.value.put<Number>("coins", response.coins)

            // Throws if the view has already been destroyed.
            val profileBinding = fragment.binding!!
            if (response.notifies.isNotEmpty()) {
                profileBinding.tvNotificationCount.text = response.notifies.size.toString()
                profileBinding.tvNotificationCount.visibility = View.VISIBLE
            } else {
                profileBinding.tvNotificationCount.visibility = View.GONE
            }

            val glideRequest = Glide.with(fragment.requireContext()).load(response.avatar).apply(fragment.glideOptions)
            glideRequest.into(profileBinding.ivAvatar)
            // Truncates the score, so 12.7 coins shows as 12.
            profileBinding.tvCoins.text = "${response.coins.toInt()} امتیاز"
            profileBinding.tvName.text = "${response.first_name} ${response.last_name}"
            profileBinding.tvLocation.text = "${response.city} ، ${response.zone}"
            profileBinding.tvCode.text = "شناسه : ${response.code}"
            profileBinding.tvFollowingCount.text = response.following.size.toString()
            profileBinding.tvFollowersCount.text = response.followers.size.toString()
            if (response.bio.isNullOrEmpty()) {
                profileBinding.tvBio.visibility = View.GONE
            } else {
                profileBinding.tvBio.text = response.bio
                profileBinding.tvBio.visibility = View.VISIBLE
            }
            profileBinding.tvWeekTotalSteps.text = response.week_total_steps.toString()
            profileBinding.tvWeekAvgSteps.text = response.week_avg_steps.toString()
            if (response.weekly_steps_timeline.isNotEmpty()){
                profileBinding.stepChart.xAxis.valueFormatter = StepAxisFormatter(fragment)
                val entries: MutableList<BarEntry> = ArrayList()
                // A seven-day timeline yields bars at x = 0 through 6.
                for (index in 0..response.weekly_steps_timeline.size - 1) {
                    val timeline = response.weekly_steps_timeline[index]
                    entries.add(BarEntry(index.toFloat(),timeline.steps))
                }
                val chartData = profileBinding.stepChart.data
                val entryDataSet: BarDataSet
                // An existing data set only has its values replaced, keeping its colour and
                // settings; notifyDataChanged recomputes the data bounds before the chart is told
                // to redraw.
                if (chartData != null && chartData.dataSetCount > 0) {
                    entryDataSet = chartData.getDataSetByIndex(0) as BarDataSet
                    entryDataSet.values = entries
                    chartData.notifyDataChanged()
                    profileBinding.stepChart.notifyDataSetChanged()
                } else {
                    entryDataSet = BarDataSet(entries, "data_set_1")
                    entryDataSet.setDrawValues(false)
                    entryDataSet.color = ContextCompat.getColor(fragment.requireContext(),R.color.colorSecondary)
                    val barData = BarData(
                        entryDataSet
                    )
                    barData.setDrawValues(false)
                    // With bars one x unit apart, a width of 0.4 leaves a 0.6 gap between bars.
                    barData.barWidth = 0.4f
                    profileBinding.stepChart.data = barData
                }
                // Needed in both branches so the chart redraws with the new entries.
                profileBinding.stepChart.invalidate()
                profileBinding.stepChart.visibility = View.VISIBLE
            } else {
                profileBinding.stepChart.visibility = View.GONE
            }
            profileBinding.tvWeekTotalDistance.text = response.week_total_distance.toString()
            profileBinding.tvWeekAvgDistance.text = response.week_avg_distance.toString()
            // Same steps as the step chart, but reading distance values.
            if (response.weekly_distance_timeline.isNotEmpty()){
                profileBinding.distanceChart.xAxis.valueFormatter = DistanceAxisFormatter(fragment)
                val entries: MutableList<BarEntry> = ArrayList()
                for (index in 0..response.weekly_distance_timeline.size - 1) {
                    val timeline = response.weekly_distance_timeline[index]
                    entries.add(BarEntry(index.toFloat(),timeline.distance))
                }
                val chartData = profileBinding.distanceChart.data
                val entryDataSet: BarDataSet
                if (chartData != null && chartData.dataSetCount > 0) {
                    entryDataSet = chartData.getDataSetByIndex(0) as BarDataSet
                    entryDataSet.values = entries
                    chartData.notifyDataChanged()
                    profileBinding.distanceChart.notifyDataSetChanged()
                } else {
                    entryDataSet = BarDataSet(entries, "data_set_1")
                    entryDataSet.setDrawValues(false)
                    entryDataSet.color = ContextCompat.getColor(fragment.requireContext(),R.color.colorSecondary)
                    val barData = BarData(
                        entryDataSet
                    )
                    barData.setDrawValues(false)
                    barData.barWidth = 0.4f
                    profileBinding.distanceChart.data = barData
                }
                profileBinding.distanceChart.invalidate()
                profileBinding.distanceChart.visibility = View.VISIBLE
            } else {
                profileBinding.distanceChart.visibility = View.GONE
            }
            fragment.updateTotals()

            profileBinding.tvGroupsCount.text = response.groups.size.toString()
            fragment.groupAdapter.groups = response.groups
            // The list is replaced in full, so every row is rebound.
            fragment.groupAdapter.notifyDataSetChanged()

            if (response.expertises.isNotEmpty() ) {
                fragment.expertiseAdapter.expertises = response.expertises.toList()
                fragment.expertiseAdapter.notifyDataSetChanged()
                profileBinding.expertiseLayout.visibility = View.VISIBLE
            } else {
                profileBinding.expertiseLayout.visibility = View.GONE
            }
            profileBinding.tvVersion.text = "نسخه 1.8.14"
            profileBinding.contentLayout.visibility = View.VISIBLE
            // Dismissed only after the content is visible, so no empty layout shows in between.
            fragment.progressDialog.value.dismiss()
        }
    }
}
