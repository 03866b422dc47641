/*
 * Writes one multipart form-data part that carries an in-memory byte array as a file upload. The
 * constructor builds the header bytes once. writeToStream emits the header, the payload and a
 * trailing CRLF. getContentLength counts those same three pieces, so a caller can size the body
 * before writing it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class BytesHttpPart extends LSHttpPart {
    private String mName;
    private String mFilename;
    private byte[] mBytes;

    private byte[] mDatas;

    protected BytesHttpPart(String boundary, String name, String filename, byte[] bytes) {
        super(boundary);
        this.mName = name;
        this.mFilename = filename;
        this.mBytes = bytes;

        String content = "Content-Disposition: form-data;name=\""+ mName+ "\";filename=\"" + this.mFilename + "\"" +kLineEnd;
        content = "--" + boundary + kLineEnd + content +
                "Content-Type: " + "application/octet-stream" + kLineEnd;
        // The extra CRLF leaves a blank line, which separates the part headers from the raw bytes.
        content = content + kLineEnd;
        mDatas = content.getBytes();
    }

    @Override
    public void writeToStream(OutputStream stream) throws IOException {
        stream.write(mDatas);
        stream.write(mBytes);
        stream.write(kLineEnd.getBytes());
    }

    @Override
    public int getContentLength() {
        int length = mDatas.length + mBytes.length + kLineEnd.getBytes().length;
        return length;
    }

    @Override
    public void buildLog(StringBuilder log) {
        try {
            log.append(new String(mDatas, "UTF-8")).append(kLineEnd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
