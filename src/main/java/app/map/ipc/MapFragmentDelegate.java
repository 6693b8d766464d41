/*
 * Declares the fragment lifecycle calls that are forwarded to the remote map fragment, plus view
 * creation and asynchronous map retrieval; MapFragmentProxy carries them over Binder, and
 * getMapAsync reports the map later through a MapReadyCallback.
 */
package app.map.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import wrapping.WrappedObject;

public interface MapFragmentDelegate extends IInterface
{
    void onInflate(@RecentlyNonNull WrappedObject inflater, @Nullable GoogleMapOptions options, @RecentlyNonNull Bundle bundle);

    void onCreate(@RecentlyNonNull Bundle bundle);

    @RecentlyNonNull
    WrappedObject onCreateView(@RecentlyNonNull WrappedObject layoutInflater, @RecentlyNonNull WrappedObject viewGroup, @RecentlyNonNull Bundle bundle) throws RemoteException;

    void onResume();

    void getMapAsync(MapReadyCallback callback);

    void onDestroyView();

    /**
     * Saved state is written back into the given bundle rather than returned.
     */
    void onSaveInstanceState(@RecentlyNonNull Bundle bundle) throws RemoteException;

    void onDestroy();

    void onPause();

    void onLowMemory();

    void onStop();

    void onStart();
}
