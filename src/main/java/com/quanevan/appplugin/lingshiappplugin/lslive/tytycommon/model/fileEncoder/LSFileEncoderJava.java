/*
 * Scrambles only the first 2048 bytes of a file in place. It splits them into 128-byte stripes and
 * reverses each stripe, then reverses any trailing partial stripe. Reversing a range twice
 * restores it, so decrypt and decryptData simply run the encrypt routine again. decryptToBytes
 * reads the whole file into memory and unscrambles only that buffer, leaving the file on disk
 * untouched.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 使用Java实现文件的加解密。
 *
 */

public class LSFileEncoderJava implements iFileEncoder {

    /**
     * Length of each reversed range; with the 2048-byte limit a full header holds exactly 16
     * stripes.
     */
    static final int kStripeSize = 128;
    static final int kMaxEntryBlockSize = 2048;

    @Override
    public void encrypt(String filePath) {
        RandomAccessFile fp = null;
        try {
            fp = new RandomAccessFile(filePath, "rw");
            byte[] block = new byte[kMaxEntryBlockSize];
            fp.seek(0);
            // A single read fills at most 2048 bytes and returns -1 for an empty file, so an empty
            // file is never written.
            int nReaded = fp.read(block);
            if(nReaded > 0) {
                encryptData(block, nReaded);
                // The read advanced the file pointer, so it must return to offset 0 to overwrite
                // the same bytes in place.
                fp.seek(0);
                fp.write(block, 0, nReaded);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(fp != null) {
                try {
                    fp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void decrypt(String filePath) {
        // Applying the stripe reversal a second time restores the original bytes.
        encrypt(filePath);
    }

    @Override
    public byte[] decryptToBytes(String filePath){
        FileInputStream fis = null;

        File file = new File(filePath);                 // File对象。
        long fileSize = file.length();                  // 文件字节长度。
        if(fileSize < 0){
            return null;
        }

        try{
            // 创建文件输入流，用于读取文件内容。
            fis = new FileInputStream(file);

            byte[] fileBuffer = new byte[(int) file.length()];                      // 读取的文件内容缓冲区。
            // Only the bytes actually read are unscrambled, and decryptData touches at most the
            // first 2048 of them; the rest of the file is returned as stored.
            int nReadByteCount = fis.read(fileBuffer);                  // 实际读取的字节数量
            // An empty file makes read return -1, so null is returned rather than an empty array.
            if(nReadByteCount <= 0){                                    // 不能读取文件内容。
                return null;
            }

            decryptData(fileBuffer, nReadByteCount);

            return fileBuffer;
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            if(fis != null){                                            // 关闭fis，避免累积过多的文件打开，导致运行系统错误等问题。
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    private void encryptData(byte[] buffer, int nByteCount) {
        // Example with 300 bytes: nBlockLen is 300 and nStripeCount is 2, so ranges 0..127 and
        // 128..255 are reversed, then the tail 256..299.
        int nBlockLen = nByteCount < kMaxEntryBlockSize ? nByteCount : kMaxEntryBlockSize;
        int nStripeCount = nBlockLen / kStripeSize;
        for (int i = 0; i < nStripeCount; ++i) {
            int s = i * kStripeSize;
            int e = s + kStripeSize - 1;
            encryptLine(buffer, s, e);
        }
        int s = nStripeCount * kStripeSize;
        int e = nBlockLen - 1;
        // A tail of a single byte gives e - s == 0 and is skipped, since reversing one byte
        // changes nothing.
        if( (e - s) > 0)
            encryptLine(buffer, s, e);
    }

    public void decryptData(byte[] buffer, int nByteCount){
        encryptData(buffer, nByteCount);
    }

    /**
     * Reverses buffer[start..end] inclusive by swapping from both ends until they meet.
     */
    private void encryptLine(byte[] buffer, int start, int end) {
        while (end > start) {
            byte t = buffer[start];
            buffer[start] = buffer[end];
            buffer[end] = t;
            ++start;
            --end;
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
