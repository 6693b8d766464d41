/*
 * Handles the map-loaded event for a workout map by drawing the workout's route as a polyline with
 * start and end markers and then fitting the camera to the route's bounds. The listener is a
 * CapturedPair that holds the WorkoutDialogFragment and the MapController, so this stub works only
 * as a MapLoadedAdapter built around such a pair. The bounds loop keeps a longitude arc that may
 * cross the antimeridian and grows it one point at a time.
 */
package app.map.ipc;

import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.valtedor.app.R;
import com.valtedor.app.model.Point;
import com.valtedor.app.model.Workout;

import java.util.ArrayList;

import binderbase.BaseStub;
import checks.NullChecks;
import collections.ListEnds;
import collections.Sizes;
import colors.ColorLookup;
import mapapi.CameraUpdates;
import mapapi.MapController;
import mapapi.MapLoadedAdapter;
import mapmodel.IconFactory;
import mapmodel.MarkerSpec;
import mapmodel.PolylineSpec;
import results.ResultUtils;
import support.AngleMath;
import support.CapturedPair;
import support.MarkerHelper;
import app.workout.WorkoutDialogFragment;

public abstract class MapLoadedCallbackStub extends BaseStub implements MapLoadedCallback
{
	public MapLoadedCallbackStub()
	{
		super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
	{
		if(code == 1)
		{
			CapturedPair captured = (CapturedPair)((MapLoadedAdapter)this).listener;
			WorkoutDialogFragment fragment = (WorkoutDialogFragment)captured.first;
			MapController map = (MapController)captured.second;
			int classId = WorkoutDialogFragment.CLASS_ID;
			NullChecks.checkParameterNotNull(fragment, "this$0");
			NullChecks.checkParameterNotNull(map, "$googleMap");
			Workout workout = fragment.workout;
			// A missing workout is reported through NullChecks.throwUninitialized, and the throw
			// null ends the branch even if that call returns.
			if(workout == null)
			{
				NullChecks.throwUninitialized("workout");
				throw null;
			}
			Iterable route = workout.getRoute();
			ArrayList<LatLng> points = new ArrayList<>(Sizes.sizeOrDefault(route, 10));
			for(Point point : (Iterable<Point>)route)
			{
				points.add(new LatLng(point.getLat(), point.getLon()));
			}
			PolylineSpec polyline = new PolylineSpec();
			polyline.color = ColorLookup.getColor(fragment.requireContext(), R.color.colorSecondary);
			polyline.width = 5.0F;
			polyline.addPoints(points);
			// Clearing before drawing means a repeated load replaces the route instead of stacking
			// a second copy on the map.
			map.clear();
			map.addPolyline(polyline);
			MarkerSpec startMarker = new MarkerSpec();
			// ListEnds.first and ListEnds.last take the two ends of the route, so a one-point
			// route puts both markers at the same place.
			startMarker.position(ListEnds.first(points));
			startMarker.icon = IconFactory.fromResource(R.mipmap.ic_start_point);
			// The start marker is handed to MarkerHelper.addAndCreateNext together with the map,
			// and the spec it returns is reused for the end marker.
			MarkerSpec endMarker = MarkerHelper.addAndCreateNext(map, startMarker);
			endMarker.position(ListEnds.last(points));
			endMarker.icon = IconFactory.fromResource(R.mipmap.ic_end_point);
			map.addMarker(endMarker);
			// Bounds of the route; longitudes may wrap around the antimeridian
			double south = Double.POSITIVE_INFINITY;
			// The infinite starting latitudes make the first point set both south and north, while
			// the NaN west and east mark that no longitude has been seen yet.
			double north = Double.NEGATIVE_INFINITY;
			double east = Double.NaN;
			double west = Double.NaN;
			for(LatLng latLng : points)
			{
				Preconditions.checkNotNull(latLng, "point must not be null");
				south = Math.min(south, latLng.latitude);
				north = Math.max(north, latLng.latitude);
				double longitude = latLng.longitude;
				// The first point sets west here and then falls through to the assignment below,
				// which sets east as well, so a first longitude of 10 gives the arc [10, 10].
				if(Double.isNaN(west))
				{
					west = longitude;
					longitude = west;
				}
				else
				{
					// Points already inside the arc are skipped. When west <= east the arc is the
					// plain range; otherwise it crosses the antimeridian and covers any longitude
					// >= west or <= east, so with west 170 and east -170, longitude 175 is inside
					// and 0 is not.
					if(west <= east ? west <= longitude && longitude <= east : west <= longitude || longitude <= east)
					{
						continue;
					}
					// A point outside the arc moves one edge: if the first wrappedDelta is
					// smaller, the point becomes the new west edge, otherwise it becomes the new
					// east edge.
					if(AngleMath.wrappedDelta(west, longitude, 360.0, 360.0) < AngleMath.wrappedDelta(longitude, east, 360.0, 360.0))
					{
						west = longitude;
						continue;
					}
				}
				east = longitude;
			}
			// If no point was seen, west is still NaN and checkState rejects it.
			Preconditions.checkState(!Double.isNaN(west), "no included points");
			map.applyCameraUpdate(CameraUpdates.forBounds(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), ResultUtils.toPixels(48)));
			out.writeNoException();
			return true;
		}
		return false;
	}
}
