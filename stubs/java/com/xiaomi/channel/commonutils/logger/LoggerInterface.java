// Stand-in for the Xiaomi push SDK's logger interface (com.xiaomi.channel.commonutils.logger).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable throwable);
}
