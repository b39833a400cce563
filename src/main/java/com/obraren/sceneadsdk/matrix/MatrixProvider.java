package com.obraren.sceneadsdk.matrix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

public class MatrixProvider extends ContentProvider {

    private static final String[] columnNames = {StringDecoder.decode(""), StringDecoder.decode("")};
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private Cursor buildCursor(int matchCode, String packageName) {
        Object[] columnValues = {matchCode, packageName};
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        matrixCursor.addRow(columnValues);
        return matrixCursor;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = uriMatcher.match(uri);
        if (code == 1001) {
            return buildCursor(code, StringDecoder.decode(""));
        } else if (code == UriMatcher.NO_MATCH) {
            return buildCursor(code, StringDecoder.decode(""));
        }
        return buildCursor(UriMatcher.NO_MATCH, StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int code = uriMatcher.match(uri);
        String msg = null;
        if (null == values) {
            msg = StringDecoder.decode("");
        } else if (code != 1002) {
            return null;
        } else {
            String packageName = values.getAsString(StringDecoder.decode(""));
            String data = values.getAsString(StringDecoder.decode(""));
            String callingPackage = getCallingPackage();
            if (!TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, callingPackage)) {
                LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode(""));
                MatrixLauncher.deliverData(packageName, data);
                return null;
            } else {
                msg = StringDecoder.decode("");
            }
        }
        LogUtils.logw(null, msg);
        return null;
    }

    @Override
    public boolean onCreate() {
        String appPackage = getContext().getPackageName();
        String authority = appPackage + StringDecoder.decode("");
        uriMatcher.addURI(
                authority,
                StringDecoder.decode(""),
                1001
        );
        uriMatcher.addURI(
                authority,
                StringDecoder.decode(""),
                1002
        );
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
