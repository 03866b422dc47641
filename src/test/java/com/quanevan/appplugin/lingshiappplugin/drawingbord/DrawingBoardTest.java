package com.quanevan.appplugin.lingshiappplugin.drawingbord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.ImageSelectorActivity;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.DragScaleView;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.DrawingBoardActivity;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleView;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawing board opened as Flutter opens it (ShowNativeWindowV2, route /native/DrawBoardPage),
 * drawn on with touches on the doodle view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardTest {
    private static final String NATIVE = "com.quanevan.flutter.native";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers: open the board, touch the doodle view, confirm a dialog

    /** Flutter's user sync with the theme whose common/values give the board its colours. */
    private static final String SYNC = "{\"appType\":\"6\",\"channel\":\"local\",\"appVersion\":\"3.2.0\",\"lan\":\"ch\",\"token\":\"tok-student-1002\",\"deviceGuid\":\"dev-local-1\",\"server\":{\"domain\":\"${server}\",\"id\":\"local-1\"},"
            + "\"startupResponse\":{\"code\":0,\"serverId\":\"local-1\",\"appVersion\":\"3.2.0\",\"baseUrls\":{\"UserServiceBaseUrl\":\"${server}\",\"ResourceServiceBaseUrl\":\"${server}/resource\"}},"
            + "\"myProfileResponse\":{\"code\":0,\"userProfile\":{\"userId\":\"1002\",\"username\":\"student02\",\"nickname\":\"Tom\",\"role\":\"student\",\"instId\":\"101\"}},"
            + "\"commonDir\":\"examples/theme/common\"}";

    private void start() {
        flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", Collections.emptyMap());
        FlutterPart.Reply sync = flutter.call(NATIVE, "FPMSyncDataUserRegularUpdate",
                Collections.singletonMap("jsonStr", SYNC.replace("${server}", flutter.vars.get("server"))));
        assertEquals(sync.toString(), "success", sync.kind);
    }

    private FlutterPart.Reply openBoard(String originPath) {
        JsonObject argu = new JsonObject();
        argu.addProperty("originImagePath", originPath);
        argu.addProperty("drawImagePath", "");
        JsonObject window = new JsonObject();
        window.addProperty("routeKey", "/native/DrawBoardPage");
        window.addProperty("arguJson", argu.toString());
        FlutterPart.Reply reply = flutter.call(NATIVE, "ShowNativeWindowV2", Collections.singletonMap("jsonStr", window.toString()));
        flutter.waitMs(200);
        return reply;
    }

    static DoodleView doodleView(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.doodle_container);
        return (DoodleView) container.getChildAt(0);
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirmDialog(FlutterPart flutter) {
        flutter.click("dialog_btn2");
        flutter.waitMs(100);
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean dark(int pixel) {
        return Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80;
    }

    /** Clicks the item at this position of a panel's list, as a tap on it does. */
    private void clickItem(String recyclerId, int position) {
        RecyclerView list = (RecyclerView) flutter.find(recyclerId);
        list.getChildAt(position).performClick();
        flutter.pump();
    }

    /**
     * The phone's gallery: Robolectric has no media store, so this one lists the given pictures to
     * ImageSelectorActivity's query, with storage mounted and its permission granted.
     */
    private void gallery(File... pictures) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        flutter.grant(android.Manifest.permission.READ_MEDIA_IMAGES);
        flutter.grant(android.Manifest.permission.READ_MEDIA_VIDEO);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (File picture : pictures) {
                    cursor.addRow(new Object[]{picture.getAbsolutePath()});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    private File originImage(int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(flutter.tmp, "origin-" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void savingAfterStrokesWritesTheirPixelsAndAnswersFlutterWithThePaths() throws Exception {
        start();
        File origin = originImage(1000, 500, Color.WHITE);
        FlutterPart.Reply reply = openBoard(origin.getAbsolutePath());
        Activity board = flutter.foreground();
        assertTrue(board instanceof DrawingBoardActivity);
        DoodleView doodle = doodleView(board);
        assertEquals(2f, doodle.getWidth() / (float) doodle.getHeight(), 0.05f);

        // a horizontal stroke across the middle of the picture
        flutter.touch("doodle_container", 0.2f, 0.5f, 0.5f, 0.5f, 0.8f, 0.5f);
        assertEquals("no reply", reply.kind);

        flutter.waitMs(1100); // the save button ignores a second click within a second
        flutter.click("btn_setting");
        flutter.click("btn_save");
        flutter.waitMs(100);

        assertEquals("success", reply.kind);
        JsonObject result = JsonParser.parseString((String) reply.value).getAsJsonObject();
        assertEquals(origin.getAbsolutePath(), result.get("originImagePath").getAsString());
        String mix = result.get("mixImagePath").getAsString();
        String layers = result.get("drawImagePath").getAsString();
        assertTrue(!layers.equals(mix) && new File(layers).isFile());
        assertTrue(new File(mix).isFile());

        // the saved picture has the origin's pixel size, the stroke across the middle, white elsewhere
        Bitmap saved = BitmapFactory.decodeFile(mix);
        assertEquals(1000, saved.getWidth());
        assertEquals(500, saved.getHeight());
        assertTrue(dark(saved.getPixel(500, 250)));
        assertTrue(dark(saved.getPixel(300, 250)));
        assertEquals(Color.WHITE, saved.getPixel(500, 75));
        assertEquals(Color.WHITE, saved.getPixel(100, 250));
        assertTrue(board.isFinishing() || board.isDestroyed());
    }

    @Test
    public void undoRemovesTheLastStrokeAndRedoRestoresIt() {
        start();
        openBoard("");
        Activity board = flutter.foreground();
        DoodleView doodle = doodleView(board);
        flutter.touch("doodle_container", 0.1f, 0.25f, 0.5f, 0.25f, 0.9f, 0.25f);
        flutter.touch("doodle_container", 0.1f, 0.75f, 0.5f, 0.75f, 0.9f, 0.75f);
        int x = doodle.getWidth() / 2;
        int first = doodle.getHeight() / 4;
        int second = doodle.getHeight() * 3 / 4;
        assertTrue(dark(render(doodle).getPixel(x, second)));

        flutter.click("btn_chex");
        Bitmap undone = render(doodle);
        assertTrue(dark(undone.getPixel(x, first)));
        assertEquals(Color.WHITE, undone.getPixel(x, second));

        flutter.click("btn_fanchex");
        Bitmap redone = render(doodle);
        assertTrue(dark(redone.getPixel(x, first)));
        assertTrue(dark(redone.getPixel(x, second)));

        // nothing left to redo: both strokes stay
        flutter.click("btn_fanchex");
        Bitmap again = render(doodle);
        assertTrue(dark(again.getPixel(x, first)));
        assertTrue(dark(again.getPixel(x, second)));
    }

    @Test
    public void clearAsksFirstAndEmptiesTheBoardOnConfirm() {
        start();
        openBoard("");
        DoodleView doodle = doodleView(flutter.foreground());
        flutter.touch("doodle_container", 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        int x = doodle.getWidth() / 2;
        int y = doodle.getHeight() / 2;
        flutter.click("btn_setting");
        flutter.click("btn_clear");
        assertTrue(dark(render(doodle).getPixel(x, y)));
        confirmDialog(flutter);
        assertEquals(Color.WHITE, render(doodle).getPixel(x, y));
    }

    @Test
    public void aMissingOriginPictureOpensABlankBoard() {
        start();
        openBoard(new File(flutter.tmp, "gone.png").getAbsolutePath());
        Activity board = flutter.foreground();
        assertTrue(board instanceof DrawingBoardActivity);
        assertTrue(doodleView(board) != null && !board.isFinishing());
    }

    @Test
    public void confirmingTheShapesPanelWithNoShapeKeepsTheBoard() {
        start();
        openBoard("");
        Activity board = flutter.foreground();
        flutter.click("btn_tux");
        flutter.waitMs(100);
        flutter.click("polygon_btn_sure");
        assertTrue(!board.isFinishing() && flutter.foreground() == board);
    }

    @Test
    public void backAsksToExitAndAnswersWithNullPaths() {
        start();
        FlutterPart.Reply reply = openBoard("");
        Activity board = flutter.foreground();
        flutter.touch("doodle_container", 0.1f, 0.5f, 0.9f, 0.5f);

        flutter.back();
        assertEquals("no reply", reply.kind);
        assertTrue(!board.isFinishing());
        confirmDialog(flutter);

        assertEquals("success", reply.kind);
        JsonObject result = JsonParser.parseString((String) reply.value).getAsJsonObject();
        assertTrue(result.get("originImagePath") == null || result.get("originImagePath").isJsonNull());
        assertTrue(result.get("drawImagePath") == null || result.get("drawImagePath").isJsonNull());
        assertTrue(result.get("mixImagePath") == null || result.get("mixImagePath").isJsonNull());
        assertTrue(board.isFinishing() || board.isDestroyed());
    }

    @Test
    public void aSolidBackgroundColoursTheBlankBoardAndTheEraserBringsItBackUnderAStroke() {
        start();
        openBoard("");
        DoodleView doodle = doodleView(flutter.foreground());
        // the background panel: the fifth solid colour (#FF4D4F), confirmed
        flutter.click("btn_add");
        flutter.click("btn_bg");
        clickItem("board_bg_recycler", 4);
        flutter.click("bg_btn_sure");
        int red = Color.parseColor("#FF4D4F");
        int x = doodle.getWidth() / 2;
        int y = doodle.getHeight() / 2;
        assertEquals(red, render(doodle).getPixel(x, y));

        flutter.touch("doodle_container", 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        assertTrue(dark(render(doodle).getPixel(x, y)));

        // the eraser across the stroke takes the ink away, not the background
        flutter.click("btn_xiangp");
        flutter.touch("doodle_container", 0.5f, 0.3f, 0.5f, 0.5f, 0.5f, 0.7f);
        Bitmap erased = render(doodle);
        assertEquals(red, erased.getPixel(x, y));
        assertTrue(dark(erased.getPixel(doodle.getWidth() / 5, y)));
        assertEquals(red, erased.getPixel(x, doodle.getHeight() / 5));
    }

    @Test
    public void anExamplePictureFromTheGalleryShowsOverTheBoardMovesAndIsDeletedAfterConfirm() throws Exception {
        start();
        File picture = originImage(80, 60, Color.BLUE);
        gallery(picture);
        openBoard("");
        Activity board = flutter.foreground();
        ViewGroup examples = board.findViewById(R.id.example_image_container);

        flutter.click("btn_add");
        flutter.click("btn_linm");
        flutter.waitMs(300);
        assertTrue(flutter.foreground() instanceof ImageSelectorActivity);
        flutter.click("media_selector_imgv");
        flutter.waitMs(500);
        assertEquals(board, flutter.foreground());

        // the picture is shown over the board, at half the board's size at most
        assertEquals(1, examples.getChildCount());
        DragScaleView example = (DragScaleView) examples.getChildAt(0);
        assertEquals(View.VISIBLE, example.getVisibility());
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) example.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16);

        // a drag on it moves it (once drawn, its corners are the delete and resize handles)
        flutter.waitMs(100);
        render(examples);
        assertTrue(example.getWidth() + "x" + example.getHeight(), example.getWidth() > 40 && example.getHeight() > 30);
        int left = example.getLeft();
        int top = example.getTop();
        float fx = (left + example.getWidth() / 2f) / examples.getWidth();
        float fy = (top + example.getHeight() / 2f) / examples.getHeight();
        flutter.touch("example_image_container", fx, fy, fx + 0.05f, fy + 0.05f, fx + 0.1f, fy + 0.1f);
        assertNotEquals(left, example.getLeft());
        assertNotEquals(top, example.getTop());

        // a tap on its delete corner asks first, then takes it away
        float dx = (example.getRight() - 2f) / examples.getWidth();
        float dy = (example.getTop() + 2f) / examples.getHeight();
        flutter.touch("example_image_container", dx, dy, dx, dy);
        assertEquals(1, examples.getChildCount());
        confirmDialog(flutter);
        assertEquals(0, examples.getChildCount());
    }
}
