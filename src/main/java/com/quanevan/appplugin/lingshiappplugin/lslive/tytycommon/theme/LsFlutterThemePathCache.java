/*
 * Loads theme values from up to three directories into in-memory maps and answers lookups for
 * strings, colors, dimensions, images and animations. updateFromPaths must run first: it stores
 * the three paths, clears every map, reads strings from textDir then langDir, and reads colors and
 * dimens from commonDir. Color and dimen entries may be aliases that are resolved at lookup time
 * or right after loading, and most lookups retry with the part of the key after the first
 * underscore. Image and animation lookups probe the file system on each call under the stored
 * langDir and commonDir, lang before common. Drawable XML has its color and dimen references
 * replaced with literal values before LsFlutterDrawableXmlManualInflater receives it together with
 * this instance and the recursion depth.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Flutter 侧主路径缓存：
 * <ul>
 *   <li>字符串：依次加载 {@code textDir}、{@code langDir} 下 {@code values/*\/*.json} 中的键值（后加载者覆盖同键）；</li>
 *   <li>颜色：合并 {@code common/values} 下全部 {@code *.json} 中的 {@code colors} 对象，解析 {@code @color/} 引用；</li>
 *   <li>尺寸：合并 {@code values} 下文件名含 {@code dimen} 的 XML，支持 {@code @dimen/} 引用；</li>
 *   <li>图片：在 langDir / commonDir 的 {@code image}、{@code drawable} 目录下按名查找（xml drawable 交给 {@link LsFlutterDrawableXmlManualInflater}）；</li>
 *   <li>动画：在 langDir / commonDir 的 {@code animation} 下查找 json/lottie 文件。</li>
 * </ul>
 */
public final class LsFlutterThemePathCache {

    private static final String TAG = "LsFlutterThemePathCache";
    private static final String FOLDER_VALUES = "values";
    private static final String FOLDER_IMAGE = "image";
    private static final String FOLDER_DRAWABLE = "drawable";
    private static final String FOLDER_ANIMATION = "animation";

    private static final Pattern PATTERN_COLOR_REF = Pattern.compile("@color/([a-zA-Z0-9_.]+)");
    private static final Pattern PATTERN_DIMEN_REF = Pattern.compile("@dimen/([a-zA-Z0-9_.]+)");

    /**
     * Created eagerly, and every caller shares this one instance and therefore the same maps.
     */
    private static final LsFlutterThemePathCache INSTANCE = new LsFlutterThemePathCache();

    /**
     * A later load overwrites an earlier value for the same key, so because langDir is read after
     * textDir, langDir strings win.
     */
    private final Map<String, String> stringMap = new HashMap<>();
    /**
     * Holds ARGB ints parsed from literal colors, plus results cached by lookups, including
     * results stored under prefixed keys that only matched after the underscore fallback.
     */
    private final Map<String, Integer> colorArgbMap = new HashMap<>();
    private final Map<String, String> colorRefMap = new HashMap<>();
    /** 尺寸原始值（如 "16px"、"8dip"），按需转换 */
    private final Map<String, String> dimenRawMap = new HashMap<>();
    /** dimens XML 中的引用（如 "@dimen/foo"），初始加载后统一解析 */
    private final Map<String, String> dimenRefMap = new HashMap<>();

    /**
     * The three paths are volatile so that the unsynchronized image and animation lookups see the
     * latest value written to each field.
     */
    private volatile String commonDir;
    private volatile String langDir;
    private volatile String textDir;

    /**
     * Compared with "greater than", so recursion depths 0 through 12 are accepted and depth 13
     * returns null.
     */
    private static final int MAX_DRAWABLE_XML_RECURSION = 12;
    /**
     * Compared with "greater or equal", so at most 16 calls deep of alias following, counting from
     * depth 0, before giving up.
     */
    private static final int MAX_COLOR_REF_CHAIN_DEPTH = 16;

    private LsFlutterThemePathCache() {
    }

    public static LsFlutterThemePathCache getInstance() {
        return INSTANCE;
    }

    /**
     * The maps are cleared before loading so that values from the previous paths do not linger; an
     * empty path is still stored but its load step is skipped.
     */
    public synchronized void updateFromPaths(Context context, String commonDir, String langDir, String textDir) {
        this.commonDir = commonDir;
        this.langDir = langDir;
        this.textDir = textDir;
        stringMap.clear();
        colorArgbMap.clear();
        colorRefMap.clear();
        dimenRawMap.clear();
        dimenRefMap.clear();
        if (!TextUtils.isEmpty(textDir)) {
            loadStringsFromThemeDir(textDir, "textDir");
        }
        if (!TextUtils.isEmpty(langDir)) {
            loadStringsFromThemeDir(langDir, "langDir");
        }
        Log.i(TAG, "strings loaded: count=" + stringMap.size() + " textDir=" + textDir + " langDir=" + langDir);
        if (!TextUtils.isEmpty(commonDir)) {
            loadColorsAndDimensFromCommon(commonDir);
        }
    }

    private void loadStringsFromThemeDir(String themeDirPath, String label) {
        File root = new File(themeDirPath);
        if (!root.isDirectory()) {
            Log.w(TAG, label + " not a directory: " + themeDirPath);
            return;
        }
        File valuesRoot = new File(root, FOLDER_VALUES);
        if (!valuesRoot.isDirectory()) {
            Log.w(TAG, "no values under " + label + ": " + themeDirPath);
            return;
        }
        // listFiles returns null when the directory cannot be listed, which is treated as having
        // nothing to load.
        File[] subDirs = valuesRoot.listFiles(File::isDirectory);
        if (subDirs == null) {
            return;
        }
        List<File> dirList = new ArrayList<>();
        for (File d : subDirs) {
            dirList.add(d);
        }
        // listFiles gives no guaranteed order, so sorting by name makes overrides deterministic:
        // with subfolders "a" and "b", a key present in both ends up with the value from "b".
        Collections.sort(dirList, Comparator.comparing(File::getName));
        for (File dir : dirList) {
            File[] jsonFiles = dir.listFiles();
            if (jsonFiles == null) {
                continue;
            }
            List<File> fileList = new ArrayList<>();
            for (File f : jsonFiles) {
                String n = f.getName();
                // Extension matching ignores case, and Locale.US keeps lowercasing independent of
                // the device locale (for example Turkish dotted and dotless I).
                if (n != null && n.toLowerCase(Locale.US).endsWith(".json")) {
                    fileList.add(f);
                }
            }
            // Files within one subfolder are sorted by path for the same reason: the file parsed
            // last wins for a duplicate key.
            Collections.sort(fileList, Comparator.comparing(File::getPath));
            for (File jsonFile : fileList) {
                parseJsonFile(jsonFile);
            }
        }
    }

    /**
     * Colors come from every .json file anywhere under common/values, read recursively; dimens
     * come only from .xml files whose name contains "dimen"; dimen aliases are resolved once at
     * the end.
     */
    private void loadColorsAndDimensFromCommon(String commonRoot) {
        File valuesDir = new File(commonRoot, FOLDER_VALUES);
        if (!valuesDir.isDirectory()) {
            Log.w(TAG, "common values missing: " + valuesDir);
            return;
        }
        // The listing result is only used to detect an unreadable directory; the actual file
        // collection is done recursively below.
        File[] tops = valuesDir.listFiles();
        if (tops == null) {
            Log.w(TAG, "listFiles failed: " + valuesDir);
            return;
        }
        List<File> jsonFiles = new ArrayList<>();
        collectValuesFilesRecursive(valuesDir, ".json", jsonFiles);
        // Sorted by full path so that, for a color key defined in several files, the file whose
        // path sorts last supplies the value.
        Collections.sort(jsonFiles, Comparator.comparing(File::getPath));
        for (File jsonFile : jsonFiles) {
            parseColorJsonFlatFile(jsonFile);
        }
        List<File> xmlFiles = new ArrayList<>();
        collectValuesFilesRecursive(valuesDir, ".xml", xmlFiles);
        Collections.sort(xmlFiles, Comparator.comparing(File::getPath));
        for (File xmlFile : xmlFiles) {
            String lower = xmlFile.getName().toLowerCase(Locale.US);
            // Filters on the file name, so "dimens.xml" and "my_dimen_sw360.xml" are parsed while
            // "colors.xml" is skipped.
            if (lower.contains("dimen")) {
                parseDimensFromValuesXml(xmlFile);
            }
        }
        // Must run after every dimen XML is parsed, because an alias may point to a key defined in
        // a different file.
        resolveDimenRefs();
    }

    /**
     * Depth-first walk that appends every regular file ending with the suffix; the suffix is
     * compared against the lowercased file name, so callers must pass it in lowercase.
     */
    private static void collectValuesFilesRecursive(File dir, String suffixLower, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isFile()) {
                String n = c.getName();
                if (n != null && n.toLowerCase(Locale.US).endsWith(suffixLower)) {
                    out.add(c);
                }
            } else if (c.isDirectory()) {
                collectValuesFilesRecursive(c, suffixLower, out);
            }
        }
    }

    /**
     * Reads only the top-level "colors" object; any other top-level keys are ignored, and
     * malformed JSON is logged and the file skipped.
     */
    private void parseColorJsonFlatFile(File file) {
        try {
            String text = readFileUtf8(file);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            JSONObject root = new JSONObject(text);
            JSONObject colors = root.optJSONObject("colors");
            if (colors == null) {
                return;
            }
            applyStringColorEntriesFromJsonObject(colors);
        } catch (Exception e) {
            Log.w(TAG, "parseColorJsonFlatFile: " + file + " — " + e.getMessage());
        }
    }

    private void applyStringColorEntriesFromJsonObject(JSONObject layer) {
        Iterator<String> keys = layer.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // Keys starting with "$" are skipped, and only string values are taken, so nested
            // objects and numbers inside "colors" are ignored.
            if (k == null || k.startsWith("$")) {
                continue;
            }
            Object vObj = layer.opt(k);
            if (!(vObj instanceof String)) {
                continue;
            }
            String color = ((String) vObj).trim();
            if (TextUtils.isEmpty(color)) {
                continue;
            }
            putColorEntry(k, color);
        }
    }

    /**
     * Expects entries like <dimen name="gap">8dp</dimen>; the text of color elements is consumed
     * and discarded so the walk continues after them.
     */
    private void parseDimensFromValuesXml(File file) {
        try {
            try (InputStream in = new FileInputStream(file)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, StandardCharsets.UTF_8.name());
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        String tag = parser.getName();
                        if ("dimen".equals(tag)) {
                            String name = parser.getAttributeValue(null, "name");
                            // readTagInnerText leaves the parser on this element's END_TAG, so the
                            // following parser.next() resumes right after the element.
                            String value = readTagInnerText(parser);
                            // A dimen with no name or only blank text is dropped, since
                            // readTagInnerText returns null for blank content.
                            if (name != null && value != null) {
                                putDimenEntry(name.trim(), value.trim());
                            }
                        } else if ("color".equals(tag)) {
                            readTagInnerText(parser);
                        }
                    }
                    event = parser.next();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            Log.w(TAG, "parseDimensFromValuesXml: " + file + " — " + e.getMessage());
        }
    }

    /**
     * getDepth at a START_TAG equals the depth reported at that element's END_TAG, which is how
     * the loop finds the matching end; text of any nested children is concatenated too. Returns
     * the trimmed text, or null when it is blank.
     */
    private static String readTagInnerText(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        StringBuilder sb = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.TEXT) {
                String t = parser.getText();
                if (t != null) {
                    sb.append(t);
                }
            } else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
            event = parser.next();
        }
        String s = sb.toString().trim();
        return s.isEmpty() ? null : s;
    }

    /**
     * A key can end up in both maps if one file gives a literal and another an alias; lookups read
     * colorArgbMap first, so the literal wins regardless of file order. Unparseable literals are
     * logged and dropped.
     */
    private void putColorEntry(String key, String value) {
        if (value.startsWith("@color/")) {
            colorRefMap.put(key, value.replace("@color/", ""));
        } else {
            Integer parsed = parseColorArgb(value);
            if (parsed != null) {
                colorArgbMap.put(key, parsed);
            }
        }
    }

    /**
     * Raw strings such as "16px" are kept unconverted, because turning them into pixels needs the
     * DisplayMetrics of a Context supplied later.
     */
    private void putDimenEntry(String key, String value) {
        if (value.startsWith("@dimen/")) {
            dimenRefMap.put(key, value.replace("@dimen/", ""));
        } else {
            dimenRawMap.put(key, value);
        }
    }

    /**
     * Single pass over dimenRefMap: an alias is filled only if its target already has a raw value
     * at that moment, so with a→b and b→"4dp", a resolves only if b was copied earlier in HashMap
     * iteration order. A key that already has its own raw value keeps it.
     */
    private void resolveDimenRefs() {
        for (Map.Entry<String, String> e : dimenRefMap.entrySet()) {
            String key = e.getKey();
            String refKey = e.getValue();
            if (!dimenRawMap.containsKey(key)) {
                String refValue = dimenRawMap.get(refKey);
                if (refValue != null) {
                    dimenRawMap.put(key, refValue);
                }
            }
        }
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
     * IllegalArgumentException for anything it cannot parse, which becomes null here.
     */
    private static Integer parseColorArgb(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            Log.w(TAG, "parseColorArgb: " + color);
            return null;
        }
    }

    /**
     * Top-level string values are stored trimmed; an object value contributes its "$value" field
     * untrimmed; empty values and other types are ignored. For
     * {"title":"Hi","sub":{"$value":"Go"}} this stores title→"Hi" and sub→"Go".
     */
    private void parseJsonFile(File file) {
        try {
            String text = readFileUtf8(file);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            JSONObject root = new JSONObject(text);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                if (k == null) {
                    continue;
                }
                Object vObj = root.opt(k);
                if (vObj instanceof String) {
                    String v = ((String) vObj).trim();
                    if (!TextUtils.isEmpty(v)) {
                        stringMap.put(k, v);
                    }
                } else if (vObj instanceof JSONObject) {
                    JSONObject cell = (JSONObject) vObj;
                    if (cell.has("$value")) {
                        String v = cell.optString("$value", "");
                        if (!TextUtils.isEmpty(v)) {
                            stringMap.put(k, v);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "parseJsonFile: " + file + " — " + e.getMessage());
        }
    }

    /**
     * File.length returns 0 for a missing or empty file, which yields ""; the upper bound keeps
     * the int cast and array allocation in range. Only the bytes returned by the single read call
     * are decoded as UTF-8.
     */
    private static String readFileUtf8(File file) throws IOException {
        long len = file.length();
        if (len <= 0 || len > Integer.MAX_VALUE - 8) {
            return "";
        }
        byte[] buf = new byte[(int) len];
        try (FileInputStream fis = new FileInputStream(file)) {
            int read = fis.read(buf);
            if (read <= 0) {
                return "";
            }
            return new String(buf, 0, read, StandardCharsets.UTF_8);
        }
    }

    // ---- 颜色 ----

    public synchronized Integer lookupColorArgb(String key) {
        // Synchronized because resolving also writes results into colorArgbMap.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Set<String> visited = new HashSet<>();
        Integer r = resolveColorArgbWithRefChain(key, visited, 0);
        if (r != null) {
            return r;
        }
        // Fallback for prefixed names: "ls_primary" retries as "primary". sep > 0 ignores a
        // leading underscore and sep < length-1 requires a non-empty remainder, so "_x" and "a_"
        // get no retry.
        int sep = key.indexOf('_');
        if (sep > 0 && sep < key.length() - 1) {
            String stripped = key.substring(sep + 1);
            // Cleared so that names already seen during the first attempt do not block the second
            // chain.
            visited.clear();
            Integer stripResult = resolveColorArgbWithRefChain(stripped, visited, 0);
            if (stripResult != null) {
                // Caches the fallback result under the original prefixed key, so the next lookup
                // of "ls_primary" hits colorArgbMap directly.
                colorArgbMap.put(key, stripResult);
            }
            return stripResult;
        }
        return null;
    }

    /**
     * The cache check comes before the visited check, so an already-resolved key returns at once.
     * For a cycle a→b→a, the second visit of a fails visited.add and returns null; the depth limit
     * also stops long chains.
     */
    private Integer resolveColorArgbWithRefChain(String key, Set<String> visited, int depth) {
        if (depth >= MAX_COLOR_REF_CHAIN_DEPTH) {
            return null;
        }
        Integer argb = colorArgbMap.get(key);
        if (argb != null) {
            return argb;
        }
        if (!visited.add(key)) {
            return null;
        }
        String aliasTarget = colorRefMap.get(key);
        if (aliasTarget != null) {
            Integer resolved = resolveColorArgbWithRefChain(aliasTarget, visited, depth + 1);
            if (resolved != null) {
                // Each link in a resolved chain is cached, so for a→b→#FF0000 both a and b map to
                // the ARGB value afterwards.
                colorArgbMap.put(key, resolved);
            }
            return resolved;
        }
        return null;
    }

    // ---- 尺寸 ----

    /**
     * 查找尺寸原始值（如 "16px"、"8dip"），key 可带/不带 resource prefix。
     */
    public String lookupDimenRaw(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String raw = dimenRawMap.get(key);
        if (raw != null) {
            return raw;
        }
        // Same underscore fallback as colors, but results are not cached and no alias chain is
        // followed here.
        int sep = key.indexOf('_');
        if (sep > 0 && sep < key.length() - 1) {
            return dimenRawMap.get(key.substring(sep + 1));
        }
        return null;
    }

    /**
     * 获取尺寸并转换为像素（int）。支持 px、dp、dip、sp、pt 单位。
     * 未单位则默认按 px 处理。
     */
    public int getDimensionPixelSize(Context context, String key) {
        // Returns 0 when the key is missing, the context is null, or the raw value cannot be
        // parsed. Rounding uses Math.round, so "1.5dp" at density 3.0 gives 4.5 and becomes 5.
        String raw = lookupDimenRaw(key);
        if (TextUtils.isEmpty(raw) || context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return parseDimenToPixelSize(raw, metrics);
    }

    /**
     * 获取尺寸并转换为像素（float）。
     */
    public float getDimension(Context context, String key) {
        String raw = lookupDimenRaw(key);
        if (TextUtils.isEmpty(raw) || context == null) {
            return 0f;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return parseDimenToPixels(raw, metrics);
    }

    private static int parseDimenToPixelSize(String raw, DisplayMetrics metrics) {
        return Math.round(parseDimenToPixels(raw, metrics));
    }

    /**
     * Examples: "8dp" at density 2.0 gives 16f, "14" with no unit gives 14f, and "10pt" is
     * converted through TypedValue using the display's xdpi. An unknown unit such as "5in" fails
     * float parsing and yields 0f.
     */
    static float parseDimenToPixels(String raw, DisplayMetrics metrics) {
        String s = raw.trim();
        try {
            if (s.endsWith("dip")) {
                float v = Float.parseFloat(s.substring(0, s.length() - 3).trim());
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, metrics);
            } else if (s.endsWith("dp")) {
                float v = Float.parseFloat(s.substring(0, s.length() - 2).trim());
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, metrics);
            } else if (s.endsWith("sp")) {
                float v = Float.parseFloat(s.substring(0, s.length() - 2).trim());
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, metrics);
            } else if (s.endsWith("px")) {
                return Float.parseFloat(s.substring(0, s.length() - 2).trim());
            } else if (s.endsWith("pt")) {
                float v = Float.parseFloat(s.substring(0, s.length() - 2).trim());
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, v, metrics);
            } else {
                // 未单位，默认 px
                return Float.parseFloat(s);
            }
        } catch (Exception e) {
            Log.w(TAG, "parseDimenToPixels: " + s);
            return 0f;
        }
    }

    // ---- 图片 ----

    public Drawable loadDrawableForResourceName(Context context, String resourceName) {
        return loadDrawableForResourceName(context, resourceName, 0);
    }

    /**
     * The depth argument lets LsFlutterDrawableXmlManualInflater call back into this cache for
     * nested drawables while the limit below stops endless nesting.
     */
    Drawable loadDrawableForResourceName(Context context, String resourceName, int recursionDepth) {
        if (context == null || TextUtils.isEmpty(resourceName)) {
            return null;
        }
        if (recursionDepth > MAX_DRAWABLE_XML_RECURSION) {
            Log.w(TAG, "loadDrawableForResourceName recursion limit: " + resourceName);
            return null;
        }
        String abs = resolveImageAbsolutePath(resourceName);
        if (abs == null) {
            return null;
        }
        File file = new File(abs);
        if (!file.isFile()) {
            return null;
        }
        // The file extension chooses the path: .xml files go through reference substitution and
        // the manual inflater, everything else is decoded as a bitmap.
        String lower = abs.toLowerCase();
        if (lower.endsWith(".xml")) {
            String xml;
            try {
                xml = readFileUtf8(file);
            } catch (IOException e) {
                Log.w(TAG, "read drawable xml: " + abs, e);
                return null;
            }
            if (TextUtils.isEmpty(xml)) {
                return null;
            }
            // Substitution runs first so the inflater only sees literal colors such as "#FF112233"
            // and raw dimens such as "8dp".
            String substituted = substituteDrawableXmlReferences(context, xml);
            Drawable manual = LsFlutterDrawableXmlManualInflater.tryInflate(this, substituted, context, abs,
                    recursionDepth);
            if (manual != null) {
                return manual;
            }
            Log.w(TAG, "loadDrawableForResourceName manual drawable xml failed: " + abs);
            return null;
        }
        // BitmapFactory.decodeFile returns null for files it cannot decode, which is passed on as
        // a null drawable.
        Bitmap bm = BitmapFactory.decodeFile(abs);
        return bm == null ? null : new BitmapDrawable(context.getResources(), bm);
    }

    private String substituteDrawableXmlReferences(Context context, String xml) {
        if (TextUtils.isEmpty(xml)) {
            return xml;
        }
        String afterColor = replaceColorRefsInDrawableXml(context, xml);
        return replaceDimenRefsInDrawableXml(afterColor);
    }

    private String replaceColorRefsInDrawableXml(Context context, String xml) {
        Matcher m = PATTERN_COLOR_REF.matcher(xml);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String colorKey = m.group(1);
            String replacement = null;
            Integer argb = lookupColorArgb(colorKey);
            if (argb != null) {
                replacement = String.format("#%08X", argb);
            } else if (context != null) {
                Resources r = context.getResources();
                // getIdentifier returns 0 when the package has no color resource with that name,
                // which leaves the reference as it was.
                int id = r.getIdentifier(colorKey, "color", context.getPackageName());
                if (id != 0) {
                    replacement = String.format("#%08X", ContextCompat.getColor(context, id));
                }
            }
            if (replacement != null) {
                // quoteReplacement keeps "$" and "\" in the replacement from being read as group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String replaceDimenRefsInDrawableXml(String xml) {
        Matcher m = PATTERN_DIMEN_REF.matcher(xml);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String key = m.group(1);
            String raw = lookupDimenRaw(key);
            if (!TextUtils.isEmpty(raw)) {
                m.appendReplacement(sb, Matcher.quoteReplacement(raw.trim()));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * For each name variant the order is lang image, common image, lang drawable, common drawable,
     * and within a folder the extensions in array order. "ic_back" tries langDir/image/ic_back,
     * then ic_back.png and so on, and only after every folder fails tries "back".
     */
    public String resolveImageAbsolutePath(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        String langImage = TextUtils.isEmpty(langDir) ? null : new File(langDir, FOLDER_IMAGE).getAbsolutePath();
        String commonImage = TextUtils.isEmpty(commonDir) ? null : new File(commonDir, FOLDER_IMAGE).getAbsolutePath();
        String langDrawable = TextUtils.isEmpty(langDir) ? null : new File(langDir, FOLDER_DRAWABLE).getAbsolutePath();
        String commonDrawable = TextUtils.isEmpty(commonDir) ? null : new File(commonDir, FOLDER_DRAWABLE).getAbsolutePath();

        // 查找名变体：原始名 + 去前缀名
        String[] names;
        int sep = resourceName.indexOf('_');
        if (sep > 0 && sep < resourceName.length() - 1) {
            names = new String[]{resourceName, resourceName.substring(sep + 1)};
        } else {
            names = new String[]{resourceName};
        }
        // The empty extension comes first so a name that already includes its extension matches
        // exactly; only the drawable folders accept .xml files.
        String[] extsImage = {"", ".png", ".webp", ".jpg", ".jpeg", ".gif"};
        String[] extsDrawable = {"", ".xml", ".png", ".webp", ".jpg", ".jpeg", ".gif"};

        for (String n : names) {
            if (langImage != null) {
                String p = tryFileWithExtensions(langImage, n, extsImage);
                if (p != null) return p;
            }
            if (commonImage != null) {
                String p = tryFileWithExtensions(commonImage, n, extsImage);
                if (p != null) return p;
            }
            if (langDrawable != null) {
                String p = tryFileWithExtensions(langDrawable, n, extsDrawable);
                if (p != null) return p;
            }
            if (commonDrawable != null) {
                String p = tryFileWithExtensions(commonDrawable, n, extsDrawable);
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * Returns the absolute path of the first candidate that exists as a regular file, so
     * directories with matching names are skipped.
     */
    private static String tryFileWithExtensions(String dirPath, String name, String[] exts) {
        for (String ext : exts) {
            File f = new File(dirPath, name + ext);
            if (f.isFile()) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    // ---- 动画 ----

    public String resolveAnimationAbsolutePath(String animationName) {
        // Same search scheme as images: original name, then the part after the first underscore,
        // lang folder before common, with "", ".json" and ".lottie" tried in that order.
        if (TextUtils.isEmpty(animationName)) {
            return null;
        }
        String langAnim = TextUtils.isEmpty(langDir) ? null : new File(langDir, FOLDER_ANIMATION).getAbsolutePath();
        String commonAnim = TextUtils.isEmpty(commonDir) ? null : new File(commonDir, FOLDER_ANIMATION).getAbsolutePath();
        // 查找名变体：原始名 + 去前缀名
        String[] names;
        int sep = animationName.indexOf('_');
        if (sep > 0 && sep < animationName.length() - 1) {
            names = new String[]{animationName, animationName.substring(sep + 1)};
        } else {
            names = new String[]{animationName};
        }
        String[] exts = {"", ".json", ".lottie"};
        for (String n : names) {
            if (langAnim != null) {
                String p = tryFileWithExtensions(langAnim, n, exts);
                if (p != null) return p;
            }
            if (commonAnim != null) {
                String p = tryFileWithExtensions(commonAnim, n, exts);
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * The returned stream is open and belongs to the caller, who must close it; null means no file
     * was found or it could not be opened.
     */
    public InputStream openAnimationStream(String animationName) {
        String abs = resolveAnimationAbsolutePath(animationName);
        if (abs == null) {
            return null;
        }
        try {
            return new FileInputStream(abs);
        } catch (IOException e) {
            Log.w(TAG, "openAnimationStream: " + abs, e);
            return null;
        }
    }

    // ---- 字符串 ----

    public String getString(String key) {
        // Exact-key match only, unlike lookupString, which also retries without the prefix.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return stringMap.get(key);
    }

    public String lookupString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String v = stringMap.get(key);
        if (v != null) {
            return v;
        }
        // "ls_title" retries as "title" when the full key has no entry; the same bounds on the
        // underscore position apply as for colors.
        int sep = key.indexOf('_');
        if (sep > 0 && sep < key.length() - 1) {
            return stringMap.get(key.substring(sep + 1));
        }
        return null;
    }

    /**
     * Builds display text for an absent key that embeds the key itself, for example for key
     * "title" the result ends with "title]".
     */
    public static String missingPlaceholder(String key) {
        return "[缺失:" + key + "]";
    }

    /**
     * Returns the path passed to the most recent updateFromPaths call, or null before the first
     * call.
     */
    public String getCommonDir() {
        return commonDir;
    }

    public String getLangDir() {
        return langDir;
    }
}
