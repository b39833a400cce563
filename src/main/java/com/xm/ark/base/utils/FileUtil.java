/*
 * Static file helpers: gzip-compress bytes, turn possibly gzipped bytes into a UTF-8 string, take
 * a file extension, drop a .nomedia marker, append text to a file on the global work thread, and
 * measure or delete a file tree recursively. Null inputs return early with null, 0, false or no
 * action.
 */
package com.xm.ark.base.utils;

import android.text.TextUtils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * gzip 压缩
     */
    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the input comes back uncompressed.
            return data;
        }
        // Read only after try-with-resources closes the gzip stream, which writes the trailer;
        // reading inside the block would give incomplete data.
        return out.toByteArray();
    }

    /**
     * 数据是 gzip 压缩过的就先解压，再按 UTF-8 转成字符串
     */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // The first two bytes 0x1f 0x8b are the gzip magic number; anything shorter or different
        // is decoded as plain UTF-8.
        boolean gzip = data.length >= 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
        if (!gzip) {
            return new String(data, StandardCharsets.UTF_8);
        }
        // Data that starts like gzip but is corrupt throws IOException to the caller.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * 文件扩展名（不含点），没有扩展名时返回原文件名
     */
    public static String getExtensionName(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            // Example: "a.tar.gz" gives "gz" and ".nomedia" gives "nomedia", while "name." and
            // "name" come back whole because nothing follows a last dot.
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    /**
     * 在目录下放 .nomedia，使媒体库不扫描该目录
     */
    public static void hideMedia(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            try {
                // A failure to create the marker is only printed; the method reports nothing.
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在后台把内容追加写入文件
     */
    public static void writeStringToSDInBackground(final String filePath, final String content) {
        if (TextUtils.isEmpty(filePath) || content == null) {
            return;
        }
        // The global work thread is a single HandlerThread, so appends run one at a time in the
        // order they were posted.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    return;
                }
                // Passing true opens the file in append mode, so existing content is kept.
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 文件或目录的大小（字节）
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; if a child survives, the directory stays non-empty
                // and file.delete below returns false. A missing path counts as deleted.
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
