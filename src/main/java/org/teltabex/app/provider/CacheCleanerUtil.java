/*
 * Measures the app's internal and external cache directories and returns their total size as text
 * such as "1.50KB". It also keeps every file it finds in a static list. feachFileSize walks each
 * directory through the recursive scanCacheDirectory, which returns sizes and files together in a
 * CacheInfo. deleteFiles then deletes the files from the latest scan, so it has to run after
 * feachFileSize; before any scan it does nothing. It deletes only the files it found, never the
 * directories that hold them.
 */
package org.teltabex.app.provider;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;

public class CacheCleanerUtil {
    /**
     * Files found by the latest feachFileSize call; null until the first scan.
     */
    private static List<File> allFileList;

    /**
     * 获取清理目录大小（已占用）
     *
     * @return string b KB GB
     */
    public static String feachFileSize() {
        File cacheFile = AppContext.getInstance().getCacheDir();
        File cacheFileEx = AppContext.getInstance().getExternalCacheDir();

        // Either cache directory may be null, so the array holds only the ones that exist; with
        // none, the size is "0B".
        File[] dirArray = null;
        if (cacheFile != null && cacheFileEx != null) {
            dirArray = new File[] { cacheFile, cacheFileEx };
        } else if (cacheFile != null) {
            dirArray = new File[] { cacheFile };
        } else if (cacheFileEx != null) {
            dirArray = new File[] { cacheFileEx };
        }
        if (dirArray == null) {
            return "0B";
        }

        // Replaced on each call, so only the latest scan's files are deleted later.
        allFileList = new ArrayList<>();
        long allSize = 0;
        for (File item : dirArray) {
            CacheInfo temp = scanCacheDirectory(item);
            if (temp.fileList != null) {
                // 存储
                allFileList.addAll(temp.fileList);
                // 统计
                allSize += temp.totalSize;
            }
        }
        return formatFileSize(allSize);
    }

    private static CacheInfo scanCacheDirectory(File path) {
        CacheInfo result = new CacheInfo();

        if (path != null) {
            if (path.exists() && path.isDirectory()) {
                File[] tempItems = path.listFiles();
                // listFiles gives null when a directory cannot be read; the scan then counts that
                // directory as empty instead of failing.
                if (tempItems == null) return result;

                for (File temp : tempItems) {
                    // A subdirectory adds its files and sizes to this result but is not listed
                    // itself, so the list holds only non-directory entries.
                    if (temp.isDirectory()) {
                        CacheInfo tempRes = scanCacheDirectory(temp);
                        if (tempRes.fileList != null) {
                            // 统计
                            result.totalSize += tempRes.totalSize;
                            // 存储
                            result.fileList.addAll(tempRes.fileList);
                        }
                    } else {
                        result.totalSize += temp.length();
                        result.fileList.add(temp);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 删除查询过的文件
     */
    public static void deleteFiles() {
        if (allFileList != null && !allFileList.isEmpty()) {
            for (File item : allFileList) {
                long temp = item.length();
                // A file that cannot be deleted is only logged, and the loop goes on with the
                // rest.
                if (item.delete()) {
                    Log.v("", "删除成功：" + item.getAbsolutePath());
                } else {
                    Log.v("", "删除失败：" + item.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 转换文件大小
     */
    private static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";

        // Thresholds are powers of 1024 and the result has two decimals: 500 gives "500B", 1536
        // gives 1536/1024 = 1.5, which prints as "1.50KB", and 3145728 gives "3.00MB".
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    private static class CacheInfo {
        public long totalSize = 0;
        public List<File> fileList = new ArrayList<>();
    }
}
