/*
 * Formats byte counts as a number plus a unit label, copies files or input streams into
 * destination files with optional per-chunk progress reporting, resolves a Uri to a file path, and
 * deletes or measures directory trees recursively. All members are static and share only the KB,
 * MB and GB constants, which splitSize uses to pick a unit and bytesToMb uses to convert. The four
 * copy methods catch IOException, print it and return false instead of throwing. The recursive
 * delete and size methods call themselves on each child's absolute path.
 */
package com.quavafen.wallpaper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obraren.charge_obraren.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 描述: 文件工具类
 */
public class FileUtils {

    /**
     * Binary unit sizes: KB is 1024 bytes, so MB is 1,048,576 bytes and GB is 1,073,741,824 bytes.
     */
    public static final long KB = 1024;

    /**
     * MB
     */
    public static final long MB = KB * 1024;

    /**
     * GB
     */
    public static final long GB = MB * 1024;

    /**
     * Returns a two-element array with the scaled number as text at index 0 and a unit label at
     * index 1. The unit is the first bracket whose upper limit the size is below, and the value is
     * divided by that unit in float before rounding, so scale only limits the digits after the
     * point for fractional results.
     */
    public static String[] splitSize(long size,int scale) {

        String[] sizeArray = new String[2];
        // Sizes below KB keep this raw value; every larger bracket replaces it with the quotient.
        BigDecimal dataSize = new BigDecimal((double) size);
        String unit = "";
        if (size < KB) {
            unit = StringDecoder.decode("");
        } else if (size < MB) {
            // For example 1536 bytes gives 1536 / 1024 = 1.5 and takes this bracket's unit label.
            dataSize = new BigDecimal(size / (float) KB);
            unit = StringDecoder.decode("");
        } else if (size < GB) {
            dataSize = new BigDecimal(size / (float) MB);
            unit = StringDecoder.decode("");
        } else {
            dataSize = new BigDecimal(size / (float) GB);
            unit = StringDecoder.decode("");
        }
        // Whole quotients are printed without a decimal part: 2048 bytes gives 2.0, which prints
        // as 2, and 500 bytes prints as 500.
        if(dataSize.doubleValue() % 1 == 0) {
            sizeArray[0] = String.valueOf((long)dataSize.floatValue());
        } else {
            // Otherwise the value is rounded half-up to scale digits: with scale 2, 1100 bytes
            // gives 1100 / 1024 = 1.0742..., printed as 1.07. Converting back to float drops
            // trailing zeros.
            sizeArray[0] = String.valueOf(dataSize.setScale(scale,RoundingMode.HALF_UP).floatValue());
        }
        sizeArray[1] = unit;
        return sizeArray;
    }

    /**
     * 将一个文件格式化为内存大小
     * @param size 文件大小
     * @return
     */
    public static String formatSize(long size) {
        // Joins number and unit with no separator, for example "1.5" followed by the unit label
        // for 1536 bytes.
        String[] arr = splitSizeOneDecimal(size);
        if(arr != null && arr.length == 2) {
            return arr[0] + arr[1];
        }
        return null;
    }

    /**
     * Fixes the scale at one decimal digit, so 1100 bytes yields 1.1, which is 1.0742... rounded
     * half-up.
     */
    public static String[] splitSizeOneDecimal(long size) {
        return splitSize(size, 1);
    }




    /**
     * Receives the cumulative number of bytes written so far and the total the caller passed in;
     * it is called on the copying thread after every chunk write.
     */
    public interface ProgressListener{
        void onProgress(long downloadSize,long total);
    }

    /**
     * Copies the file at path from to path to in 1024-byte chunks, with both streams closed by
     * try-with-resources; an existing destination is overwritten from the start.
     */
    public static boolean copyFile(String from, String to) {
        File file = new File(from);
        // A missing or unreadable source returns false before the destination is opened, so no
        // destination file is created in that case.
        if(!file.exists() || !file.canRead()) {
            return false;
        }
        try (FileInputStream source = new FileInputStream(from);
             FileOutputStream target = new FileOutputStream(to)) {
            byte[] buff = new byte[1024];
            int length;
            while((length = source.read(buff)) != -1) {
                target.write(buff,0,length);
            }
            return true;
        } catch (FileNotFoundException e){
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same copy loop as copyFile, but with File arguments and a listener call after each chunk.
     * total is forwarded unchanged and never compared with the bytes copied, so a 3000-byte file
     * reports 1024, 2048 and then 3000 whatever total is.
     */
    public static boolean copyFileWithProgress(File from, File to,long total,ProgressListener progressListener) {
        if(!from.exists() || !from.canRead()) {
            return false;
        }
        try (FileInputStream source = new FileInputStream(from);
             FileOutputStream target = new FileOutputStream(to)) {
            long downloadSize = 0;
            byte[] buff = new byte[1024];
            int length;
            while((length = source.read(buff)) != -1) {
                target.write(buff,0,length);
                // Counts the bytes actually written, since read may return fewer than 1024 bytes.
                downloadSize += length;
                if(progressListener != null) {
                    progressListener.onProgress(downloadSize,total);
                }
            }
            return true;
        } catch (FileNotFoundException e){
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Drains inputStream into dstFile through an 8192-byte buffer wrapped in a
     * BufferedOutputStream, and returns true once read reports end of stream. The caller's
     * inputStream is closed here whether copying succeeds or fails, so callers must not reuse it.
     */
    public static boolean writeStream(File dstFile, InputStream inputStream) {
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[8192];
            int size = 0;
            while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, size);
            }
            return true;
        } catch (IOException unE) {
            unE.printStackTrace();
            return false;
        } finally {
            // Closing happens in finally so both streams are released on the error path too; a
            // failure while closing is only printed.
            try {
                inputStream.close();
            } catch (IOException unE) {
                unE.printStackTrace();
            }
            // output is still null when FileOutputStream could not open dstFile, hence the check.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException unE) {
                    unE.printStackTrace();
                }
            }
        }
    }

    /**
     * writeStream with a listener call after each chunk. downloadSize adds the real count from
     * each read, so a 20000-byte stream whose reads fill the buffer reports 8192, 16384 and then
     * 20000.
     */
    public static boolean writeStreamWithProgress(File dstFile, InputStream inputStream,long total,ProgressListener progressListener) {
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[8192];
            int size = 0;
            long downloadSize = 0;
            while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, size);
                downloadSize += size;
                if(progressListener != null) {
                    progressListener.onProgress(downloadSize,total);
                }
            }
            return true;
        } catch (IOException unE) {
            unE.printStackTrace();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException unE) {
                unE.printStackTrace();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException unE) {
                    unE.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a file path for contentUri, or null when the Uri is null, when its scheme, compared
     * ignoring case, matches neither decoded constant below, or when the query yields no row.
     */
    public static String getPathFromUri(Uri contentUri, Context context) {
        String path = null;
        if(contentUri != null) {
            if(StringDecoder.decode("").equalsIgnoreCase(contentUri.getScheme())) {
                final String column = StringDecoder.decode("");
                final String[] projection = {column};
                // Queries only the single column named by the decoded constant and reads it from
                // the first row; the cursor is closed afterwards whether or not a row was found.
                Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                if(cursor != null && cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    path = cursor.getString(columnIndex);
                }
                if(cursor != null) {
                    cursor.close();
                }
            } else if(StringDecoder.decode("").equalsIgnoreCase(contentUri.getScheme())) {
                // For the second recognised scheme the Uri's path component is returned as is,
                // without a query.
                path = contentUri.getPath();
            }
        }
        return path;
    }

    /**
     * 递归删除文件或目录（连同目录本身）
     * return false 表示删除失败：
     * true 表示删除成功：
     *
     * @param fileName
     */
    public static boolean deleteRecursive(String fileName) {
        // Deletes fileName and, for a directory, everything below it depth-first; returns false
        // when the path does not exist or any deletion fails.
        boolean result = true;
        File file = new File(fileName);
        if (!file.exists()) {  //判断文件是否存在
            return false;      //不存在则返回 false
        } else {
            if (!file.isDirectory()) {  //判断是否是文件
                return file.delete(); //删除文件
            } else {                 //为目录时
                // Children must go first because File.delete cannot remove a non-empty directory.
                File[] files = file.listFiles();   //获取目录下的所有文件及目录文件对象
                for (File file2 : files) {  //遍历
                    result = deleteRecursive(file2.getAbsolutePath());    //递归删除
                    // The loop stops at the first failed child, leaving the remaining siblings in
                    // place.
                    if(!result) {
                        //如果递归删除当中有失败的，提前跳出
                        break;
                    }
                }
            }
        }
        // The && short-circuits, so the directory itself is deleted only when every attempted
        // child deletion succeeded; an empty directory skips the loop and is deleted directly.
        return result && file.delete();
    }

    /**
     * Converts bytes to megabytes, truncated to one decimal: multiplying by 10 before the integer
     * division keeps one digit. So 1,572,864 bytes gives 15,728,640 / 1,048,576 = 15 and then 1.5,
     * while 1,100,000 bytes gives 10 and then 1.0.
     */
    public static float bytesToMb(long bytes) {
        return  ((bytes * 10) / FileUtils.MB) / 10.0f;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getDirectorySize(String filePath) {
        // Returns 0 for a missing path and the file length for a plain file. A directory sums its
        // entries recursively, so directory entries add nothing themselves and an empty directory
        // totals 0.
        long size = 0;
        File f = new File(filePath);
        if (!f.exists()) {//判断路径是否存在
            return size;
        } else {
            if (f.isDirectory()) {//判断是否是目录
                File[] files = f.listFiles();//获取目录下的所有文件及目录对象
                for (File file : files) {//遍历
                    size +=getDirectorySize(file.getAbsolutePath());//递归调用
                }
            } else {//为文件时
                size+=f.length();
            }
        }
        return size;
    }
}
