// Stand-in for Luban (top.zibin:Luban, not served by the registries): compression callbacks, on
// the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
