// Stand-in for the OPPO quick-app router SDK (com.nearme.instant.router): the launch result callback.
package com.nearme.instant.router.callback;

public abstract class Callback {
}
