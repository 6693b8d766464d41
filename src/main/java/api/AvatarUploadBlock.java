/*
 * Fills the UploadData given to configurePart as an "avatar" part from the captured path with the
 * config's PNG media type. Also switches the captured upload request to the user token.
 */
package api;

public final class AvatarUploadBlock extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final UserApi config;
    public final String path;
    public final ApiClient.UploadRequest uploadRequest;

    public AvatarUploadBlock(final String path, final UserApi config, final ApiClient.UploadRequest uploadRequest) {
        super(1);
        this.path = path;
        this.config = config;
        this.uploadRequest = uploadRequest;
    }

    @Override
    public kotlin.Unit invoke(Object arg) {
        // Throws ClassCastException unless the argument is an UploadData.
        ApiClient.UploadData data = (ApiClient.UploadData) arg;
        data.name = "avatar";
        // The file name is the current millisecond count, digits only.
        data.fileName = String.valueOf(System.currentTimeMillis());
        data.filePath = path;
        data.mediaType = config.pngMediaType;
        uploadRequest.authMode = AuthMode.USER_TOKEN;
        return kotlin.Unit.INSTANCE;
    }
}
