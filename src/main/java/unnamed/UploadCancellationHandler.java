package unnamed;

import com.qiniu.android.http.CancellationHandler;

/**
 * 取消处理器
 * 上传流程中的 取消处理器，如果需要提前取消
 */
public interface UploadCancellationHandler extends CancellationHandler {

}
