package unnamed;

import java.lang.reflect.Type;

/**
 * ApiCallback whose caller names the type the answer is read as (HTTPResponse of the payload), as
 * ApiClient2 and RegionHttpManager need.
 */
public interface HttpCallback<T> extends ApiCallback<T> {
    @Override
    Type getType();
}
