package pro.bravarel.bazi.manager;

import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import pro.bravarel.bazi.bean.TimeRecordItemBean;

/**
 * Keeps the full generic type HTTPResponse<List<TimeRecordItemBean>> so Gson can build the typed
 * list.
 */
class TimeRecordManager$1$1$1 extends TypeToken<HTTPResponse<List<TimeRecordItemBean>>> {
}
