/*
 * Runs an upload as a group of parallel workers on a GroupTaskThread. onStart queues
 * config.concurrentTaskCount tasks, and each task calls performUploadTask, then reports to its
 * group when that upload's callback fires. The thread starts only after every task is queued. The
 * group's complete handler forwards to the caller's callback, so the caller hears one completion
 * for the whole group rather than one per worker.
 */
package unnamed;

import com.qiniu.android.storage.Recorder;

import java.io.File;

public class FileUploader extends BaseUploader {
    public GroupTaskThread taskThread;

    public FileUploader(File file, String str, ScopedToken reportSwitch, CancelToken cancelToken, ClientConfig clientConfig, Recorder recorder, String str2, BaseRequest.Callback completionHandler) {
        super(file, str, reportSwitch, cancelToken, clientConfig, recorder, str2, completionHandler);
    }

    @Override
    public int getTaskCount() {
        return super.getTaskCount();
    }

    @Override
    public void onStart(final BaseUploader.TaskCallback callback) {
        Logger.log("key:" + StringUtils.toNonNullString(key));
        // The thread is kept in a public field so it stays reachable while the upload runs.
        this.taskThread = new GroupTaskThread(new GroupTaskThread.GroupTaskCompleteHandler() {
            @Override
            public void complete() {
                callback.onComplete();
            }
        });
        for (int i = 0; i < config.concurrentTaskCount; i++) {
            this.taskThread.addTask(new GroupTaskThread.GroupTask() {
                @Override
                public void run(final GroupTaskThread.GroupTask groupTask) {
                    FileUploader.this.performUploadTask(new BaseUploader.TaskCallback() {
                        @Override
                        public void onComplete() {
                            // This worker reports back through groupTask, and taskThread decides
                            // when to call complete().
                            groupTask.taskComplete();
                        }
                    });
                }
            });
        }
        this.taskThread.start();
    }
}
