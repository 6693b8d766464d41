/*
 * Collects a crop request for an image and launches ImageCropperActivity with it through an
 * ActivityResultLauncher. Callers build it with the source Uri, then must call setAspectRatio and
 * setCropShape before start, because the three values sit in Kotlin notNull delegates that throw
 * when read unset. The setters return this so they can be chained, and start copies the values
 * into intent extras. The static CropDefaults exposes the shared request code.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.valtedor.app.modules.imageCropper.ImageCropperActivity;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CropOptions {

    /**
     * Indexed 0 cropShape, 1 xRatio, 2 yRatio, 3 requestCode; each getValue or setValue call must
     * pass the reference that matches its delegate.
     */
    public static final KProperty[] propertyRefs;
    public static final CropDefaults defaults;
    public static final int CODE_PRIMARY;
    public static final int CODE_SECONDARY;
    /** The shape the group, challenge and post crops ask for: CODE_PRIMARY, a rectangle. */
    public static final int cropRequestCode;

    public final ReadWriteProperty cropShape;

    public final ReadWriteProperty xRatio;

    public final ReadWriteProperty yRatio;
    public final Uri sourceUri;

    static {
        KProperty[] kPropertyArr = new KProperty[4];
        MutablePropertyReference1Impl cVar = new MutablePropertyReference1Impl(CropOptions.class, "cropShape", "getCropShape()I", 0);
        kPropertyArr[0] = Reflection.mutableProperty1(cVar);
        MutablePropertyReference1Impl cVar2 = new MutablePropertyReference1Impl(CropOptions.class, "xRatio", "getXRatio()I", 0);
        kPropertyArr[1] = Reflection.mutableProperty1(cVar2);
        MutablePropertyReference1Impl cVar3 = new MutablePropertyReference1Impl(CropOptions.class, "yRatio", "getYRatio()I", 0);
        kPropertyArr[2] = Reflection.mutableProperty1(cVar3);
        MutablePropertyReference1Impl cVar4 = new MutablePropertyReference1Impl(CropOptions.class, "requestCode", "getRequestCode()I", 0);
        kPropertyArr[3] = Reflection.mutableProperty1(cVar4);
        propertyRefs = kPropertyArr;

        defaults = new CropDefaults((DefaultConstructorMarker) null);
        // CODE_PRIMARY is assigned before cropRequestCode reads it, so cropRequestCode is 10, and
        // CropDefaults.getCropRequestCode returns that value.
        CODE_PRIMARY = 10;
        CODE_SECONDARY = 11;
        cropRequestCode = CODE_PRIMARY;
    }

    public CropOptions(Uri uri) {
        this.sourceUri = uri;
        // Each delegate starts unset; reading one before its setter has run throws
        // IllegalStateException.
        this.cropShape = Delegates.INSTANCE.notNull();
        this.xRatio = Delegates.INSTANCE.notNull();
        this.yRatio = Delegates.INSTANCE.notNull();
    }

    /**
     * Stores the two parts of the ratio, e.g. 16 and 9; start sends them as x_ratio and y_ratio.
     */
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
        // Reading the delegates here is where an unset value throws, before anything is launched.
        intent.putExtra("x_ratio", ((Number) this.xRatio.getValue(this, propertyRefs[1])).intValue());
        intent.putExtra("y_ratio", ((Number) this.yRatio.getValue(this, propertyRefs[2])).intValue());
        intent.putExtra("shape", ((Number) this.cropShape.getValue(this, propertyRefs[0])).intValue());
        // Launches with no options; the result arrives at the callback registered with
        // resultLauncher.
        resultLauncher.launch(intent, null);
    }

    public static final class CropDefaults {
        public CropDefaults(DefaultConstructorMarker constructorMarker) {
        }

        public final int getCropRequestCode() {
            return cropRequestCode;
        }
    }
}
