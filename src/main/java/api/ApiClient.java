/*
 * Sends requests to a server and returns the response body as text, in two forms: TextRequest
 * sends an optional JSON body and UploadRequest sends a multipart POST with one file part plus
 * integer form fields. Both kinds of request build a fresh OkHttp client on each execute, store it
 * in the shared httpClient field, and add a bearer token that getToken reads from the
 * credential_data shared preferences. An upload needs an UploadData set through setBody or setCall
 * first; configurePart fills one through a block but does not store it. Every exception is printed
 * and rethrown unchanged through sneakyThrow, so checked ones escape undeclared.
 */
package api;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends JSON and multipart requests and returns the response body as text. A response whose code
 * falls outside 200–299 throws ApiException carrying the code, message and body text.
 */
public class ApiClient {

    /**
     * Read only by getToken, to open shared preferences.
     */
    public final Context context;

    /**
     * Already carries a charset, so toJsonRequestBody keeps this type and encodes with UTF-8.
     */
    public final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    public final MediaType pngMediaType = MediaType.get("image/png");

    /**
     * TextRequest.execute compares its method against these codes; any code outside 11–14,
     * including 10, sets no method, so the builder's default GET is sent.
     */
    public final int methodGet = 10;
    public final int methodPost = 11;
    public final int methodPut = 12;
    public final int methodPatch = 13;
    public final int methodDelete = 14;

    /**
     * Overwritten by every execute of either request type, so it holds whichever client was built
     * last.
     */
    public OkHttpClient httpClient;

    public ApiClient(Context context) {
        this.context = context;
    }

    // The screens' names for the method codes above.
    public final int getHttpGet() {
        return methodGet;
    }

    public final int getHttpPost() {
        return methodPost;
    }

    public final int getPost() {
        return methodPost;
    }

    public final int getRequestTypePost() {
        return methodPost;
    }

    public final int getPut() {
        return methodPut;
    }

    public final int getRequestTypePut() {
        return methodPut;
    }

    public final int getDelete() {
        return methodDelete;
    }

    /**
     * Inner class, so it reads the enclosing client's method codes, jsonMediaType and httpClient.
     */
    public final class TextRequest {
        public final String url;
        public final int method;
        public AuthMode authMode;
        public String body;
        public String tag;

        /**
         * The body is kept only when bit 8 of defaultsMask is clear. With bit 8 set, body is null,
         * and codes 11–13 then fail with NullPointerException in toJsonRequestBody; DELETE goes without one.
         */
        public TextRequest(final String url, int method, AuthMode authMode, String body, String tag, int defaultsMask) {
            this.url = url;
            this.method = method;
            // auth mode and tag always start out empty; only the body honours the defaults mask
            this.authMode = null;
            this.body = (defaultsMask & 8) != 0 ? null : body;
            this.tag = null;
        }

        // The screens' names for authMode and execute().
        public final AuthMode getAuthType() {
            return authMode;
        }

        public final void setAuthType(AuthMode authType) {
            this.authMode = authType;
        }

        public final String send() {
            return execute();
        }

        /**
         * Returns the body text, or null when the response has none; a code outside 200–299 throws
         * ApiException after the body is read, so the exception carries the server's error text.
         */
        public final String execute() {
            String responseBodyString = null;
            try {
                // Each call builds its own client with 30-second connect, write and read limits.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                httpClient = clientBuilder.build();

                Request.Builder requestBuilder = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .addHeader("Accept", "application/json");

                // The header is added only when a token is found; a null authMode gets no header.
                String authToken = getToken(authMode);
                if (authToken != null) {
                    requestBuilder.addHeader("Authorization", "Bearer " + authToken);
                }

                // POST, PUT and PATCH require a body; e.g. method 11 with body null fails in
                // toJsonRequestBody with NullPointerException.
                if (method == methodPost) {
                    requestBuilder.method("POST", toJsonRequestBody(body));
                } else if (method == methodPut) {
                    requestBuilder.method("PUT", toJsonRequestBody(body));
                } else if (method == methodPatch) {
                    requestBuilder.method("PATCH", toJsonRequestBody(body));
                } else if (method == methodDelete) {
                    // DELETE is the one method sent without a body when body is null.
                    requestBuilder.method("DELETE", body == null ? null : toJsonRequestBody(body));
                }

                Response response = httpClient.newCall(requestBuilder.build()).execute();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // Reads the whole body into memory before the status check.
                    responseBodyString = responseBody.string();
                }

                // Example: 204 returns null or the text; 304 or 404 throws.
                if (response.code() < 200 || response.code() > 299) {
                    throw new ApiException(response.code(), response.message(), responseBodyString);
                }
            } catch (Exception e) {
                // ApiException thrown above is caught here too, printed, then rethrown as the same
                // object.
                e.printStackTrace();
                throw sneakyThrow(e);
            }
            return responseBodyString;
        }

        /**
         * With jsonMediaType the else branch runs, so charset stays UTF-8; the append branch only
         * applies to a media type without a charset.
         */
        private RequestBody toJsonRequestBody(String body) {
            Objects.requireNonNull(body);
            MediaType mediaType = jsonMediaType;
            Charset charset = StandardCharsets.UTF_8;
            if (mediaType != null) {
                Charset mediaTypeCharset = mediaType.charset(null);
                if (mediaTypeCharset == null) {
                    String mediaTypeWithCharset = mediaType + "; charset=utf-8";
                    mediaType = null;
                    try {
                        mediaType = MediaType.get(mediaTypeWithCharset);
                    } catch (IllegalArgumentException e) {
                        // an unparsable media type leaves the body without one
                    }
                } else {
                    charset = mediaTypeCharset;
                }
            }
            // Encodes with the resolved charset; e.g. "é" becomes two bytes, and the byte count is
            // the body length.
            byte[] bytes = body.getBytes(charset);
            int length = bytes.length;
            return RequestBody.create(bytes, mediaType, 0, length);
        }
    }

    /**
     * Every execute sends POST with one file part built from part, followed by one text part per
     * formFields entry.
     */
    public final class UploadRequest {
        public final String url;
        public UploadData part = null;
        public Map<String, Integer> formFields = null;
        public AuthMode authMode = null;
        public String tag = null;

        /**
         * part stays null until setBody or setCall is called, and execute reads part.name.
         */
        public UploadRequest(final String url, UploadData part, Map<String, Integer> formFields, AuthMode authMode,
                String tag, int defaultsMask) {
            // every optional field starts out empty, whatever is passed
            this.url = url;
        }

        /**
         * The new UploadData has every field null until the block sets it; the result is returned
         * without being stored in part.
         */
        public final UploadData configurePart(Function1<? super UploadData, Unit> block) {
            UploadData data = new UploadData(null, null, null, null, 15);
            block.invoke(data);
            return data;
        }

        // The screens' names for configurePart, part, formFields and execute().
        public final UploadData buildBody(Function1<? super UploadData, Unit> block) {
            return configurePart(block);
        }

        public final UploadData prepare(Function1<? super UploadData, Unit> block) {
            return configurePart(block);
        }

        public final UploadData getBody() {
            return part;
        }

        public final void setBody(UploadData body) {
            this.part = body;
        }

        public final UploadData getCall() {
            return part;
        }

        public final void setCall(UploadData call) {
            this.part = call;
        }

        public final Map<String, Integer> getParams() {
            return formFields;
        }

        public final void setParams(Map<String, Integer> params) {
            this.formFields = params;
        }

        public final String send() {
            return execute();
        }

        /**
         * Returns the body text, or null when there is none; a code outside 200–299 throws
         * ApiException carrying that text.
         */
        public final String execute() {
            String responseBodyString = null;
            try {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                httpClient = clientBuilder.build();

                // A new random boundary is made for each call.
                String boundary = UUID.randomUUID().toString();
                MediaType formType = MultipartBody.FORM;
                if (!Objects.equals(formType.type(), "multipart")) {
                    throw new IllegalArgumentException("multipart != " + formType);
                }

                ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                // Name, file name and path must all be set, or requireNonNull throws; the
                // exception is rethrown by the catch below.
                parts.add(MultipartBody.Part.createFormData(Objects.requireNonNull(part.name), Objects.requireNonNull(part.fileName),
                        RequestBody.create(new File(Objects.requireNonNull(part.filePath)), part.mediaType)));
                if (formFields != null) {
                    for (Map.Entry<String, Integer> field : formFields.entrySet()) {
                        // Each integer becomes its decimal text, e.g. 42 becomes "42", sent as a
                        // part with no file name and no media type; a null value throws at
                        // intValue.
                        byte[] valueBytes = String.valueOf(field.getValue().intValue()).getBytes(StandardCharsets.UTF_8);
                        RequestBody formRequestBody = RequestBody.create(valueBytes, null, 0, valueBytes.length);
                        parts.add(MultipartBody.Part.createFormData(field.getKey(), null, formRequestBody));
                    }
                }

                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }

                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(boundary).setType(formType);
                for (MultipartBody.Part bodyPart : parts) {
                    bodyBuilder.addPart(bodyPart);
                }
                MultipartBody multipartBody = bodyBuilder.build();
                // Unlike TextRequest, no Accept header is added.
                Request.Builder requestBuilder = new Request.Builder()
                        .url(url)
                        .method("POST", multipartBody)
                        .tag(tag);

                String authToken = getToken(authMode);
                if (authToken != null) {
                    requestBuilder.addHeader("Authorization", "Bearer " + authToken);
                }

                Response response = httpClient.newCall(requestBuilder.build()).execute();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBodyString = responseBody.string();
                }

                if (response.code() < 200 || response.code() > 299) {
                    throw new ApiException(response.code(), response.message(), responseBodyString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }

            return responseBodyString;
        }
    }

    /**
     * The constructor ignores its arguments; the blocks passed to configurePart set the fields
     * directly.
     */
    public final class UploadData {
        public String name = null;
        public String fileName = null;
        public String filePath = null;
        public MediaType mediaType = null;

        public UploadData(String name, String fileName, String filePath, MediaType mediaType, int defaultsMask) {
            // every field starts out empty, whatever is passed
        }
    }

    /**
     * USER_TOKEN returns the stored token, or null when none is saved. USER_OR_NO_TOKEN gives that
     * same result. Any other mode, including null, returns null.
     */
    public final String getToken(AuthMode authMode) {
        String token = null;
        if ((authMode == AuthMode.USER_TOKEN)
                || (authMode == AuthMode.USER_OR_NO_TOKEN
                        && context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                                .getString("token", null) != null)) {
            token = context.getSharedPreferences("credential_data", Context.MODE_PRIVATE)
                    .getString("token", null);
        }
        return token;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, so the compiler accepts the throw;
        // the method never returns normally.
        throw (T) thrown;
    }
}
