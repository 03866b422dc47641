package com.quanevan.appplugin.lingshiappplugin.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.CameraDevices;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

/** ShowNativeWindowV2 on /native/ScanPage, as Flutter calls it, through the scanner screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private static final String NATIVE = "com.quanevan.flutter.native";
    private static final Object SCAN_PAGE = Collections.singletonMap("jsonStr",
            "{\"routeKey\":\"/native/ScanPage\",\"arguJson\":\"{}\"}");

    private final FlutterPart flutter = new FlutterPart();

    @Before
    public void noFrames() {
        System.clearProperty(CameraDevices.FRAMES_IMAGE);
    }

    @After
    public void stop() {
        flutter.stop();
        System.clearProperty(CameraDevices.FRAMES_IMAGE);
    }

    /** Writes a QR code of the text as a PNG in the scratch folder, with ZXing's encoder. */
    private File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File png = new File(flutter.tmp, "qr-" + text.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Waits for the scan page's late reply to Flutter. */
    private FlutterPart.Reply answer(FlutterPart.Reply reply) {
        long end = System.currentTimeMillis() + 5000;
        while ("no reply".equals(reply.kind) && System.currentTimeMillis() < end) {
            flutter.waitMs(50);
        }
        return reply;
    }

    /** The camera's preview frames are decoded: each of two codes held up comes back as the message. */
    @Test
    public void aScannedQrCodeComesBackAsTheMessage() throws Exception {
        flutter.start(null);
        flutter.grant(Manifest.permission.CAMERA);
        for (String text : new String[] {"lesson 1024: 扫一扫 ok", "lesson 2048: second code"}) {
            System.setProperty(CameraDevices.FRAMES_IMAGE, qrImage(text).getPath());

            FlutterPart.Reply reply = answer(flutter.call(NATIVE, "ShowNativeWindowV2", SCAN_PAGE));

            assertEquals("success", reply.kind);
            assertEquals("{\"pageOpened\":false,\"code\":0,\"message\":\"" + text + "\"}", reply.value);
            assertTrue(flutter.foreground() instanceof com.quanevan.inst.klxt.MainActivity);
        }
    }

    @Test
    public void refusedCameraAnswersTheDefaultPageResult() {
        flutter.start(null);
        FlutterPart.Reply reply = flutter.call(NATIVE, "ShowNativeWindowV2", SCAN_PAGE);
        assertEquals("no reply", reply.kind);

        // The person refuses: cancel on the permission's explanation, then cancel on the settings prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        flutter.pump();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        answer(reply);

        assertEquals("{\"pageOpened\":false,\"code\":0,\"message\":\"\"}", reply.value);
        assertTrue(flutter.foreground() instanceof com.quanevan.inst.klxt.MainActivity);
    }

    @Test
    public void closeAnswersAnEmptyMessage() {
        flutter.start(null);
        flutter.grant(Manifest.permission.CAMERA);
        FlutterPart.Reply reply = flutter.call(NATIVE, "ShowNativeWindowV2", SCAN_PAGE);
        assertTrue(flutter.foreground() instanceof ScanningQRCodeActivity);

        flutter.click("iv_close");

        assertEquals("{\"pageOpened\":false,\"code\":0,\"message\":\"\"}", answer(reply).value);
    }
}
