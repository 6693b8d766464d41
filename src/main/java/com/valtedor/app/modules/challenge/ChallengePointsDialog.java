package com.valtedor.app.modules.challenge;

import kotlin.Unit;

import app.challenge.ChallengeActionListener2;
import app.challenge.ChoiceDismissListener;
import app.common.DialogConfig;

import com.valtedor.app.model.Challenge;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/* Fills the insufficient-points dialog with the amount to pay and its buttons. */
public final class ChallengePointsDialog extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    public ChallengePointsDialog(ChallengeActivity challengeActivity) {
        super(1);
        this.activity = challengeActivity;
    }

    /**
     * The argument must be a DialogConfig or the cast fails; on success it is filled in place and
     * Unit.INSTANCE is returned.
     */
    @Override
    public Object invoke(Object o) {
        DialogConfig dialogConfig = (DialogConfig) o;
        dialogConfig.title = "امتیاز ناکافی";
        StringBuilder sb = new StringBuilder();
        sb.append("برای شرکت در این چالش باید امتیاز خود را افزایش دهید.\n");
        sb.append("مبلغ قابل پرداخت : ");
        Challenge challenge = this.activity.challenge;
        // Without a challenge there is no amount to show, and this path always ends in an
        // exception.
        if (challenge != null) {
            sb.append(challenge.getNeed_to_pay());
            sb.append(" تومان");
            String sb2 = sb.toString();
            dialogConfig.message = sb2;
            dialogConfig.setNegativeButton("پرداخت آنلاین", new ChallengeActionListener2(this.activity, 1));
            dialogConfig.setPositiveButton("بازگشت", ChoiceDismissListener.TYPE_0);
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("challenge");
        throw null;
    }
}
