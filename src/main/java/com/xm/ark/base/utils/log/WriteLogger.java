/*
 * Appends text lines to a file in the app's external files directory, running each write as an
 * I/O-thread task so the caller is not blocked. Once the file is larger than 256 MiB, the next
 * write deletes it and starts a new file. The task's success, cancel and failure callbacks are
 * empty, so the outcome of a write is not reported.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public class WriteLogger {
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the int product fits before it is widened to long.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;

    private final String mFileName;

    WriteLogger(@Nullable String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = filePath;
        }
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Without an application context there is no directory to write to, so the content
                // is dropped.
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long size = FileUtil.getFileSize(file);
                // The size is checked before appending, so the file can pass the limit by one line
                // before it is removed.
                if (file.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(file.getPath());
                }
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
