// Stand-in for the Cheetah infoc reporting SDK's record.
package com.cm.base.infoc.model;

import android.content.ContentValues;

public class InfocRecord {
    public int layout;
    public String tableName;
    public ContentValues values;
}
