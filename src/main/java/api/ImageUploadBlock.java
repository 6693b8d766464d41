package api;

/**
 * Fills an "image" part with a file name made of the current milliseconds plus ".jpg", typed
 * pngMediaType. It leaves the request's auth mode unchanged.
 */
public final class ImageUploadBlock extends ld.h_2 implements kd.l_2 {
    public final UserApi config;
    public final String path;

    public ImageUploadBlock(final String path, final UserApi config) {
        super(1);
        this.path = path;
        this.config = config;
    }

    @Override
    public Object f(Object arg) {
        ApiClient.UploadData data = (ApiClient.UploadData) arg;
        data.name = "image";
        data.fileName = System.currentTimeMillis() + ".jpg";
        data.filePath = path;
        data.mediaType = config.pngMediaType;
        return ad.j_2.a;
    }
}
