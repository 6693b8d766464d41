/*
 * Captures ApiResponse wrapping a List of UploadResponse, so Gson can rebuild each list element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.UploadResponse;

import java.util.List;

public final class UploadResponseListType extends TypeToken<ApiResponse<? extends List<? extends UploadResponse>>> {
}
