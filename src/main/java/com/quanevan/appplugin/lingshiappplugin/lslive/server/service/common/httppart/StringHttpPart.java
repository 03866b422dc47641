/*
 * Encodes a single text form field as a multipart part. Its header, blank line, value and trailing
 * CRLF are built into one byte array at construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringHttpPart extends LSHttpPart {
    private String mName;
    private String mValue;

    private byte[] mDatas;

    public StringHttpPart(String boundary, String name, String value) {
        super(boundary);
        this.mName = name;
        this.mValue = value;

        String content = "Content-Disposition: form-data;name=\""+ mName+ "\"" +kLineEnd;
        // Unlike the file parts there is no Content-Type line, and the value is baked into the
        // bytes here, so the name and value are fixed once the part exists.
        content = "--" + mBoundary + kLineEnd + content +
                kLineEnd + mValue +  kLineEnd;
        mDatas = content.getBytes();
    }

    @Override
    public void writeToStream(OutputStream stream) throws IOException {
        stream.write(mDatas);
    }

    @Override
    public int getContentLength() {
        int length = mDatas.length;
        return length;
    }

    @Override
    public void buildLog(StringBuilder log) {
        try {
            log.append(new String(mDatas, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
