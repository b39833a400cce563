// Stand-in for the OPPO quick-app router SDK (com.nearme.instant.router). Quick apps are not
// available here: a request is a plain object that opens nothing.
package com.nearme.instant.router;

public class Instant {

    public abstract static class Req {
    }
}
