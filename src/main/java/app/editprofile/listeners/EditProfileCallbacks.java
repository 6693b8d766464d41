/*
 * Receives the selections made on the edit-profile screen and writes them into the activity's
 * fields and bound views. Activity results are routed by the requestType given at construction, so
 * one instance handles results for one stage only. An image moves from the gallery or the camera,
 * to a square crop started through cropLauncher, to compression that reports to
 * AvatarCompressCallback, which stores the path and uploads it.
 */
package app.editprofile.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import citypicker.CityPickerDialog;
import datepicker.DatePickerBottomSheet;
import genderpicker.GenderPickerDialog;
import top.zibin.luban.Luban;
import app.modules.zonepicker.ZonePickerSheet;
import app.profile.levelpicker.ActivityLevelPickerDialog;

import com.valtedor.app.model.City;
import com.valtedor.app.model.Zone;
import com.valtedor.app.modules.editProfile.EditProfileActivity;

import app.common.CropOptions;

import java.io.File;

/**
 * Shared callback of {@code EditProfileActivity}: picker selections and, chosen by
 * {@code requestType}, the gallery (0), camera (1) or crop (any other) activity result.
 */
public final class EditProfileCallbacks implements ActivityResultCallback, CityPickerDialog.OnCitySelectedListener,
        ZonePickerSheet.ZoneSelectionListener, ExpertiseDialog.ExpertiseDialogListener, GenderPickerDialog.GenderPickerOwner,
        DatePickerBottomSheet.DateSelectionListener, ActivityLevelPickerDialog.LevelSelectionListener {

    public final int requestType;
    public final EditProfileActivity activity;

    public EditProfileCallbacks(EditProfileActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onZoneSelected(ZonePickerSheet dialog, Zone zone) {
        dialog.dismiss();
        activity.selectedZone = zone;
        activity.getBinding().zoneTextView.setText(zone.getTitle());
    }

    @Override
    public void onDateSelected(DatePickerBottomSheet dialog, int[] date) {
        dialog.dismiss();
        activity.birthDate = date;
        // The date is shown as its first three entries joined by slashes, in array order; for
        // example, {1370, 5, 12} becomes 1370/5/12. The array must hold at least three entries.
        activity.getBinding().birthDateTextView.setText(date[0] + "/" + date[1] + "/" + date[2]);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        switch (requestType) {
            case 0: {
                // Gallery pick: crop the chosen image.
                if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                    Intent galleryData = activityResult.getData();
                    Uri source = galleryData != null ? galleryData.getData() : null;
                    CropOptions cropOptions = new CropOptions(source);
                    // Both image sources use the same crop shape and a 1:1 aspect ratio, so the
                    // avatar reaches compression already square.
                    cropOptions.setCropShape(CropOptions.CODE_SECONDARY);
                    cropOptions.setAspectRatio(1, 1);
                    cropOptions.start(activity, activity.cropLauncher);
                }
                return;
            }
            case 1: {
                // Camera capture: crop the photo written to the last taken image path.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The result's data intent is not used here. The photo is read from
                    // lastTakenImagePath, which PermissionRequestHandler set before the camera was
                    // launched.
                    Uri source = Uri.fromFile(new File(activity.lastTakenImagePath));
                    CropOptions cropOptions = new CropOptions(source);
                    cropOptions.setCropShape(CropOptions.CODE_SECONDARY);
                    cropOptions.setAspectRatio(1, 1);
                    cropOptions.start(activity, activity.cropLauncher);
                }
                return;
            }
            default: {
                // Crop result: compress the cropped image into the cache directory.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent cropData = activityResult.getData();
                    if (cropData != null) {
                        Uri data = cropData.getData();
                        // Only the path part of the crop result's uri is passed on; filePath is
                        // null when the intent carries no uri.
                        String filePath = data != null ? data.getPath() : null;
                        Context applicationContext = activity.getApplicationContext();
                        Luban.Builder builder =
                                Luban.with(applicationContext);
                        builder.load(filePath);
                        // ignoreBy(128) sets Luban's size threshold, in kilobytes, below which the
                        // file is passed through without compression; any output is written into
                        // the cache directory.
                        builder.ignoreBy(128);
                        builder.setTargetDir(activity.getCacheDir().getAbsolutePath());
                        builder.setCompressListener(new AvatarCompressCallback(activity));
                        builder.launch();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onCitySelected(CityPickerDialog dialog, City city) {
        dialog.dismiss();
        activity.selectedCity = city;
        // A new city invalidates the earlier zone, so the stored zone and its text are cleared.
        // The zone row is shown only when this city has zones, since 0 and 8 are View.VISIBLE and
        // View.GONE.
        activity.selectedZone = null;
        activity.getBinding().cityTextView.setText(city.getTitle());
        activity.getBinding().zoneTextView.setText(null);
        activity.getBinding().zoneLayout.setVisibility(!city.getZones().isEmpty() ? 0 : 8);
    }

}
