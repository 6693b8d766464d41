/*
 * Fills the UploadData given to configurePart as an "image" part. The file name is the current
 * milliseconds plus ".jpg", while the media type is the config's PNG one. The request's auth mode
 * is left untouched, so the token depends on what the caller set.
 */
package api;

public final class ImageUploadBlock extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final UserApi config;
    public final String path;

    public ImageUploadBlock(final String path, final UserApi config) {
        super(1);
        this.path = path;
        this.config = config;
    }

    @Override
    public kotlin.Unit invoke(Object arg) {
        ApiClient.UploadData data = (ApiClient.UploadData) arg;
        data.name = "image";
        data.fileName = System.currentTimeMillis() + ".jpg";
        data.filePath = path;
        data.mediaType = config.pngMediaType;
        return kotlin.Unit.INSTANCE;
    }
}
