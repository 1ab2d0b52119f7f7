package app.network;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public final class ResponseInfo {
    public static Long getContentLength(HttpResponse response) {
        HttpEntity e = response.getEntity();
        return e == null || e.getContentLength() < 0 ? null : e.getContentLength();
    }

    public static String getContentType(HttpResponse response) {
        HttpEntity e = response.getEntity();
        return e == null || e.getContentType() == null ? null : e.getContentType().getValue();
    }
}
