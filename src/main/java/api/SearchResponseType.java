package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.search.SearchResponse;

/**
 * The generic superclass keeps ApiResponse<? extends SearchResponse> readable at runtime.
 */
public final class SearchResponseType extends v8.a_2<ApiResponse<? extends SearchResponse>> {
}
