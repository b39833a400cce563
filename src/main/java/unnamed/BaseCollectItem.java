/*
 * Abstract source of one collected value: subclasses give a type code, the value as text and a d,
 * while the context and id are fixed at construction.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.xmpush.thrift.d;

/**
 * 一项设备数据的采集：类型、采集到的值与上报的数据类别
 */
public abstract class BaseCollectItem {

    protected final Context context;
    protected final int id;

    public BaseCollectItem(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public abstract int getType();

    public abstract String getValue();

    public abstract d getDataType();
}
