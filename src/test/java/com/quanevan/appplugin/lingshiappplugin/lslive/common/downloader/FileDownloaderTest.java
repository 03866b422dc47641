package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void callbackAddedWhileOthersFireIsKeptAndFiredOnce() throws Exception {
        FileDownloader downloader = new FileDownloader("test");
        CountDownLatch firing = new CountDownLatch(1);
        CountDownLatch added = new CountDownLatch(1);
        AtomicInteger first = new AtomicInteger(), second = new AtomicInteger();
        Throwable[] workerError = {null};
        // A worker finishes the last download: the callbacks fire while it holds the lock.
        Thread worker = new Thread(() -> {
            try {
                downloader.addAllFinishCallback((success, result) -> {
                    first.incrementAndGet();
                    firing.countDown();
                    try {
                        added.await(1, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                });
            } catch (Throwable t) {
                workerError[0] = t;
            }
        });
        worker.start();
        firing.await(5, TimeUnit.SECONDS);
        downloader.addAllFinishCallback((success, result) -> second.incrementAndGet());
        added.countDown();
        worker.join(5000);
        assertNull(workerError[0]);
        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }
}
