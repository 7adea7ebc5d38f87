/*
 * One upload's outcome: the status code, the redirect target or null, and the backend's requested
 * wait before the next request.
 */
package unnamed;

import java.net.URL;

public final class HttpResult {
    public final int code;

    public final URL redirect;

    public final long nextWaitMillis;

    public HttpResult(int code, URL redirect, long nextWaitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.nextWaitMillis = nextWaitMillis;
    }
}
