/*
 * Base for one section of a multipart body. Each subclass must return from getContentLength
 * exactly the number of bytes its writeToStream emits, because MultiHttpPart sums these values.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart;

import java.io.IOException;
import java.io.OutputStream;

public abstract class LSHttpPart {
    protected static final String kLineEnd = "\r\n";
    protected String mBoundary;
    protected LSHttpPart(String boundary) {
        this.mBoundary = boundary;
    }

    public abstract void writeToStream(OutputStream stream) throws IOException;
    public abstract int getContentLength();

    public abstract void buildLog(StringBuilder log);
    }
