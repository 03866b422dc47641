/*
 * Assembles a multipart form-data body from string, file and byte parts that all share one random
 * boundary. writeToStream emits them in insertion order, followed by the closing boundary.
 * getContentSize sums the same parts, so it matches what is written. buildLog renders a readable
 * copy in which file parts show their path and byte parts show only their header.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MultiHttpPart {
    private static final char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private ArrayList<LSHttpPart> mMultiPart;
    private String mBoundary;
    /**
     * Created once with the boundary, so every body ends with the same terminator; isEmpty ignores
     * it and checks only the added parts.
     */
    private EmptyHttpPart mEmptyHttpPart;

    public MultiHttpPart() {
        mMultiPart = new ArrayList<>();
        mBoundary = generateBoundary();
        mEmptyHttpPart  = new EmptyHttpPart(mBoundary);
    }

    public boolean isEmpty() {
        return mMultiPart.isEmpty();
    }

    public String getBoundary() {
        return mBoundary;
    }

    public void addStringPart(String name, String value) {
        StringHttpPart part = new StringHttpPart(mBoundary, name, value);
        mMultiPart.add(part);
    }
    public void addFilePart(String name, String filePath) {
        FileHttpPart part = new FileHttpPart(mBoundary, name, filePath);
        mMultiPart.add(part);
    }
    public void addBytesPart(String name, String filename, byte[] bytes) {
        BytesHttpPart part = new BytesHttpPart(mBoundary, name, filename, bytes);
        mMultiPart.add(part);
    }

    protected String generateBoundary() {
        StringBuilder buf = new StringBuilder();
        final Random rand = new Random();
        // nextInt(11) gives 0 to 10, so the boundary is 30 to 40 characters drawn from the
        // 64-symbol alphabet above.
        final int count = rand.nextInt(11) + 30;
        for (int i = 0; i < count; i++) {
            buf.append(MULTIPART_CHARS[rand
                    .nextInt(MULTIPART_CHARS.length)]);
        }
        return buf.toString();
    }

    public void writeToStream(OutputStream outstream) throws IOException {
        for (LSHttpPart part: mMultiPart) {
            part.writeToStream(outstream);
        }
        mEmptyHttpPart.writeToStream(outstream);
    }

    public int getContentSize() {
        int size = 0;
        for (LSHttpPart part: mMultiPart) {
            size += part.getContentLength();
        }
        // The terminator is counted even when no parts were added, so an empty body still reports
        // the closing line's length.
        size += mEmptyHttpPart.getContentLength();
        return size;
    }

    public void buildLog(StringBuilder log) {
        for (LSHttpPart part: mMultiPart) {
            part.buildLog(log);
        }
        mEmptyHttpPart.buildLog(log);
    }
}
