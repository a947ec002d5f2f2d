/*
 * Contract for producing an OkHttp Response from a FetchRequest, which exposes the connection,
 * request, call and a loader.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

public interface LoaderFactory {

    Response fetch(FetchRequest request);

    interface FetchRequest {
        Connection getDataSource();
        Request getModel();
        Response load(Request model);
        Call call();
    }
}
