/*
 * Writes a ZipDataConfig to disk as a Java properties file, packs it into a zip, and then hands
 * the result to LSFileEncoderJava for encryption. The two zip overloads walk files and directories
 * through the shared recursive zipFileOrDirectory, which streams each file into one entry of a
 * single ZipOutputStream.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder.LSFileEncoderJava;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipDataConfigUtils {

    /**
     * All three config fields must be non-null, because Properties.setProperty throws
     * NullPointerException on a null value before any file is touched.
     */
    public void save(ZipDataConfig config, String path) {

        Properties property = new Properties();
        property.setProperty("ossAccessKeyId", config.ossAccessKeyId);
        property.setProperty("ossAccessKeySecret", config.ossAccessKeySecret);
        property.setProperty("iflyAppid", config.iflyAppid);

        FileOutputStream fileOutputStream = null;
        try {
            // Properties go to path plus ".temp" rather than to path itself, since path becomes
            // the zip that holds them; a failure here is printed and the zip and encrypt steps
            // still run.
            FileUtils.delFile(path);
            fileOutputStream = new FileOutputStream(new File(path + ".temp"));
            property.store(fileOutputStream, "");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Both arguments are plain Strings, so Java picks the two-String overload over the
            // varargs one: the temp file is the source and path is the zip written.
            zip(path + ".temp", path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The encrypt call runs even when zipping failed, since those exceptions are only printed.
        LSFileEncoderJava encoderJava = new LSFileEncoderJava();
        encoderJava.encrypt(path);
    }


    /**
     * Despite its name, sourcePath is the zip file created, and each entry of sourcePaths is
     * packed into it. Inputs that do not exist are skipped, and a directory contributes its
     * contents without its own name, so directory "data" holding "x/y.txt" adds entry "x/y.txt".
     */
    public void zip(String sourcePath, String... sourcePaths) throws IOException {

        ZipOutputStream zos = null;
        try {
            File file = new File(sourcePath);
            // 压缩文件的完成路径
            zos = new ZipOutputStream(new FileOutputStream(file));

            for (String path : sourcePaths) {
                File input = new File(path);

                if (input.exists()) {
                    if (input.isFile()) {
                        zipFileOrDirectory(zos, input, "");
                    } else {
                        File[] files = input.listFiles();
                        if (files != null) {
                            for (File innerFile : files) {
                                zipFileOrDirectory(zos, innerFile, "");
                            }
                        }
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and rethrown, and the finally block still closes the
            // stream, which finishes the archive with the entries written so far.
            throw e;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Unlike the varargs form, this one returns before creating compressedPath when sourcePath
     * does not exist, so no empty zip is left behind; the contents of a source directory land at
     * the zip's top level as above.
     */
    public void zip(String sourcePath, String compressedPath) throws IOException {
        ZipOutputStream zos = null;
        try {
            File file = new File(compressedPath);
            File input = new File(sourcePath);

            if (!input.exists()) {
                return;
            }

            // 压缩文件的完成路径
            zos = new ZipOutputStream(new FileOutputStream(file));

            if (input.isFile()) {
                zipFileOrDirectory(zos, input, "");
            } else {
                File[] files = input.listFiles();
                if (files != null) {
                    for (File innerFile : files) {
                        zipFileOrDirectory(zos, innerFile, "");
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Entry names are parentFolder plus the file name, with "/" added per directory level.
     * Directories get no entry of their own, so empty ones leave nothing. An IOException is
     * printed here and then rethrown, so the walk stops at that file.
     */
    private static void zipFileOrDirectory(ZipOutputStream zos, File file, String parentFolder) throws IOException {
        FileInputStream fis = null;
        try {
            if (file.isDirectory()) {
                // 如果是目录，则递归地压缩其内容
                File[] subFiles = file.listFiles();
                if (subFiles != null) {
                    for (File subFile : subFiles) {

                        zipFileOrDirectory(zos, subFile, parentFolder + file.getName() + "/");
                    }
                }
            } else {
                // 如果是文件，则将其写入 ZIP 文件
                byte[] buffer = new byte[4096];
                int bytesRead;

                // Copies in 4096-byte chunks until read returns -1, so a file of any size streams
                // through without being loaded whole.
                fis = new FileInputStream(file);
                ZipEntry zipEntry = new ZipEntry(parentFolder + file.getName());
                zos.putNextEntry(zipEntry);

                while ((bytesRead = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, bytesRead);
                }
                // 关闭当前条目
                zos.closeEntry();

            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The input stream is closed here whether copying succeeded or threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
