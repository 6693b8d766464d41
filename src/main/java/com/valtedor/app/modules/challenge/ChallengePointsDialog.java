package com.valtedor.app.modules.challenge;

import ad.j_2;

import app.challenge.ChallengeActionListener2;
import app.challenge.ChoiceDismissListener;
import app.common.DialogConfig;

import com.valtedor.app.model.Challenge;

import kd.l_2;

import app.util.h_2;

/* Fills the insufficient-points dialog with the amount to pay and its buttons. */
public final class ChallengePointsDialog extends h_2 implements l_2 {
    public final ChallengeActivity activity;

    public ChallengePointsDialog(ChallengeActivity challengeActivity) {
        super(1);
        this.activity = challengeActivity;
    }

    /**
     * The argument must be a DialogConfig or the cast fails; on success it is filled in place and
     * j_2.a is returned.
     */
    @Override
    public Object f(Object o) {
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
            return j_2.a;
        }
        w.d_2.o("challenge");
        throw null;
    }
}
