/*
 * Adapts many screens and the application object to one callback class. Each constructor records a
 * kind number together with its target, and every callback method switches on that kind to cast
 * the target and call one of its methods. It covers pagination for list screens, map taps,
 * activity results, task completion for a push token or a resolvable API error, and an ad-ID
 * callback. Kind and target are set together and never change, so a callback only works on an
 * instance built for a target that method handles; otherwise the cast in the default branch throws
 * ClassCastException.
 */
package app.dispatch;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.FollowFragment;
import app.goal.DailyGoalDialog;
import app.workouts.WorkoutsDirectionFragment;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.App;
import com.valtedor.app.modules.account.VerificationFragment;
import com.valtedor.app.modules.allCoaches.AllCoachesActivity;
import com.valtedor.app.modules.allEvents.AllEventsActivity;
import com.valtedor.app.modules.allPlaces.AllPlacesActivity;
import com.valtedor.app.modules.challenge.ChallengeMembersActivity;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.followRequests.FollowRequestsActivity;
import com.valtedor.app.modules.myEvents.MyEventsActivity;
import com.valtedor.app.modules.notifications.NotificationsActivity;
import com.valtedor.app.modules.place.PlaceActivity;
import com.valtedor.app.modules.selfDeclaration.SelfDeclarationActivity;
import com.valtedor.app.modules.store.StoreActivity;
import com.valtedor.app.modules.userExtraInfo.StepGoalFragment;
import com.valtedor.app.modules.userProfile.UserProfileActivity;
import com.shawnlin.numberpicker.NumberPicker;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.OnDeviceIdsRead;

import challenges.ChallengesFragment;

import datepicker.DatePickerBottomSheet;

import events.EventsDirectionFragment;

import app.common.EndlessScrollListener;

import app.sydevan.SydeVanFragment;

public final class SwitchingCallback implements OnCompleteListener, OnDeviceIdsRead, EndlessScrollListener.OnLoadMoreListener, GoogleMap.OnMapClickListener, ActivityResultCallback {
    /**
     * Identifies which constructor built this instance, from 9 for the application to 29 for the
     * user profile screen; it is the only input the switches use to pick a branch.
     */
    public final int kind;
    /**
     * The object the constructor received, held as Object and cast back according to kind in each
     * callback.
     */
    public final Object target;

    /**
     * Used by the push-token branch of onComplete, where the application context reaches AdTrace.
     */
    public SwitchingCallback(App app) {
        this.kind = 9;
        this.target = app;
    }

    /**
     * Only onGoogleAdIdRead uses this target, and it is the one callback that does not switch on
     * kind.
     */
    public SwitchingCallback(VerificationFragment verificationFragment) {
        this.kind = 10;
        this.target = verificationFragment;
    }

    public SwitchingCallback(AllCoachesActivity allCoachesActivity) {
        this.kind = 11;
        this.target = allCoachesActivity;
    }

    public SwitchingCallback(AllEventsActivity allEventsActivity) {
        this.kind = 12;
        this.target = allEventsActivity;
    }

    public SwitchingCallback(AllPlacesActivity allPlacesActivity) {
        this.kind = 13;
        this.target = allPlacesActivity;
    }

    public SwitchingCallback(ChallengeMembersActivity challengeMembersActivity) {
        this.kind = 14;
        this.target = challengeMembersActivity;
    }

    public SwitchingCallback(DatePickerBottomSheet datePickerBottomSheet) {
        this.kind = 15;
        this.target = datePickerBottomSheet;
    }

    public SwitchingCallback(EventActivity eventActivity) {
        this.kind = 16;
        this.target = eventActivity;
    }

    public SwitchingCallback(FollowRequestsActivity followRequestsActivity) {
        this.kind = 17;
        this.target = followRequestsActivity;
    }

    public SwitchingCallback(FollowFragment followFragment) {
        this.kind = 18;
        this.target = followFragment;
    }

    public SwitchingCallback(ChallengesFragment challengesFragment) {
        this.kind = 19;
        this.target = challengesFragment;
    }

    public SwitchingCallback(EventsDirectionFragment eventsDirectionFragment) {
        this.kind = 20;
        this.target = eventsDirectionFragment;
    }

    public SwitchingCallback(WorkoutsDirectionFragment workoutsDirectionFragment) {
        this.kind = 21;
        this.target = workoutsDirectionFragment;
    }

    /**
     * Handled by kind 22 in onActivityResult.
     */
    public SwitchingCallback(SydeVanFragment sydeVanFragment) {
        this.kind = 22;
        this.target = sydeVanFragment;
    }

    public SwitchingCallback(MyEventsActivity myEventsActivity) {
        this.kind = 23;
        this.target = myEventsActivity;
    }

    public SwitchingCallback(NotificationsActivity notificationsActivity) {
        this.kind = 24;
        this.target = notificationsActivity;
    }

    public SwitchingCallback(PlaceActivity placeActivity) {
        this.kind = 25;
        this.target = placeActivity;
    }

    public SwitchingCallback(SelfDeclarationActivity selfDeclarationActivity) {
        this.kind = 26;
        this.target = selfDeclarationActivity;
    }

    /**
     * Handled by onComplete's default branch, which resolves an ApiException through this
     * activity.
     */
    public SwitchingCallback(StoreActivity storeActivity) {
        this.kind = 27;
        this.target = storeActivity;
    }

    public SwitchingCallback(StepGoalFragment stepGoalFragment) {
        this.kind = 28;
        this.target = stepGoalFragment;
    }

    /**
     * Handled by onActivityResult's default branch.
     */
    public SwitchingCallback(UserProfileActivity userProfileActivity) {
        this.kind = 29;
        this.target = userProfileActivity;
    }

    @Override // io.adtrace.sdk.OnDeviceIdsRead
    public void onGoogleAdIdRead(String adId) {
        // Casts without checking kind, so this listener must be built with the
        // VerificationFragment constructor; the ad ID is simply stored on the fragment.
        VerificationFragment verificationFragment = (VerificationFragment) this.target;
        verificationFragment.googleAdId = adId;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 22 reloads SydeVanFragment, and every other kind is treated as the profile screen;
        // in both cases only RESULT_OK triggers a reload.
        switch (this.kind) {
            case 22:
                SydeVanFragment sydeVanFragment = (SydeVanFragment) this.target;
                ActivityResult weightResult = (ActivityResult) obj;
                // Cancelled or other results trigger no reload.
                if (weightResult.getResultCode() == Activity.RESULT_OK) {
                    sydeVanFragment.loadSydeVan();
                    return;
                }
                return;
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                ActivityResult profileResult = (ActivityResult) obj;
                if (profileResult.getResultCode() == Activity.RESULT_OK) {
                    userProfileActivity.loadProfile();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The tapped position is ignored. Kind 16 opens the event's map, and any other kind opens
        // the place's directions, so a PlaceActivity listener relies on the default branch.
        switch (this.kind) {
            case 16:
                EventActivity eventActivity = (EventActivity) this.target;
                eventActivity.openMap();
                return;
            default:
                PlaceActivity placeActivity = (PlaceActivity) this.target;
                placeActivity.openDirections();
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 9 forwards a fetched push token to AdTrace; every other kind is handled as
        // StoreActivity checking the task for a resolvable API error.
        switch (this.kind) {
            case 9:
                App app = (App) this.target;
                // A failed task is ignored, so no token is sent. The result is cast to String, so
                // the task must produce a String.
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    AdTrace.setPushToken(token, app.getApplicationContext());
                }
                return;
            default:
                StoreActivity storeActivity = (StoreActivity) this.target;
                try {
                    // Only a thrown ApiException gets handled. A normal return does nothing.
                    ((Task<?>) task).getResult(ApiException.class);
                } catch (ApiException apiException) {
                    // Status code 6 is the only one acted on. The exception is then cast to
                    // ResolvableApiException, and its resolution intent is launched through
                    // StoreActivity's permission launcher. Any other code ends silently.
                    if (apiException.getStatusCode() == 6) {
                        try {
                            // Lets the checked exception below be caught.
                            if (false) {
                                throw (IntentSender.SendIntentException) null;
                            }
                            storeActivity.getPermissionLauncher().launch(new IntentSenderRequest.Builder(((ResolvableApiException) apiException).getResolution().getIntentSender()).build(), null);
                            return;
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            // A failed launch is only logged, and nothing else happens with the
                            // task.
                            sendIntentException.printStackTrace();
                            return;
                        } catch (ClassCastException classCastException) {
                            // Reached when a status-6 exception is not a ResolvableApiException;
                            // it is logged so the callback returns normally.
                            classCastException.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        // Each list screen fetches its next page through its own no-argument method. page,
        // totalItemsCount and recyclerView are not passed on, so the paging position comes from
        // the target rather than from these arguments.
        switch (this.kind) {
            case 11:
                AllCoachesActivity allCoachesActivity = (AllCoachesActivity) this.target;
                allCoachesActivity.getCoachesApi();
                return;
            case 12:
                AllEventsActivity allEventsActivity = (AllEventsActivity) this.target;
                allEventsActivity.callEventsApi();
                return;
            case 13:
                AllPlacesActivity allPlacesActivity = (AllPlacesActivity) this.target;
                allPlacesActivity.getPlacesApi();
                return;
            case 14:
                ChallengeMembersActivity challengeMembersActivity = (ChallengeMembersActivity) this.target;
                challengeMembersActivity.loadMembers();
                return;
            case 17:
                FollowRequestsActivity followRequestsActivity = (FollowRequestsActivity) this.target;
                followRequestsActivity.callFollowRequestsApi();
                return;
            case 18:
                FollowFragment followFragment = (FollowFragment) this.target;
                // The same fragment serves both lists, so isFollowing() decides whether the
                // followings or the followers request is made.
                if (followFragment.isFollowing()) {
                    followFragment.getFollowingsApi();
                    return;
                } else {
                    followFragment.getFollowersApi();
                    return;
                }
            case 19:
                ChallengesFragment challengesFragment = (ChallengesFragment) this.target;
                challengesFragment.loadChallenges();
                return;
            case 20:
                EventsDirectionFragment eventsDirectionFragment = (EventsDirectionFragment) this.target;
                eventsDirectionFragment.getEventsApi();
                return;
            case 21:
                WorkoutsDirectionFragment workoutsDirectionFragment = (WorkoutsDirectionFragment) this.target;
                workoutsDirectionFragment.loadWorkouts();
                return;
            case 23:
                MyEventsActivity myEventsActivity = (MyEventsActivity) this.target;
                myEventsActivity.callEventsApi();
                return;
            // Kind 24 lands here, and so does any kind without its own case, which is cast to
            // NotificationsActivity.
            default:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                notificationsActivity.callNotificationsApi();
                return;
        }
    }
}
