/*
 * Produces the closing boundary line that ends a multipart body, built once so that writing and
 * length always agree.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class EmptyHttpPart extends LSHttpPart {
    private byte[] mDatas;
    protected EmptyHttpPart(String boundary) {
        super(boundary);

        // With a 30-character boundary this is 2 + 30 + 2 + 2 = 36 bytes: the "--" prefix, the
        // boundary, the "--" suffix and the CRLF.
        mDatas = ("--" + mBoundary + "--" + kLineEnd).getBytes();
    }

    @Override
    public void writeToStream(OutputStream stream) throws IOException {
        stream.write(mDatas);
    }

    @Override
    public int getContentLength() {
        return mDatas.length;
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
