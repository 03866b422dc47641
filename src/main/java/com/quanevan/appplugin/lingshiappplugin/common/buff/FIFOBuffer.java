/*
 * Queues bytes from one producer thread to one consumer thread in a linked list of 409,600-byte
 * blocks. Both sides work in two steps: startWriteBuffer hands out a view onto free space in the
 * last block and finishWriteBuffer commits the bytes actually written, while startReadBuffer
 * returns the requested bytes as a view onto the first block or a copy gathered across blocks and
 * finishReadBufer removes them. The list is guarded by its own monitor and the reading and writing
 * flags by the object's monitor. Waits are 10 ms polling sleeps, and setEOF is what lets a starved
 * reader return a short or empty item.
 */
package com.quanevan.appplugin.lingshiappplugin.common.buff;

import android.util.Log;

import java.util.LinkedList;

/**
 * 先进先出的缓存管理
 */

public class FIFOBuffer implements iBufferReader, iBufferWriter {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * 200 × 2048 = 409,600 bytes per block; a single write larger than this cannot fit in one
     * block.
     */
    private static int kBlockBufferSize = 200 * 2048;
    /**
     * The writer waits once the list holds more than this many blocks and the last one is full, so
     * at most 21 blocks exist.
     */
    private static int kBlockCount = 20;
    private final LinkedList<BufferItem> mBuffers;
    private boolean mIsEOF = false;
    private boolean mIsCanceled = false;
    /**
     * Only one write may be open: a second startWriteBuffer before finishWriteBuffer returns null;
     * mIsReading does the same for reads.
     */
    private volatile boolean mIsWriting;
    private boolean mIsReading;

    public FIFOBuffer() {
        mBuffers = new LinkedList<>();
    }

    @Override
    public void setEOF(boolean isEOF) {
        mIsEOF = isEOF;
    }

    @Override
    public boolean isEOF() {
        synchronized (mBuffers) {
            // EOF only counts once every queued block has been consumed.
            return mIsEOF && mBuffers.size() == 0;
        }
    }

    @Override
    public void setCancel(boolean isCancel) {
        mIsCanceled = isCancel;
    }

    @Override
    public boolean isCanceled() {
        return mIsCanceled;
    }

    @Override
    public BufferItem startWriteBuffer(int dataLen) {
        synchronized (this) {
            if (mIsWriting) {
                return null;
            }
            mIsWriting = true;
        }

        BufferItem last = null;
        boolean waitForPop = true;
        while (waitForPop) {
            synchronized (mBuffers) {
                last = mBuffers.peekLast();
                // Back-pressure: sleep while the list is over the block limit and the last block
                // cannot take dataLen bytes; removals by the reader end the wait.
                waitForPop = (null != last && mBuffers.size() > kBlockCount && last.remain() < dataLen);
            }

            if (waitForPop) {
                try {
                    Thread.sleep(10);
                    Log.d("FIFOBuffer", "FIFOBuffer 缓存区已满，容易造成丢帧");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        synchronized (mBuffers) {
            BufferItem buffer = last;
            // A new block is also started when the last one has room but fewer than dataLen bytes,
            // so a write never spans two blocks.
            boolean isNewBuffer = null == buffer || buffer.remain() < dataLen;
            if (isNewBuffer) {
                buffer = new BufferItem(kBlockBufferSize);
                mBuffers.add(buffer);
            }

            BufferItem item = new BufferItem();
            item.buffer = buffer.buffer;
            // The item points just past the last block's data; the caller writes there, and
            // nothing counts as queued until finishWriteBuffer commits it.
            item.offset = buffer.offset + buffer.dataLen;
            item.dataLen = dataLen;

            if (!item.isValid()) {
                Log.v(TAG, "invalid item");
            }

            return item;
        }
    }

    @Override
    public void finishWriteBuffer(int writeLen) {
        synchronized (this) {
            if (!mIsWriting) {
                Log.v(TAG, "finish write before start");
                return;
            }
        }

        synchronized (mBuffers) {
            BufferItem buffer = mBuffers.peekLast();
            if (null != buffer) {
                // Commits to the last block, which is still the one startWriteBuffer returned
                // because the reader never drops it while a write is open; the length is capped at
                // the array end.
                buffer.dataLen += writeLen;
                if (buffer.offset + buffer.dataLen > buffer.buffer.length) {
                    buffer.dataLen = buffer.buffer.length - buffer.offset;
                }
            }
        }

        synchronized (this) {
            mIsWriting = false;
        }
    }

    @Override
    public BufferItem startReadBuffer(int dataLen) {
        synchronized (this) {
            if (mIsReading) {
                return null;
            }
            mIsReading = true;
        }

        BufferItem readItem = null;
        boolean waitForPop = true;
        while (waitForPop) {
            synchronized (mBuffers) {
                BufferItem first = mBuffers.peekFirst();
                if (null != first) {
                    // Fast path: the first block holds enough, so the item shares its array
                    // without copying; 1,000 bytes queued there and 600 requested gives a 600-byte
                    // view at the block's offset.
                    if (first.dataLen >= dataLen) {
                        readItem = new BufferItem();
                        readItem.buffer = first.buffer;
                        readItem.offset = first.offset;
                        readItem.dataLen = dataLen;

                        break;
                    } else {
                        // 检查当前剩余的数据是否超过request
                        int buffersLen = 0;
                        for (BufferItem item : mBuffers) {
                            buffersLen += item.dataLen;
                            if (buffersLen >= dataLen) {
                                break;
                            }
                        }
                        // Keep waiting only while too little is queued and more may still come;
                        // after setEOF(true) a short read is returned at once.
                        waitForPop = buffersLen < dataLen && !mIsEOF;

                        if (!waitForPop) {
                            // 数据已超过dataLen，或者后续没有新数据
                            readItem = new BufferItem(dataLen);
                            int readedLen = 0;

                            for (BufferItem item : mBuffers) {
                                int bytesRead = readItem.readFromBuffer(item, dataLen - readedLen);
                                readedLen += bytesRead;

                                if (readedLen >= dataLen) {
                                    break;
                                }
                            }

                            break;
                        }
                    }
                } else if (mIsEOF) {
                    // Empty queue after EOF yields an item with no array and dataLen 0; an empty
                    // queue without EOF keeps polling.
                    readItem = new BufferItem();
                    waitForPop = false;
                }
            }

            if (waitForPop) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return readItem;
    }

    /**
     * Consumes readLen bytes from the front, dropping blocks that become empty, except the last
     * block while a write is open. Pass the byte count actually used from startReadBuffer's item.
     */
    @Override
    public void finishReadBufer(int readLen) {
        synchronized (this) {
            if (!mIsReading) {
                Log.v(TAG, "finish read before start");
                return;
            }
        }

        synchronized (mBuffers) {
            BufferItem first = mBuffers.peekFirst();
            while (null != first) {
                // Blocks smaller than the remaining count are dropped whole; consuming 600 from
                // blocks of 300 and 500 removes the first and leaves the second at offset +300
                // with 200 bytes.
                if (first.dataLen < readLen) {
                    readLen -= first.dataLen;
                    mBuffers.removeFirst();
                    first = mBuffers.peekFirst();
                } else {
                    first.offset += readLen;
                    first.dataLen -= readLen;

                    // Keeping an emptied last block during a write lets finishWriteBuffer, which
                    // adds to peekLast, still reach the block the writer's view points into.
                    if (first.dataLen == 0 && (first != mBuffers.peekLast() || !mIsWriting)) {
                        mBuffers.removeFirst();
                    }

                    break;
                }
            }
        }

        synchronized (this) {
            mIsReading = false;
        }
    }

    @Override
    public void finishRead() {

    }
}
