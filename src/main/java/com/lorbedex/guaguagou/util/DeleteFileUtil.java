/*
 * Deletes a path, recursing depth-first through directories so each one is emptied before it is
 * removed. delete chooses between the file and directory routines. deleteDirectory calls
 * deleteFile for files and itself for subdirectories. Every routine reports success as a boolean
 * and logs the outcome.
 */
package com.lorbedex.guaguagou.util;

import android.util.Log;

import java.io.File;

public class DeleteFileUtil {
    /** * 删除文件，可以是单个文件或文件夹 * @param fileName    被删除文件的文件名 * @return 删除成功返回true，否则返回false */
    public static boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            Log.d("deleteFileUtil","删除文件失败---" + fileName + "不存在！");
            return false;
        } else {
            // Anything that exists but is not a plain file is handled as a directory.
            if (file.isFile())
                return deleteFile(fileName);
            else
                return deleteDirectory(fileName);
        }
    }
    /** * 删除单个文件
     * @param fileName    被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false without deleting when the path is missing or is a directory.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.d("deleteFileUtil","删除单个文件---" + fileName + "成功！");
                return true;
            } else {
                Log.d("deleteFileUtil","删除单个文件---" + fileName + "失败！");
                return false;
            }
        } else {
            Log.d("deleteFileUtil","删除单个文件失败---" + fileName + "不存在！");
            return false;
        }
    }
    /** * 删除目录及目录下的文件
     * @param dir   被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false */
    public static boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        // By this point the path ends in a separator, so on a '/' system "cache" has become
        // "cache/".
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that fails to delete: earlier children stay deleted and later
        // ones remain. Entries that are neither files nor directories are skipped.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        // If any child failed, the directory itself is left in place and false is returned.
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }
}
