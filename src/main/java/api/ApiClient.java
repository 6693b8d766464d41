package api;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Sends JSON and multipart requests and returns the response body as text. A response whose q
 * falls outside 200–299 throws ApiException carrying q, p and the body text.
 */
public class ApiClient {

    public final Context context;

    public final yd.v_2 jsonMediaType = yd.v_2.b("application/json; charset=utf-8");
    public final yd.v_2 pngMediaType = yd.v_2.b("image/png");

    /**
     * Only codes 11–14 make execute() set a method explicitly. Any other value, methodGet
     * included, leaves the builder's method untouched and attaches no body.
     */
    public final int methodGet = 10;
    public final int methodPost = 11;
    public final int methodPut = 12;
    public final int methodPatch = 13;
    public final int methodDelete = 14;

    /**
     * Every execute() call of either request class builds a new client and stores it here, so this
     * holds the client of the most recent call.
     */
    public yd.x_2 httpClient;

    public ApiClient(Context context) {
        this.context = context;
    }

    public final class TextRequest {
        public final String url;
        public final int method;
        public AuthMode authMode;
        public String body;
        public String tag;

        /**
         * The body is kept only when bit 8 of defaultsMask is clear. With bit 8 set, body is null,
         * and codes 11–14 then fail with NullPointerException in toJsonRequestBody.
         */
        public TextRequest(final String url, int method, AuthMode authMode, String body, String tag, int defaultsMask) {
            this.url = url;
            this.method = method;
            // auth mode and tag always start out empty; only the body honours the defaults mask
            this.authMode = null;
            this.body = (defaultsMask & 8) != 0 ? null : body;
            this.tag = null;
        }

        /**
         * Any exception, checked or not, is printed and then rethrown as the same object. It is
         * not wrapped. Returns null when the response has no body.
         */
        public final String execute() {
            String responseBodyString = null;
            try {
                yd.x_2.a_2 clientBuilder = new yd.x_2.a_2();
                // Each call sets the same three 30-second timeouts on a fresh builder. Nothing
                // carries over from an earlier call.
                clientBuilder.r = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                clientBuilder.t = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                clientBuilder.s = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                httpClient = new yd.x_2(clientBuilder);

                yd.z_2.a_2 requestBuilder = new yd.z_2.a_2()
                        .e(url)
                        .d(tag)
                        .b("Accept", "application/json");

                // The Authorization header is added only when getToken yields a token. Since the
                // constructor leaves authMode null, it must be set first.
                String authToken = getToken(authMode);
                if (authToken != null) {
                    requestBuilder.b("Authorization", "Bearer " + authToken);
                }

                if (method == methodPost) {
                    requestBuilder.c("POST", toJsonRequestBody(body));
                } else if (method == methodPut) {
                    requestBuilder.c("PUT", toJsonRequestBody(body));
                } else if (method == methodPatch) {
                    requestBuilder.c("PATCH", toJsonRequestBody(body));
                } else if (method == methodDelete) {
                    requestBuilder.c("DELETE", toJsonRequestBody(body));
                }

                yd.d0_2 response = new ce.c_2(httpClient, requestBuilder.a(), false).d();
                // The body is read before the status check so that an error response's text still
                // reaches ApiException.
                yd.f0_2 responseBody = response.t;
                if (responseBody != null) {
                    responseBodyString = responseBody.p();
                }

                if (response.q < 200 || response.q > 299) {
                    throw new ApiException(response.q, response.p, responseBodyString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }
            return responseBodyString;
        }

        /**
         * A null body throws NullPointerException. When the media type yields no charset, a copy
         * with "; charset=utf-8" appended is parsed and used instead.
         */
        private yd.b0_2 toJsonRequestBody(String body) {
            Objects.requireNonNull(body);
            yd.v_2 mediaType = jsonMediaType;
            Charset charset = td.a_2.a;
            if (mediaType != null) {
                Charset mediaTypeCharset = mediaType.a(null);
                if (mediaTypeCharset == null) {
                    String mediaTypeWithCharset = mediaType + "; charset=utf-8";
                    // If that parse fails, the body is built with no media type at all.
                    mediaType = null;
                    try {
                        mediaType = yd.v_2.b(mediaTypeWithCharset);
                    } catch (IllegalArgumentException e) {
                        // an unparsable media type leaves the body without one
                    }
                } else {
                    charset = mediaTypeCharset;
                }
            }
            // Example: "{}" encodes to 2 bytes, sent from offset 0 with length 2.
            byte[] bytes = body.getBytes(charset);
            int length = bytes.length;
            zd.c_2.c(bytes.length, 0, length);
            return new yd.b0_2(bytes, mediaType, length, 0);
        }
    }

    public final class UploadRequest {
        public final String url;
        public UploadData part = null;
        public Map<String, Integer> formFields = null;
        public AuthMode authMode = null;
        public String tag = null;

        /**
         * Only url is stored. Part, form fields, auth mode and tag start null and must be assigned
         * afterwards. Part must be set before execute() is called.
         */
        public UploadRequest(final String url, UploadData part, Map<String, Integer> formFields, AuthMode authMode,
                String tag, int defaultsMask) {
            // every optional field starts out empty, whatever is passed
            this.url = url;
        }

        /**
         * Builds a fresh UploadData and lets the block fill it. The result is returned but not
         * stored in part; the caller assigns it.
         */
        public final UploadData configurePart(kd.l_2<? super UploadData, ad.j_2> block) {
            UploadData data = new UploadData(null, null, null, null, 15);
            block.f(data);
            return data;
        }

        public final String execute() {
            String responseBodyString = null;
            try {
                yd.x_2.a_2 clientBuilder = new yd.x_2.a_2();
                clientBuilder.r = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                clientBuilder.t = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                clientBuilder.s = zd.c_2.b("timeout", 30L, TimeUnit.SECONDS);
                httpClient = new yd.x_2(clientBuilder);

                // A new random boundary is made for each request.
                String boundary = UUID.randomUUID().toString();
                ke.i_2 boundaryBytes = ke.i_2.r_3.b(boundary);
                yd.v_2 formType = yd.w_2.f;
                if (!Objects.equals(formType.b, "multipart")) {
                    throw new IllegalArgumentException("multipart != " + formType);
                }

                ArrayList<yd.w_2.b_2> parts = new ArrayList<>();
                // The file part always goes first. Its name, fileName and filePath must each be
                // non-null, or NullPointerException is thrown.
                parts.add(yd.w_2.b_2.a(Objects.requireNonNull(part.name), Objects.requireNonNull(part.fileName),
                        new yd.a0_2(new File(Objects.requireNonNull(part.filePath)), part.mediaType)));
                if (formFields != null) {
                    for (Map.Entry<String, Integer> field : formFields.entrySet()) {
                        // Each value is sent as its decimal text, with no media type or file name;
                        // for example, 42 becomes "42". A null value throws NullPointerException.
                        byte[] valueBytes = String.valueOf(field.getValue().intValue()).getBytes(td.a_2.a);
                        zd.c_2.c(valueBytes.length, 0, valueBytes.length);
                        yd.b0_2 formRequestBody = new yd.b0_2(valueBytes, null, valueBytes.length, 0);
                        parts.add(yd.w_2.b_2.a(field.getKey(), null, formRequestBody));
                    }
                }

                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }

                yd.w_2 multipartBody = new yd.w_2(boundaryBytes, formType, zd.c_2.w(parts));
                yd.z_2.a_2 requestBuilder = new yd.z_2.a_2()
                        .e(url)
                        .c("POST", multipartBody)
                        .d(tag);

                String authToken = getToken(authMode);
                if (authToken != null) {
                    requestBuilder.b("Authorization", "Bearer " + authToken);
                }

                yd.d0_2 response = new ce.c_2(httpClient, requestBuilder.a(), false).d();
                yd.f0_2 responseBody = response.t;
                if (responseBody != null) {
                    responseBodyString = responseBody.p();
                }

                if (response.q < 200 || response.q > 299) {
                    throw new ApiException(response.q, response.p, responseBodyString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }

            return responseBodyString;
        }
    }

    public final class UploadData {
        public String name = null;
        public String fileName = null;
        public String filePath = null;
        public yd.v_2 mediaType = null;

        /**
         * The arguments are ignored, and every field stays null until set.
         */
        public UploadData(String name, String fileName, String filePath, yd.v_2 mediaType, int defaultsMask) {
            // every field starts out empty, whatever is passed
        }
    }

    /**
     * USER_TOKEN returns the stored "token" from "credential_data", which is null if none is
     * stored. USER_OR_NO_TOKEN returns the same value. Any other mode, or null, returns null.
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
        throw (T) thrown;
    }
}
