package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * File helpers shared by the plugin and the live module.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    /**
     * Creates the folder and its parents when missing.
     */
    public static boolean createFileDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean createFile(String path, byte[] content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Deletes a file, or a folder with everything in it when recursive.
     */
    public static void delFile(File file, boolean recursive) {
        if (recursive && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFile(child, true);
                }
            }
        }
        file.delete();
    }

    /**
     * Deletes a file or a folder's whole content, and the folder itself.
     */
    public static void delListFile(String path) {
        delFile(new File(path), true);
    }

    public static void allFilesInDir(Set<String> files, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                allFilesInDir(files, child);
            } else {
                files.add(child.getAbsolutePath());
            }
        }
    }

    public static void delUnusedFile(Set<String> allFiles, Set<String> usedFiles) {
        for (String path : allFiles) {
            if (!usedFiles.contains(path)) {
                delFile(path);
            }
        }
    }

    /**
     * Size of a file, or the sum of the files in a folder.
     */
    public static long getFileSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFileSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * The extension with its dot (".mp3"), or "" when the name has none.
     */
    public static String getExtensionName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * The extension of a URL's path, its query and fragment left out.
     */
    public static String getURLExtension(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return getExtensionName(path);
    }

    public static String delFileExtension(String path) {
        String ext = getExtensionName(path);
        return path.substring(0, path.length() - ext.length());
    }

    public static boolean isLocal(String path) {
        return path != null && !path.startsWith("http://") && !path.startsWith("https://");
    }

    public static void copyFile(File source, File target) throws IOException {
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copyFile(String source, String target) throws IOException {
        copyFile(new File(source), new File(target));
    }

    public static boolean saveStrToSDCard(String dir, String fileName, String content) {
        createFileDir(dir);
        return createFile(new File(dir, fileName).getPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static String readStrFromSDCard(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream readStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveStreamToFile(String path, InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return createFile(path, out.toByteArray());
        } catch (IOException e) {
            return false;
        }
    }

    public static File getExternalCacheDirectory(Context context, String type) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, type);
        dir.mkdirs();
        return dir;
    }

    public static boolean saveFile(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as PNG and returns the path, or null when it can't be written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path) {
        return saveFile(bitmap, path, 100) ? path : null;
    }

    /**
     * Re-encodes the bitmap as JPEG at the given quality.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Duration of an audio file in milliseconds, 0 when it can't be read.
     */
    public static int getAudioDuration(String path) {
        // A PCM WAV's length follows from its header (data size over byte rate), as a player reads it.
        try (java.io.RandomAccessFile wav = new java.io.RandomAccessFile(path, "r")) {
            byte[] h = new byte[44];
            if (wav.read(h) == 44 && new String(h, 0, 4).equals("RIFF") && new String(h, 8, 4).equals("WAVE")
                    && new String(h, 36, 4).equals("data")) {
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(h).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                int byteRate = b.getInt(28);
                long dataLen = Math.min(b.getInt(40) & 0xffffffffL, wav.length() - 44);
                return byteRate > 0 ? (int) (dataLen * 1000 / byteRate) : 0;
            }
        } catch (IOException e) {
            // not a local file: left to the retriever
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing to release
            }
        }
    }
}
