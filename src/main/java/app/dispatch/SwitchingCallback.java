package app.dispatch;

import a6.i_2;

import android.content.IntentSender;
import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.f_2;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.FollowFragment;
import app.goal.DailyGoalDialog;
import app.workouts.WorkoutsDirectionFragment;

import selfdeclaration.SelfDeclarationResultDialog;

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

import d4.n_2;

import e4.p_2;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.OnDeviceIdsRead;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import challenges.ChallengesFragment;

import datepicker.DatePickerBottomSheet;

import events.EventsDirectionFragment;

import o7.c0_2;
import o7.p0_2;

import app.common.EndlessScrollListener;

import app.sydevan.SydeVanFragment;

import r4.e_2;

import app.dispatch.d_2;

import y3.m_2;
import y3.s_2;

/**
 * One instance serves many callback interfaces, and kind decides which target a call goes to. Each
 * constructor pairs a fixed kind with its target's type, and the methods cast target without
 * checking it. A method called on an instance built for a kind it does not expect fails with
 * ClassCastException.
 */
public final class SwitchingCallback implements f4.b_2.a_2, p_2.b_2, g8.a_2.a_3, a6.a_2, a6.d_2, OnDeviceIdsRead, EndlessScrollListener.OnLoadMoreListener, NumberPicker.d_2, r5.c_2.c_3, androidx.activity.result.b_2, SelfDeclarationResultDialog.Listener, DailyGoalDialog.GoalListener {
    public final int kind;
    public final Object target;

    public SwitchingCallback(d_2 backend) {
        this.kind = 0;
        this.target = backend;
    }

    public SwitchingCallback(n_2 initializer) {
        this.kind = 2;
        this.target = initializer;
    }

    public SwitchingCallback(e4.c_2 source) {
        this.kind = 1;
        this.target = source;
    }

    public SwitchingCallback(Map map) {
        this.kind = 5;
        this.target = map;
    }

    public SwitchingCallback(l7.c_2 proxy) {
        this.kind = 6;
        this.target = proxy;
    }

    public SwitchingCallback(p0_2 coordinator) {
        this.kind = 7;
        this.target = coordinator;
    }

    public SwitchingCallback(CountDownLatch countDownLatch) {
        this.kind = 8;
        this.target = countDownLatch;
    }

    public SwitchingCallback(App app) {
        this.kind = 9;
        this.target = app;
    }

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

    public SwitchingCallback(StoreActivity storeActivity) {
        this.kind = 27;
        this.target = storeActivity;
    }

    public SwitchingCallback(StepGoalFragment stepGoalFragment) {
        this.kind = 28;
        this.target = stepGoalFragment;
    }

    public SwitchingCallback(UserProfileActivity userProfileActivity) {
        this.kind = 29;
        this.target = userProfileActivity;
    }

    @Override // io.adtrace.sdk.OnDeviceIdsRead
    public void onGoogleAdIdRead(String adId) {
        // Valid only on instances built from a VerificationFragment. No kind check is made.
        VerificationFragment verificationFragment = (VerificationFragment) this.target;
        verificationFragment.googleAdsId = adId;
    }

    @Override
    public final void c(Object obj) {
        // Kind 22 reloads the weight trend. Every other kind is treated as the profile screen, so
        // only kinds 22 and 29 may use this.
        switch (this.kind) {
            case 22:
                SydeVanFragment sydeVanFragment = (SydeVanFragment) this.target;
                androidx.activity.result.a_2 weightResult = (androidx.activity.result.a_2) obj;
                // -1 is Activity.RESULT_OK. Cancelled or other results trigger no reload.
                if (weightResult.n == -1) {
                    sydeVanFragment.loadSydeVan();
                    return;
                }
                return;
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                androidx.activity.result.a_2 profileResult = (androidx.activity.result.a_2) obj;
                if (profileResult.n == -1) {
                    userProfileActivity.loadProfile();
                    return;
                }
                return;
        }
    }

    @Override
    public final void g(LatLng latLng) {
        // Kind 16 opens the event map. All others open place directions. The location argument is
        // not used.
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
    public final Object i(i_2 task) {
        // Kind 7 handles the report send result. Every other kind assumes the target is a
        // CountDownLatch.
        int currentKind = this.kind;
        if (currentKind == 7) {
            p0_2 coordinator = (p0_2) this.target;
            boolean successful = task.m();
            boolean enqueued = false;
            if (successful) {
                c0_2 report = (c0_2) task.i();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics report successfully enqueued to DataTransport: " + report.b(), null);
                }
                t7.e_2 fileStore = coordinator.b;
                String sessionId = report.b();
                t7.b_2 sessionFilter = new t7.b_2(sessionId);
                // Once the report is enqueued, every file for that session is deleted from all
                // three stores so it is not sent again. On failure the files stay on disk.
                Iterator it = ((ArrayList) t7.e_2.a(t7.e_2.e(fileStore.c_4, sessionFilter), t7.e_2.e(fileStore.e, sessionFilter), t7.e_2.e(fileStore.d, sessionFilter))).iterator();
                while (it.hasNext()) {
                    ((File) it.next()).delete();
                }
                enqueued = true;
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
            }
            // True only when the report was enqueued. A failed task yields false, not an
            // exception.
            return Boolean.valueOf(enqueued);
        }
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // Counts down whether the task succeeded or failed, so a waiter is released either way.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void b(g8.b_2 provider) {
        l7.c_2 proxy = (l7.c_2) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the native component once it becomes available.
        proxy.b.set((l7.a_2) provider.get());
    }

    @Override
    public Object a(Object obj) {
        try {
            // Kind 0 POSTs one request. Every other kind reads a cursor into the target map.
            switch (this.kind) {
                case 0:
                    d_2 backend = (d_2) this.target;
                    d_2.a_2 request = (d_2.a_2) obj;
                    URL url = request.a;
                    c.d_2.b("CctTransportBackend", "Making request to: %s", url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Connect timeout is fixed at 30000 ms. Read timeout comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is handed back with its
                    // Location so the caller decides whether to retry at the new address.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is always gzipped below, so this header must stay in step with
                    // that.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only opening and writing the request body map failures to 500/400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        ((c8.d_2) backend.a).a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException connectError) {
                        c.d_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new d_2.b_2(500, null, 0L);
                    } catch (a8.c_2 | IOException encodeError) {
                        c.d_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new d_2.b_2(400, null, 0L);
                    }
                    // Reading the status can throw an IOException. It is not mapped to a code and
                    // leaves through the outer catch.
                    int responseCode = connection.getResponseCode();
                    c.d_2.k("CctTransportBackend", "Status Code: " + responseCode);
                    c.d_2.k("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    c.d_2.k("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // A missing or malformed Location header makes the URL constructor throw, and
                    // that propagates through the outer catch.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new d_2.b_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status is returned with no redirect URL and a zero third
                    // field.
                    if (responseCode != 200) {
                        return new d_2.b_2(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The third field comes from the parsed response body. It is only set on a
                        // 200.
                        return new d_2.b_2(responseCode, null, ((m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a);
                    }
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Groups rows by the id in column 0, creating a set on first sight of an id.
                    // Columns 1 and 2 become the entry. The map is filled in place. An empty
                    // cursor leaves it unchanged, and null is returned either way.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set entries = (Set) map.get(Long.valueOf(id));
                        if (entries == null) {
                            entries = new HashSet();
                            map.put(Long.valueOf(id), entries);
                        }
                        entries.add(new p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // Every failure in both branches, checked IOExceptions included, passes through here
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override // f4.b_2.a_2
    public Object e() {
        // Kind 1 delegates to the source. Otherwise every item from initializer.b.v() is passed on
        // with the value 1, and null is returned.
        switch (this.kind) {
            case 1:
                return ((e4.c_2) this.target).f();
            default:
                n_2 initializer = (n_2) this.target;
                Iterator it = initializer.b.v().iterator();
                while (it.hasNext()) {
                    initializer.c.b((z3.i_2) it.next(), 1);
                }
                return null;
        }
    }

    @Override
    public final void d(i_2 task) {
        // Kind 9 forwards the push token only when the task succeeded. Any other kind is treated
        // as the store screen.
        switch (this.kind) {
            case 9:
                App app = (App) this.target;
                if (task.m()) {
                    String token = (String) task.i();
                    AdTrace.setPushToken(token, app.getApplicationContext());
                }
                return;
            default:
                StoreActivity storeActivity = (StoreActivity) this.target;
                try {
                    // Only a thrown r4.a_2 gets handled. A normal return does nothing.
                    task.j(r4.a_2.class);
                } catch (r4.a_2 apiException) {
                    // Only status 6 launches the resolution intent. Other failures return
                    // silently.
                    if (apiException.n.o == 6) {
                        try {
                            // Lets the checked exception below be caught.
                            if (false) {
                                throw (IntentSender.SendIntentException) null;
                            }
                            storeActivity.permissionLauncher.a(new f_2(((e_2) apiException).n.q.getIntentSender(), null, 0, 0), null);
                            return;
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            sendIntentException.printStackTrace();
                            return;
                        } catch (ClassCastException classCastException) {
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
        // Each kind loads its next page itself. The page, count and view arguments are unused, and
        // any kind not listed is treated as notifications.
        switch (this.kind) {
            case 11:
                AllCoachesActivity allCoachesActivity = (AllCoachesActivity) this.target;
                allCoachesActivity.loadCoaches();
                return;
            case 12:
                AllEventsActivity allEventsActivity = (AllEventsActivity) this.target;
                allEventsActivity.callEventsApi();
                return;
            case 13:
                AllPlacesActivity allPlacesActivity = (AllPlacesActivity) this.target;
                allPlacesActivity.loadPlaces();
                return;
            case 14:
                ChallengeMembersActivity challengeMembersActivity = (ChallengeMembersActivity) this.target;
                challengeMembersActivity.loadMembers();
                return;
            case 17:
                FollowRequestsActivity followRequestsActivity = (FollowRequestsActivity) this.target;
                followRequestsActivity.loadFollowRequests();
                return;
            case 18:
                FollowFragment followFragment = (FollowFragment) this.target;
                // The list shown decides whether followings or followers are fetched.
                if (followFragment.isFollowing2()) {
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
            default:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                notificationsActivity.fetchNotifications();
                return;
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This never returns normally. T is inferred as an unchecked type at the call site, so
        // checked exceptions escape methods that do not declare them, keeping their original type.
        // The RuntimeException return type only lets callers write "throw rethrow(...)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
