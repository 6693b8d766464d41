package app.direction.map;

import a6.i_2;

import android.content.IntentSender;

import androidx.activity.result.f_2;
import androidx.constraintlayout.widget.Group;

import app.databinding.BottomBarBinding;

/**
 * Handles the location settings check and the result of its resolution.
 */
public final class ResolutionResultHandler implements a6.d_2<q5.e_2>, androidx.activity.result.b_2 {

    public final MapDirectionFragment owner;

    /**
     * The id argument is not stored. Every instance behaves the same whatever id is passed.
     */
    public ResolutionResultHandler(MapDirectionFragment mapDirectionFragment, int id) {
        this.owner = mapDirectionFragment;
    }

    /**
     * Starts location updates when the resolution succeeded; otherwise shows the default location.
     */
    @Override
    public void c(Object obj) {
        MapDirectionFragment mapDirectionFragment = this.owner;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        int defaultValue = MapDirectionFragment.defaultValue;
        w.d_2.h(mapDirectionFragment, "this$0");
        // -1 is Activity.RESULT_OK. Any other result, such as the user cancelling the settings
        // dialog, falls through to the default location.
        if (activityResult.n == -1) {
            mapDirectionFragment.startLocationUpdates();
            return;
        }
        // With no user location, the camera goes to defaultLatLng. The loading group is hidden (8
        // = GONE) and the content is shown (0 = VISIBLE), so the screen does not stay in loading.
        mapDirectionFragment.moveCamera(mapDirectionFragment.defaultLatLng, false);
        BottomBarBinding bottomBarBinding = mapDirectionFragment.binding;
        w.d_2.d(bottomBarBinding);
        ((Group) bottomBarBinding.loadingGroup).setVisibility(8);
        BottomBarBinding bottomBarBinding2 = mapDirectionFragment.binding;
        w.d_2.d(bottomBarBinding2);
        ((Group) bottomBarBinding2.contentGroup).setVisibility(0);
    }

    @Override
    public void d(i_2<q5.e_2> task) {
        MapDirectionFragment mapDirectionFragment = this.owner;
        int defaultValue = MapDirectionFragment.defaultValue;
        w.d_2.h(mapDirectionFragment, "this$0");
        w.d_2.h(task, "task");
        try {
            // Returns normally when the location settings are satisfied. The camera and content
            // are then left as they are, with no fallback here.
            task.j(r4.a_2.class);
        } catch (r4.a_2 exception) {
            // Status code 6: the settings can be resolved by showing the system dialog.
            if (exception.n.o == 6) {
                try {
                    // Keeps the catch of the checked SendIntentException below legal.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    androidx.activity.result.c_2<f_2> launcher = mapDirectionFragment.permissionLauncher;
                    // The cast fails with ClassCastException when the status carries no resolvable
                    // type. That case is only printed.
                    IntentSender intentSender = ((r4.e_2) exception).n.q.getIntentSender();
                    launcher.a(new f_2(intentSender, null, 0, 0), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
