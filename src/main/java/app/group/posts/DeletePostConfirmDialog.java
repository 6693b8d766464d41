/*
 * Configures the delete-post confirmation dialog that PostMenuClickListener passes to
 * ErrorDialogs.dialog. The negative button gets a ConfirmClickListener holding the fragment and
 * the post. The positive button gets the shared OptionDismissListener.TYPE_4 handler.
 */
package app.group.posts;

import com.valtedor.app.model.GroupPostData;

import app.challenge.OptionDismissListener;
import app.comments.ConfirmClickListener;
import app.common.DialogConfig;

public final class DeletePostConfirmDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostsFragment fragment;
    public final GroupPostData lambda;

    public DeletePostConfirmDialog(PostsFragment fragment, GroupPostData lambda) {
        super(1);
        this.fragment = fragment;
        this.lambda = lambda;
    }

    @Override
    public Object invoke(Object p1) {
        // The generic Function1 entry point casts its argument, so the caller must pass a
        // DialogConfig; Kotlin's Unit is returned as the lambda's result.
        this.invoke(((DialogConfig) p1));
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(DialogConfig config) {
        config.cancelable = true;
        config.title = "\u062d\u0630\u0641 \u067e\u0633\u062a";
        config.message = "\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u067e\u0633\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f";
        config.setNegativeButton("\u0628\u0644\u0647", new ConfirmClickListener(this.fragment, this.lambda));
        config.setPositiveButton("\u062e\u06cc\u0631", OptionDismissListener.TYPE_4);
    }
}
