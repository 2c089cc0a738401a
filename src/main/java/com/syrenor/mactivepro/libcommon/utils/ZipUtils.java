/*
 * Writes one or two files or directory trees into a fixed-name archive, log.zip, inside a given
 * directory, and creates that directory when it is missing. ZipFolder and ZipMultipleFolder open
 * the output stream and hand each source to ZipFiles. ZipFiles walks directories recursively and
 * names each entry relative to the source's parent. The outcome goes into a shared static flag
 * that isSuccess() reads, so it reflects only the most recent call.
 */
package com.syrenor.mactivepro.libcommon.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 功能描述：文件压缩相关
 */
public class ZipUtils {

    /**
     * Result of the last zip call; false until one completes.
     */
    private static boolean isSuccess = false;
    private static final String TAG  = "ZipUtils";
    public static final String zipName = "log.zip";

    public static boolean isSuccess(){
        Log.d(TAG, "isSuccess: " + isSuccess);
        return isSuccess;
    }

    /**
     * 压缩文件
     *
     * @param srcDirName 需要压缩的文件或文件夹路径
     * @param parentName 压缩文件所在的目录
     */
    public static void ZipFolder(String srcDirName, String parentName) {
        ZipOutputStream zos = null;
        try {
            File sourceFile = new File(srcDirName);
            // 压缩后生成的文件
            File zipFile = new File(parentName);
            if (!zipFile.exists()) {
                zipFile.mkdirs();
            }
            zipFile = new File(zipFile, zipName);
            // FileOutputStream truncates any earlier log.zip, so each call replaces the archive
            // instead of adding to it.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));

            // 递归压缩文件
            ZipFiles(sourceFile.getParent() + File.separator, sourceFile.getName(), zos);
            // Set before finish() and close() run. An IOException from them is printed and
            // sets this back to false.
            isSuccess = true;
        } catch (Exception e) {
            // Any exception from opening the file or from ZipFiles lands here, so a failed walk
            // leaves the flag false.
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.finish();
                    zos.close();
                } catch (IOException e) {
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * 压缩多个文件
     * @param srcDirName 第一个需要压缩的文件或文件夹路径
     * @param secDirName 第二个需要压缩的文件或文件夹路径
     * @param parentName 压缩文件所在的目录
     */
    public static void ZipMultipleFolder(String srcDirName, String secDirName, String parentName) {
        ZipOutputStream zos = null;
        try {
            File sourceFile = new File(srcDirName);
            // Both sources are written into one archive, so two sources with the same name yield a
            // repeated entry name, which makes putNextEntry throw a ZipException that is caught
            // below.
            File secFile = new File(secDirName);
            // 压缩后生成的文件
            File zipFile = new File(parentName);
            if (!zipFile.exists()) {
                zipFile.mkdirs();
            }
            zipFile = new File(zipFile, zipName);
            zos = new ZipOutputStream(new FileOutputStream(zipFile));

            // 递归压缩文件
            ZipFiles(sourceFile.getParent() + File.separator, sourceFile.getName(), zos);
            // 递归压缩文件
            ZipFiles(secFile.getParent() + File.separator, secFile.getName(), zos);
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.finish();
                    zos.close();
                } catch (IOException e) {
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 压缩文件和文件夹
     *
     * @param folderPath 所在的父目录路径
     * @param fileName   要压缩的文件或文件夹名
     * @param zipOutputSteam 文件输出流
     * @throws Exception
     */
    private static void ZipFiles(String folderPath, String fileName, ZipOutputStream zipOutputSteam) throws Exception {
        // A null stream turns the call into a silent no-op: nothing is written and no error
        // reaches the caller.
        if (zipOutputSteam == null){
            return;
        }
        FileInputStream inputStream = null;
        try {
            // Entry names stay relative to folderPath: for a source /data/logs, folderPath is
            // /data/ and the file /data/logs/a.txt is stored as logs/a.txt.
            File file = new File(folderPath + fileName);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(fileName);
                inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                // Copies in 4096-byte chunks until read returns -1 at end of file, then closes the
                // entry before the next one starts.
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            } else {
                String[] fileList = file.list();
                // 如果文件夹为空,则只需在目的地 zip 文件中写入一个 entry
                if (fileList.length <= 0) {
                    // The trailing separator marks the entry as a directory, so an empty folder
                    // still appears in the archive.
                    ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }
                // 如果文件夹不为空,则递归调用 ZipFiles 方法
                for (int i = 0; i < fileList.length; i++) {
                    // Recursion keeps the same folderPath and lengthens the name, so nested
                    // entries keep their full relative path.
                    ZipFiles(folderPath, fileName + "/" + fileList[i], zipOutputSteam);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing so the caller's catch sets the flag false.
            throw e;
        }finally {
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
