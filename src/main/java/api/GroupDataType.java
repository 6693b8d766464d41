/*
 * Gson type token for ApiResponse whose payload is GroupData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupData;

public final class GroupDataType extends TypeToken<ApiResponse<? extends GroupData>> {
}
