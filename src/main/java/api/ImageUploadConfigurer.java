/*
 * Acts as a one-argument function that fills an ApiClient.UploadData with the part name "image", a
 * file name taken from the current time in milliseconds plus ".jpg", the captured file path, and
 * the owning UserApi's pngMediaType, then returns Unit.
 */
package api;

/** Fills in the form part used to upload an image file. */
public final class ImageUploadConfigurer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final String $filePath;
    public final UserApi this$0;

    public ImageUploadConfigurer(String str, UserApi userApi) {
        super(1);
        this.$filePath = str;
        this.this$0 = userApi;
    }

    @Override
    public kotlin.Unit invoke(Object obj) {
        ApiClient.UploadData data = (ApiClient.UploadData) obj;
        // The argument is cast to UploadData first, so any other type throws ClassCastException,
        // and a null argument throws at this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$this$data");
        data.name = "image";
        // The name comes from the millisecond clock, so two uploads made in the same millisecond
        // get the same file name.
        data.fileName = System.currentTimeMillis() + ".jpg";
        data.filePath = this.$filePath;
        data.mediaType = this.this$0.pngMediaType;
        return kotlin.Unit.INSTANCE;
    }
}
