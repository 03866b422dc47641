// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here): a
// custom message's payload.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {

    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
