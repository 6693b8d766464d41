/*
 * Kotlin one-argument function that fills in a dialog configuration for the event screen: it sets
 * a title and message, then wires two buttons, one built from the held event screen and one shared
 * dismiss handler.
 */
package com.valtedor.app.modules.event;

import kotlin.Unit;

import app.challenge.OptionDismissListener;

import app.common.DialogConfig;

import app.event.api.EventDialogClickListener;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class EventScoreDialog extends Lambda<Unit> implements Function1<DialogConfig, Unit> {
    public final EventActivity activity;

    public EventScoreDialog(EventActivity eventActivity) {
        // The 1 passed to Lambda is the function's arity, matching its single DialogConfig
        // parameter.
        super(1);
        this.activity = eventActivity;
    }

    @Override
    public Unit invoke(DialogConfig dialogConfig) {
        // Fields are written straight onto the passed object, so the caller's configuration is
        // changed in place and nothing new is built.
        DialogConfig dialogConfig2 = dialogConfig;
        dialogConfig2.title = "امتیاز ناکافی";
        dialogConfig2.message = "برای شرکت در این رویداد باید امتیاز خود را افزایش دهید.";
        // The listener gets the event screen and the fixed value 1.
        dialogConfig2.setNegativeButton("افزایش امتیاز", new EventDialogClickListener(this.activity, 1));
        dialogConfig2.setPositiveButton("بازگشت", OptionDismissListener.TYPE_2);
        // Kotlin functions that return Unit must hand back this singleton.
        return Unit.INSTANCE;
    }
}
