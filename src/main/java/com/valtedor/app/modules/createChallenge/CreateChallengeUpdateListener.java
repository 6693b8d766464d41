/*
 * Dialog button action that keeps a full set of challenge form values. On click it dismisses the
 * dialog and hands them to the create-challenge screen's editChallengeApi. The values are captured
 * as final fields in the constructor and forwarded unchanged and in order. The edit request
 * therefore carries the form as it was when the dialog was set up.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.model.PickedLocation;

import java.util.List;

public final class CreateChallengeUpdateListener implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;
    public final int $type;
    public final String $title;
    public final String $description;
    public final String $startDate;
    public final String $endDate;
    public final String $startTime;
    public final String $endTime;
    public final String $price;
    public final int $duration;
    public final int $goal;
    public final PickedLocation $location;
    /**
     * The list is held by reference, so edits made to that same list before the click are included
     * in the edit request.
     */
    public final List<Integer> $days;

    public CreateChallengeUpdateListener(CreateChallengeActivity createChallengeActivity, int type, String title, String description, String startDate, String endDate, String startTime, String endTime, String price, int duration, int goal, PickedLocation location, List<Integer> days) {
        this.activity = createChallengeActivity;
        this.$type = type;
        this.$title = title;
        this.$description = description;
        this.$startDate = startDate;
        this.$endDate = endDate;
        this.$startTime = startTime;
        this.$endTime = endTime;
        this.$price = price;
        this.$duration = duration;
        this.$goal = goal;
        this.$location = location;
        this.$days = days;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // The argument order must follow editChallengeApi's parameters. Neighbouring Strings and
        // ints can be swapped without a compile error, which would send values in the wrong
        // fields.
        this.activity.editChallengeApi(this.$type, this.$title, this.$description, this.$startDate, this.$endDate, this.$startTime, this.$endTime, this.$price, this.$duration, this.$goal, this.$location, this.$days);
    }
}
