/*
 * Declares the entry calls on the map service: initializing it with a wrapped context and a
 * version, and obtaining the camera-update factory, a map fragment delegate and a projection
 * delegate.
 */
package app.map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import delegates.ProjectionDelegate;
import wrapping.WrappedObject;

public interface MapInitializerDelegate extends IInterface
{
    void initialize(WrappedObject context, int version);

    CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;

    MapFragmentDelegate createMapFragmentDelegate(WrappedObject context) throws RemoteException;

    ProjectionDelegate getProjectionDelegate() throws RemoteException;
}
