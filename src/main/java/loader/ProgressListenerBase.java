package loader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A FileDownloader listener told in five plain steps: start, progress in bytes, then an error or a
 * cancel, and stop once the download has ended in any way.
 */
public abstract class ProgressListenerBase extends FileDownloadListener {
    public abstract void onStart();

    public abstract void onProgress(int current, int max);

    public abstract void onError();

    public abstract void onCancel();

    public abstract void onStop();

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onStart();
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onStop();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onCancel();
        onStop();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        e.printStackTrace();
        onError();
        onStop();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
