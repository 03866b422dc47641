/*
 * Streams a file from disk as a multipart form-data part. The constructor builds the header with
 * the file's base name. writeToStream copies the file in 128K chunks between that header and a
 * trailing CRLF. getContentLength adds the header size, the file's size on disk and the two CRLF
 * bytes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FileHttpPart extends LSHttpPart {

    private String mName;
    private String mFilePath;
    private byte[] mDatas;

    public FileHttpPart(String boundary, String name, String filePath) {
        super(boundary);

        this.mFilePath = filePath;
        this.mName = name;

        String content = "Content-Disposition: form-data;name=\""+ mName+ "\";filename=\"" + new File(mFilePath).getName() + "\"";
        content = "--" + boundary + kLineEnd + content + kLineEnd +
                "Content-Type: application/octet-stream" + kLineEnd + kLineEnd;
        mDatas = content.getBytes();
    }

    @Override
    public void writeToStream(OutputStream stream) throws IOException{
        stream.write(mDatas);

        FileInputStream inStream = new FileInputStream(mFilePath);
        try {
            // The size taken here limits how many bytes are copied, so a file that grows after
            // this point is cut back to this size.
            final long contentLength = new File(mFilePath).length();
            long totalSize = 0;              //每次写入的总大小

            // Uploading the file after reading 128K buffer
            byte[] buffer = new byte[128 * 1024];
            int read;
            while ((read = inStream.read(buffer)) > 0) {
                totalSize += read;
                if (totalSize <= contentLength) {
                    stream.write(buffer, 0, read);
                } else {
                    String message = String.format("FileHttpPart.writeToStream exceeded content-length totalSize: %d file: %d", (int)totalSize, (int)contentLength);
                    DCPService.aliLogService.logMessage(eLogTopic.error, "upload", "upload_fiexceededcontent_length", message);

                    // The bytes that still fit are the size minus what was written before this
                    // read. With a 200K file and two reads of 128K each, totalSize reaches 256K
                    // and leftSize is 200K - 128K = 72K, so 72K more are written and the loop
                    // stops.
                    final long leftSize = contentLength - (totalSize - read);
                    if (leftSize > 0) {
                        stream.write(buffer, 0, (int)(leftSize));
                    }
                    break;
                }
            }
        } finally {
            inStream.close();
        }
        // The CRLF closes this part's data, so the next boundary starts on its own line.
        stream.write(kLineEnd.getBytes());
    }

    @Override
    public int getContentLength() {
        int length = (int)(mDatas.length + new File(mFilePath).length() + kLineEnd.length());
        return length;
    }

    @Override
    public void buildLog(StringBuilder log) {
        try {
            log.append(new String(mDatas, "UTF-8")).append(mFilePath).append(kLineEnd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
