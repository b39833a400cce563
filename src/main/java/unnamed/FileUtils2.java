/*
 * Static helpers on java.io.File. They recursively delete a directory, recursively copy a
 * directory, and list the files whose dash-separated name part is numerically below a threshold.
 * Deletion reports success as a boolean and stops at the first failure. Copying returns nothing
 * and only prints errors.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件工具类
 */
public class FileUtils2 {

    /**
     * 删除文件夹
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path or a plain file returns false without deleting anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // Files are removed with deleteFile and subdirectories by recursion. The first failure
        // breaks the loop and leaves this directory in place.
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // Only an empty directory can be deleted, so this runs after all children are gone. For
        // example, a directory holding one file and one empty subfolder needs three deletes.
        if (!flag) return false;
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a directory or a missing path, so deleteDirectory treats either one as
        // a failure.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static void copyDirectory(String sourceDir, String targetDir) {
        try {
            (new File(targetDir)).mkdirs(); // 如果文件夹不存在 则建立新文件夹
            String[] file = (new File(sourceDir)).list(); // 获取原文件夹下所有文件名
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                if (sourceDir.endsWith(File.separator)) {
                    temp = new File(sourceDir + file[i]);
                } else {
                    temp = new File(sourceDir + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(targetDir + "/" + (temp.getName()).toString());
                    // The buffer is 1024 * 5 = 5120 bytes per read; only the len bytes actually
                    // read are written.
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } else if (temp.isDirectory()) { // 若有子文件夹
                    copyDirectory(sourceDir + "/" + file[i], targetDir + "/" + file[i]);
                }

            }
        } catch (Exception e) {
            // An error stops the whole copy at that point. Files already copied stay, and the
            // caller gets no result.
            e.printStackTrace();
        }
    }

    /**
     * 列出过期文件
     *
     * @return 返回列表
     */
    public static File[] listExpiredFiles(String filePath, String threshold) {
        File dir = new File(filePath);
        // A path that is not a directory yields an empty array, not null.
        File[] matchedFiles = new File[0];
        if (dir.isDirectory()) {
            matchedFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    try {
                        // Uses the part after the first dash. For example, name "log-1700" with
                        // threshold "1800" gives 1800 > 1700, so the file is listed.
                        String thresholdStr = pathname.getName().split("-")[1];
                        return Long.valueOf(threshold) > Long.valueOf(thresholdStr);
                    } catch (Exception e) {
                        DebugLogger.e("FileUtil", "filters file error " + e.getMessage());
                    }
                    // A name with no dash or with a non-numeric part is logged and still accepted,
                    // so it is listed as well.
                    return true;
                }
            });
        }
        return matchedFiles;
    }
}
