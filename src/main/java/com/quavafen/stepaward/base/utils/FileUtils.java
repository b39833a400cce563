/*
 * Helpers for files in external storage: a key-value config store under StoragePaths.BASE_DIR,
 * whole-file reading, line appends, recursive delete and size, and writing bitmaps to disk or the
 * media gallery. Config files hold one key, separator and value per line. putConfigValue rewrites
 * the file without any line for that key and adds the new pair last, while getConfigValue scans
 * every line and keeps the last match. Most methods print or log I/O failures and carry on,
 * returning "", null or false instead of throwing.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import unnamed.StoragePaths;

public class FileUtils {

    private static final String CACHE_DIR_NAME = StringDecoder.decode("");
    private static final String CACHE_SUB_DIR_NAME = StringDecoder.decode("");
    /**
     * Splits each config line; String.split treats it as a regular expression.
     */
    private static final String KEY_VALUE_SEPARATOR = StringDecoder.decode("");

    // 读取对应目录下的配置文件，不存在则返回空
    public static String getConfigValue(String fileName, String key) {
        // A missing file returns "" without being created, so readValue's create branch is not
        // reached from here.
        File file = new File(StoragePaths.BASE_DIR + fileName);
        if (!file.exists()) {
            return "";
        }
        return readValue(file, key);
    }

    // 写入配置文件
    public static void putConfigValue(String key, String fileName, String value) {
        // Null or empty values are ignored, so this method cannot clear a key.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        File file = new File(StoragePaths.BASE_DIR + fileName);
        if (!file.exists()) {
            // createFileInBaseDir only makes the base directory; writeKeyValue creates the file
            // itself.
            createFileInBaseDir(fileName);
        }
        writeKeyValue(file, key, value);
    }

    /**
     * Each line is given a trailing newline. An empty file yields "", and a missing or unreadable
     * file is logged and also yields "".
     */
    public static String readFileToString(String url) {
        File file = new File(url);
        if (file.isDirectory()) {
            return "";
        }
        String result = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                result += line + "\n";
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(""), e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


    /**
     * Creates the directory chain, then an empty file with a decoded name inside it; an existing
     * file is left as it is.
     */
    public static void ensureFileExists(String path) {
        File mediaStorageDir = new File(path);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File file = new File(path, StringDecoder.decode(""));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works depth first, deleting files and recursing into subfolders. It stops at the first
     * failure and returns false, which can leave part of the tree deleted. The folder itself is
     * removed only when every child was deleted.
     */
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else {
                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        if (!flag) {
            return false;
        }
        return dirFile.delete();
    }

    public static boolean deleteFile(String path) {
        // Null, blank or missing paths return false. For a directory, File.delete succeeds only if
        // the directory is empty.
        if (path == null || "".equals(path.trim())) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     */
    public static long getFileSize(File file) {
        return getSizeWithFilter(file, null);
    }

    /**
     * 根据过滤器，获取文件夹大小
     * @param file 文件
     * @param filter 过滤器
     */
    public static long getSizeWithFilter(File file, FilenameFilter filter) {
        // Adds up file lengths recursively. The filter is applied when each directory is listed,
        // so a rejected folder adds nothing. A plain file passed in directly is counted whatever
        // the filter says.
        long size = 0;

        if (file == null) {
            return size;
        }

        if (!file.exists()) {
            return size;
        }

        if (!file.isDirectory()) {
            size += file.length();
        } else {
            File[] subFiles = file.listFiles(filter);
            if (subFiles != null) {
                for (File childFile : subFiles) {
                    size += getSizeWithFilter(childFile, filter);
                }
            }
        }

        return size;
    }

    /**
     * 保存图片到相册
     * @param context 上下文对象
     * @param image 图片
     * @param isNotify 是否需要通知用户
     * @param path 图片路径
     * @param title 图片标题
     * @param compressFormat 图片格式类型
     */
    public static void saveImageToGallery(Context context,
                                             Bitmap image, boolean isNotify, String path, String title,
                                             Bitmap.CompressFormat compressFormat) {
        //判断文件目录是否存在，不存在则创建
        File file = new File(path);
        // Setup failures are printed, and the write below is still tried.
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the stream cannot be opened, the outer catch skips the compression, the toast and
            // the gallery update.
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest; lossless formats such as PNG ignore the quality value.
            boolean flag = image.compress(compressFormat, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            //保存成功提示用户
            if (flag && isNotify) {
                ToastUtils2.show(context, StringDecoder.decode(""));
            }

            //保存图片后更新相册
            try {
                // Registers the saved file with the media store under the given title. A
                // FileNotFoundException is printed, and the broadcast below is still sent.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),title, null);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
            //发送广播
            context.sendBroadcast(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + file.getAbsolutePath())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getCacheDirPath(Context context) {
        // Requires available external storage, since getExternalCacheDir returns null otherwise.
        // The folder is created on demand.
        File diskPath = new File(context.getExternalCacheDir().getAbsoluteFile()+ File.separator + CACHE_DIR_NAME);
        if (!diskPath.isDirectory() || !diskPath.exists()) {
            diskPath.mkdirs();
        }
        return diskPath.getAbsolutePath();
    }

    public static String getPicturesDirPath(Context context) {
        // Builds on getCacheDirPath, so both levels are created if missing.
        File diskPath = new File(getCacheDirPath(context) + File.separator + CACHE_SUB_DIR_NAME);
        if (!diskPath.isDirectory() || !diskPath.exists()) {
            diskPath.mkdirs();
        }
        return diskPath.getAbsolutePath();
    }
    public static void appendLogWithTime(String fileName, String data) {
        // Puts the current time, formatted by DateUtils2, and a space in front of the line.
        String nowStr = DateUtils2.getFormattedNowStamp();
        appendLine(fileName, nowStr + " " + data);
    }

    private static void createFileInBaseDir(String fileName) {
        // Only the base directory is created here; the config file itself is created later by
        // writeKeyValue.
        String basePath = StoragePaths.BASE_DIR;
        File baseDir = new File(basePath);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        new File(basePath, fileName);
    }

    private static String readValue(File file, String group) {
        String result = "";
        // 如果文件不存在，就创建
        if (!file.exists()) {
            // mkdirs also returns false when the parent folder already exists, and that case is
            // logged as well.
            if (!file.getParentFile().mkdirs()) {
                LogUtils2.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            try {
                boolean success = file.createNewFile();
                if (!success) {
                    LogUtils2.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            } catch (IOException e) {
            }
        }
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // A line matches when it starts with the key followed by the separator, and the
                // last match wins. Only the text between the first and second separators is
                // returned, so a value that contains the separator is cut short.
                if (!TextUtils.isEmpty(line) && line.startsWith(group + KEY_VALUE_SEPARATOR)) {
                    String[] contents = line.split(KEY_VALUE_SEPARATOR);
                    if (contents.length >= 2) {
                        result = contents[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void writeKeyValue(File file, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // Keeps, in order, every line that does not start with the key and the separator. The new
        // pair is then written last, with no trailing newline. For example, writing key a to a
        // file holding pairs for a and b leaves b's pair first and a's new pair last.
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while (true) {
                line = br.readLine();
                if (line == null) {
                    br.close();
                    break;
                }
                if (!line.startsWith(key + KEY_VALUE_SEPARATOR)) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is truncated before writing. If the read above failed partway, only the lines
        // read so far are kept, along with the new pair.
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(sb.toString());
            writer.write(key + KEY_VALUE_SEPARATOR + value);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存图片到文件
    public static void saveBitmapToFile(Bitmap bitmap, String url, Bitmap.CompressFormat format) {
        // Creates parent folders and the file if needed, then writes at quality 100. Failures are
        // printed, and the stream, if it was opened, is flushed and closed in finally.
        FileOutputStream out = null;
        try {
            File file = new File(url);
            if (!file.exists()) {
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            out = new FileOutputStream(url);
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向文件中添加一行
     */
    public static void appendLine(String filePath, String data) {
        // Parent folders are not created here, so a path in a missing folder fails both when
        // creating the file and when writing, and both failures are logged.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        BufferedWriter writer = null;
        try {
            // Append mode keeps the existing content, and newLine adds the platform line separator
            // after the data.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(data, 0, data.length());
            writer.newLine();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
    }

    public static String getLastSegment(String url) {
        String result = null;
        // split drops trailing empty pieces, so a url that ends in the delimiter still returns the
        // piece before it. The result is null only when the url consists of delimiters alone.
        String tmpResult[] = url.split(StringDecoder.decode(""));
        if (tmpResult != null && tmpResult.length > 0) {
            result = tmpResult[tmpResult.length - 1];
        }
        return result;
    }
}
