/*
 * Wraps any request in a RequestWrapper, setting the request as its content and the access key to
 * the fixed value 1L.
 */
package rennetec.android.com.rideshare.helper;

import rennetec.android.com.rideshare.sharedjava.model.base.RequestWrapper;
import rennetec.android.com.rideshare.sharedjava.model.template.IRequest;

public class RequestHelper {

    public static RequestWrapper make(IRequest request) {
        RequestWrapper wrapper = new RequestWrapper();
        wrapper.requestContent = request;
        wrapper.accessKey = 1L;
        return wrapper;
    }
}
