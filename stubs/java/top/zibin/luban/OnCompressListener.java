// Stand-in for Luban's OnCompressListener (top.zibin.luban), written from the app's calls: anonymous
// listeners with onStart(), onSuccess(File) and onError(Throwable), all called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Compression is about to start. */
    void onStart();

    /** The compressed file (or the original when it was small enough to keep). */
    void onSuccess(File file);

    void onError(Throwable e);
}
