package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.JoinRequestData;

import java.util.List;

/**
 * This subclass keeps ApiResponse<List<JoinRequestData>> readable through getGenericSuperclass at
 * runtime.
 */
public final class JoinRequestListResponseType extends v8.a_2<ApiResponse<? extends List<? extends JoinRequestData>>> {
}
