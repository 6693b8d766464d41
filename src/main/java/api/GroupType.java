package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Group;

/**
 * Subclassing records ApiResponse<? extends Group> in the superclass signature so it survives
 * erasure.
 */
public final class GroupType extends v8.a_2<ApiResponse<? extends Group>> {
}
