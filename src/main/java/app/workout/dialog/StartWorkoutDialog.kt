/*
 * Shows a dialog that takes a step goal and an optional title and starts a workout on the server.
 * Pressing start sends a POST to user/activities with the user token on an IO coroutine and parses
 * the reply into ApiResponse<Workout>. Back on the main thread it resets the stored activity
 * counters, saves the new workout id, broadcasts a GPS-on intent, then dismisses and marks the
 * handler's activity as active. A 401 failure wipes the credential preferences and restarts at the
 * splash screen. Any other failure opens an apiDialog whose retry repeats the same request.
 */
package app.workout.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.ApiClient
import api.ApiException
import api.AuthMode
import api.WorkoutType
import api.TextRequest
import api.UserApi
import app.common.CredentialStore2
import app.common.ParserConfig
import app.common.ToastFactory
import com.valtedor.app.util.apiDialog
import workout.WorkoutResultHandler
import com.valtedor.app.R
import com.valtedor.app.databinding.DialogStartWorkoutBinding
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.Workout
import com.valtedor.app.modules.splash.SplashActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.json.JSONObject

/**
 * The dialog is built on the given Activity, which is also the one that receives setResult when a
 * workout starts.
 */
class StartWorkoutDialog(private val activity: Activity, private val listener: WorkoutStartListener) : Dialog(activity, R.style.LightDialogTheme), View.OnClickListener {

    interface WorkoutStartListener

    /**
     * These are lazy, so the UserApi, the credential store and the broadcast manager are only
     * created once the dialog's context is used.
     */
    private val apiClient =
        lazy { UserApi(context) }

    private val preferences =
        lazy { CredentialStore2(context, null) }

    private val broadcastManager =
        lazy { LocalBroadcastManager.getInstance(context) }


    private lateinit var binding : DialogStartWorkoutBinding


    init {
        // Inflating in init means binding is set before onCreate and onClick read btnStart and the
        // edit texts.
        binding = DialogStartWorkoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }


    private fun getPreferences(): CredentialStore2 {
        return preferences.value
    }


    /**
     * A null title leaves the key out of the body, so title null and goal 5000 send {"goal":5000}.
     */
    private fun startWorkoutApi(title: String?, goal: Int) {

        binding.cnsProgress.visibility = View.VISIBLE

        // The handler can run on a background thread, so it switches to Main before it touches the
        // progress view or starts activities.
        val exceptionHandler =
                CoroutineExceptionHandler { _ , throwable ->

                    GlobalScope.launch(Dispatchers.Main) {

                        binding.cnsProgress.visibility = View.GONE

                        if (throwable is ApiException && throwable.code == 401) {

                            // Session expired: drop the stored credentials and start over from the splash screen
                            val target_context = context
                            val target_preferences =
                                target_context.getSharedPreferences(
                                    "credential_data",
                                    Context.MODE_PRIVATE
                                )
                            // commit() writes synchronously, so the cleared credentials are on
                            // disk before the splash screen starts.
                            target_preferences.edit().clear().commit()

                            // NEW_TASK with CLEAR_TASK drops the current back stack, so Back
                            // cannot return to the screen that hosted this dialog.
                            target_context.startActivity(
                                Intent(
                                    target_context,
                                    SplashActivity::class.java
                                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )

                            ToastFactory.makeToast(target_context, "لطفا مجددا وارد حساب کاربری خود شوید.").show()

                        } else {

                            // Retry calls startWorkoutApi again with the same title and goal,
                            // which shows the progress view again.
                            apiDialog(activity, throwable) {

                                onRetry { startWorkoutApi(title, goal) }
                                onCancel { }

                            }.show()

                        }

                    }

                }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {

            val apiClient = apiClient.value

            val params = JSONObject().also {
                if (title != null) it.put("title", title)
                it.put("goal", goal)
            }

            val request =
                    apiClient.TextRequest(apiClient.baseUrl + "user/activities", apiClient.methodPost, body = params.toString())

            request.authMode = AuthMode.USER_TOKEN

            val result = request.execute()
            // WorkoutType supplies the generic type token, so Gson can build ApiResponse<Workout>
            // rather than a raw map.
            val response = ParserConfig.gson.fromJson<ApiResponse<Workout>>(result, WorkoutType().type)

            // If data is null, the !! throws inside the launched block, and the handler sends that
            // to the non-401 branch and the retry dialog.
            response.data!!.let {

                withContext(Dispatchers.Main) {

                    // Event and challenge ids are zeroed, and steps, distance, active time and
                    // calories are reset, so the new workout's counters start from nothing.
                    getPreferences().putInt("current_event_id", 0)
                    getPreferences().putInt("current_challenge_id", 0)
                    getPreferences().putInt("current_workout_id", it.id)
                    getPreferences().putInt("activity_total_steps", 0)
                    getPreferences().putFloat("activity_distance", 0.0f)
                    getPreferences().putString("activity_active_time", null)
                    getPreferences().putFloat("activity_calories", 0.0f)

                    // The intent goes only through LocalBroadcastManager, so only receivers
                    // registered in this process see GPS_STATUS true.
                    broadcastManager.value.sendBroadcast(Intent("action_gps").putExtra("GPS_STATUS", true))

                    ToastFactory.makeToast(context, "فعالیت شروع شد.").show()

                    // Listener must be the workout screen's WorkoutResultHandler, or the cast below throws
                    // after the preferences have already been written.
                    activity.setResult(Activity.RESULT_OK)
                    (listener as WorkoutResultHandler).let { r ->

                        r.activity.let {

                            // The dialog is dismissed before workoutActive is set and the UI is
                            // refreshed.
                            dismiss()

                            it.workoutActive = true
                            it.refreshUi()

                        }

                    }

                }

            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.btnStart.setOnClickListener(this)

    }


    override fun onClick(view: View) {

        when (view) {

            binding.btnStart -> {

                // The goal is required and the title is optional, and an empty title field becomes
                // null.
                if (binding.edtGoal.length() > 0) {

                    val title = if (binding.edtTitle.length() > 0) binding.edtTitle.text.toString() else null
                    val goal = binding.edtGoal.text.toString().toInt()

                    startWorkoutApi(title, goal)

                } else {
                    ToastFactory.makeToast(context, "تعداد قدم فعالیت را وارد کنید.").show()
                }

            }

            else -> {
            }

        }

    }


    companion object {

        const val DEFAULT_CODE = 0

    }

}
