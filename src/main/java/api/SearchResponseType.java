/*
 * Gson type token for ApiResponse whose payload is the search package's SearchResponse.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.search.SearchResponse;

public final class SearchResponseType extends TypeToken<ApiResponse<? extends SearchResponse>> {
}
