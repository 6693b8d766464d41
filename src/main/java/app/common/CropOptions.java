package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import app.util.ConstructorMarker;
import app.util.PropertyRefImpl;
import app.util.ReflectFactory;
import app.util.Reflection;

import com.valtedor.app.modules.imageCropper.ImageCropperActivity;

import delegates.PropertyDelegate;
import delegates.PropertyDelegateImpl;

import reflect.PropertyHandle;

public final class CropOptions {

    /**
     * Handle indexes are 0 cropShape, 1 xRatio, 2 yRatio, 3 requestCode, and each delegate call
     * must use its matching index. requestCode has no delegate field.
     */
    public static final PropertyHandle[] propertyRefs;
    public static final CropDefaults defaults;
    public static final int CODE_PRIMARY;
    public static final int CODE_SECONDARY;

    public final PropertyDelegate cropShape;

    public final PropertyDelegate xRatio;

    public final PropertyDelegate yRatio;
    public final Uri sourceUri;

    static {
        PropertyHandle[] kPropertyArr = new PropertyHandle[4];
        PropertyRefImpl cVar = new PropertyRefImpl(CropOptions.class, "cropShape", "getCropShape()I", 0);
        ReflectFactory pVar = Reflection.factory;
        pVar.getClass();
        kPropertyArr[0] = cVar;
        PropertyRefImpl cVar2 = new PropertyRefImpl(CropOptions.class, "xRatio", "getXRatio()I", 0);
        pVar.getClass();
        kPropertyArr[1] = cVar2;
        PropertyRefImpl cVar3 = new PropertyRefImpl(CropOptions.class, "yRatio", "getYRatio()I", 0);
        pVar.getClass();
        kPropertyArr[2] = cVar3;
        PropertyRefImpl cVar4 = new PropertyRefImpl(CropOptions.class, "requestCode", "getRequestCode()I", 0);
        pVar.getClass();
        kPropertyArr[3] = cVar4;
        propertyRefs = kPropertyArr;

        defaults = new CropDefaults((ConstructorMarker) null);
        CODE_PRIMARY = 10;
        CODE_SECONDARY = 11;
    }

    public CropOptions(Uri uri) {
        this.sourceUri = uri;
        // All three values start unset. start() reads every one of them, so setCropShape and
        // setAspectRatio must both be called before it.
        this.cropShape = new PropertyDelegateImpl<>();
        this.xRatio = new PropertyDelegateImpl<>();
        this.yRatio = new PropertyDelegateImpl<>();
    }

    public final CropOptions setAspectRatio(int i, int i2) {
        this.xRatio.setValue(this, propertyRefs[1], Integer.valueOf(i));
        this.yRatio.setValue(this, propertyRefs[2], Integer.valueOf(i2));
        return this;
    }

    public final CropOptions setCropShape(int i) {
        this.cropShape.setValue(this, propertyRefs[0], Integer.valueOf(i));
        return this;
    }

    public final void start(Activity activity, ActivityResultLauncher<Intent> resultLauncher) {
        Intent intent = new Intent(activity, ImageCropperActivity.class);
        intent.setData(this.sourceUri);
        // ImageCropperActivity receives the source as intent data and the ratios and shape as int
        // extras under these keys.
        intent.putExtra("x_ratio", ((Number) this.xRatio.getValue(this, propertyRefs[1])).intValue());
        intent.putExtra("y_ratio", ((Number) this.yRatio.getValue(this, propertyRefs[2])).intValue());
        intent.putExtra("shape", ((Number) this.cropShape.getValue(this, propertyRefs[0])).intValue());
        // The result goes to the callback registered with resultLauncher, not to a request code.
        resultLauncher.launch(intent, null);
    }

    public static final class CropDefaults {
        public CropDefaults(ConstructorMarker constructorMarker) {
        }
    }
}
