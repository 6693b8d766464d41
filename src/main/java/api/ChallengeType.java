package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Challenge;

/**
 * Subclassing keeps the full type ApiResponse<? extends Challenge> available at runtime.
 */
public final class ChallengeType extends v8.a_2<ApiResponse<? extends Challenge>> {
}
