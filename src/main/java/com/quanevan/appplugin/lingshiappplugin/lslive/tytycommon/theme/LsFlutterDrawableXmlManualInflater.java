/*
 * Builds Android Drawable objects from drawable XML source text by walking it with a pull parser
 * instead of the framework inflater. tryInflate finds the first start tag and hands the shared
 * parser to one element parser. Each element parser records its own depth, reads events until its
 * matching end tag and calls the others recursively for nested children, leaving the parser on
 * that closing tag so the caller's next() continues with the following sibling. Drawable
 * references of the form @drawable/name are loaded through the cache with the depth raised by one,
 * and colors come from the cache or app resources. Unrecognised tags and attributes are written as
 * warnings and are then skipped or make the result null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.StateSet;
import android.util.Xml;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <b>手动</b> 从 drawable XML 源码构建 {@link Drawable}。
 *
 * <h3>职责</h3>
 * <ul>
 *   <li>按根标签分发：{@code shape} / {@code layer-list} / {@code selector} / {@code inset}</li>
 *   <li>编排 {@code item} / {@code clip} 子项，{@code @drawable/...} 引用委托给
 *       {@link LsFlutterThemePathCache#loadDrawableForResourceName}</li>
 *   <li>打印「部分支持」及 {@code [unsupported] …} 日志</li>
 * </ul>
 *
 * <h3>支持能力（清单）</h3>
 * <ul>
 *   <li><b>shape</b>：{@code shape} — rectangle | oval | line | ring(部分：无 innerRadius/thickness)<br>
 *       {@code solid color}、{@code size} width/height、{@code stroke}、{@code corners}(radius/四角)、
 *       {@code gradient} startColor/endColor + {@code angle} + {@code type="linear"}</li>
 *   <li><b>layer-list</b> / <b>item</b>：left/top/right/bottom、drawable 属性或内嵌
 *       shape/clip/layer-list/selector</li>
 *   <li><b>clip</b>：{@code gravity}(左/上/右/下/中/fill_horizontal) + {@code clipOrientation}、内含 {@code shape}</li>
 *   <li><b>selector</b> / <b>item</b>：{@code state_*} true|false、drawable 属性或内嵌子 drawable</li>
 *   <li><b>inset</b>：insetLeft/Top/Right/Bottom、{@code drawable} 属性或内嵌 {@code shape}</li>
 * </ul>
 *
 * <h3>不支持（清单，命中会打日志 {@code [unsupported] …} 并跳过或返回 null）</h3>
 * <ul>
 *   <li><b>shape</b>：{@code shape=ring} 的 innerRadius/thickness、radial/sweep 渐变、
 *       {@code padding}、{@code dashWidth}/{@code dashGap}</li>
 *   <li><b>layer-list</b>：item 上 gravity/width/height/tint 等（仅解析 left/top/right/bottom）</li>
 *   <li><b>selector</b>：item 上除 drawable 与 {@code state_*} 以外的属性</li>
 *   <li><b>根标签</b>：{@code animation-list}、{@code level-list}、{@code bitmap}、{@code nine-patch} 等</li>
 * </ul>
 *
 * <p>典型排查：日志标签 {@code LsFlutterDrawableXml}，前缀 {@code [unsupported root tag]} /
 * {@code [unsupported]} / {@code [unsupported attr]}。</p>
 */
final class LsFlutterDrawableXmlManualInflater {

    /**
     * Log tag for every warning here; it is also repeated in brackets at the start of each message
     * so the lines can be found by text search.
     */
    private static final String TAG_DRAWABLE_XML_MANUAL = "LsFlutterDrawableXml";

    /**
     * Android attribute namespace; attribute reads in this class look values up under it, and only
     * parseAndroidStateAttrs also retries without a namespace.
     */
    private static final String NS_ANDROID = "http://schemas.android.com/apk/res/android";

    private static final Pattern PATTERN_DRAWABLE_REF =
            Pattern.compile("@(?:\\w+:)?drawable/([a-zA-Z0-9_.]+)");

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private LsFlutterDrawableXmlManualInflater() {
    }

    /**
     * Same message format as logDrawableXmlManual, but visible to the rest of the package so
     * callers can log with the shared tag.
     */
    static void logManualFallback(String path, String errMsg) {
        Log.w(
                TAG_DRAWABLE_XML_MANUAL,
                "[" + TAG_DRAWABLE_XML_MANUAL + "] " + errMsg + " | path=" + path);
    }

    /**
     * 流式解析根 drawable，映射部分 shape / selector / layer-list / clip / inset 属性为 {@link Drawable}。
     *
     * @param depth drawable 递归深度（传给 {@link LsFlutterThemePathCache#loadDrawableForResourceName}）
     */
    static Drawable tryInflate(
            LsFlutterThemePathCache cache,
            String xml,
            Context context,
            String path,
            int depth) {
        // Any exception from parsing, from dimension conversion or from the cache ends in the
        // catch below, so this method reports failure by returning null instead of throwing.
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            // Prolog events such as the document start, comments and whitespace are passed over;
            // only the first start tag is examined, and every branch returns from there.
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("shape".equals(tag)) {
                        // The root shape gets "shape" as its only supported attribute, so other
                        // attributes on it, such as innerRadius or thickness, are logged before
                        // parsing continues.
                        logUnsupportedAttributes(parser, "shape", path, "shape");
                        return parseShapeDrawableElement(cache, parser, context, path, depth);
                    }
                    if ("layer-list".equals(tag)) {
                        // No supported names are given for layer-list and selector, so every
                        // attribute on these roots is logged, but the element is still parsed.
                        logUnsupportedAttributes(parser, "layer-list", path);
                        return parseLayerListDrawableElement(cache, parser, context, path, depth);
                    }
                    if ("selector".equals(tag)) {
                        logUnsupportedAttributes(parser, "selector", path);
                        return parseSelectorDrawableElement(cache, parser, context, path, depth);
                    }
                    if ("inset".equals(tag)) {
                        // This list matches the attributes parseInsetDrawableElement reads from
                        // the inset start tag.
                        logUnsupportedAttributes(
                                parser,
                                "inset",
                                path,
                                "insetLeft",
                                "insetRight",
                                "insetTop",
                                "insetBottom",
                                "drawable");
                        return parseInsetDrawableElement(cache, parser, context, path, depth);
                    }
                    // Any other root, for example bitmap or level-list, stops here with null
                    // without reading the rest of the document.
                    logDrawableXmlManual(
                            path,
                            "[unsupported root tag] <"
                                    + tag
                                    + "> (try shape|layer-list|selector|inset)");
                    return null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.w(TAG_DRAWABLE_XML_MANUAL,
                    "[" + TAG_DRAWABLE_XML_MANUAL + "] parse error | path=" + path + " — " + e.getMessage());
        }
        // Reached after an exception or when the document ends before any start tag appears.
        return null;
    }

    private static void logDrawableXmlManual(String path, String msg) {
        Log.w(TAG_DRAWABLE_XML_MANUAL, "[" + TAG_DRAWABLE_XML_MANUAL + "] " + msg + " | path=" + path);
    }

    /** 将 {@code android:foo} 转为 {@code foo}；无前缀则原样返回。 */
    private static String localXmlAttrName(String raw) {
        // Null becomes an empty string, so callers' isEmpty checks skip the attribute instead of
        // failing.
        if (raw == null) {
            return "";
        }
        // Cuts at the first colon: "android:color" becomes "color" and "color" stays "color"; the
        // prefix itself is not checked, so any prefix is removed the same way.
        int c = raw.indexOf(':');
        return c >= 0 ? raw.substring(c + 1) : raw;
    }

    /** 遍历当前元素属性，未支持的打 {@code [unsupported attr]} 日志。 */
    private static void logUnsupportedAttributes(
            XmlPullParser parser,
            String elementName,
            String path,
            String... supportedLocalNames) {
        // Supported names are compared against the local name, so callers list them without a
        // prefix.
        HashSet<String> supported = new HashSet<>(Arrays.asList(supportedLocalNames));
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String raw = parser.getAttributeName(i);
            // Names starting with xmlns are namespace declarations, not drawable attributes, so
            // they are never reported.
            if (raw != null && raw.startsWith("xmlns")) {
                continue;
            }
            String local = localXmlAttrName(raw);
            // Each remaining attribute logs one line; for example, a solid with color and tint
            // logs only "@tint".
            if (TextUtils.isEmpty(local) || supported.contains(local)) {
                continue;
            }
            logDrawableXmlManual(path, "[unsupported attr] <" + elementName + "> @" + local);
        }
    }

    /**
     * Overload with no supported names: every non-namespace attribute on the element is logged.
     */
    private static void logUnsupportedAttributes(XmlPullParser parser, String elementName, String path) {
        logUnsupportedAttributes(parser, elementName, path, new String[0]);
    }

    /** 解析 {@code @drawable/xxx} 引用并委托缓存加载；非引用或为空时返回 {@code null}。 */
    private static Drawable resolveDrawableAttribute(
            LsFlutterThemePathCache cache,
            Context context,
            String path,
            int depth,
            String attr) {
        // A missing or empty attribute, such as an item that only has an inline child, gives null,
        // and the caller then treats the item as having no drawable.
        if (TextUtils.isEmpty(attr)) {
            return null;
        }
        // Values that are not drawable references, such as "#fff" or "@color/x", do not match and
        // give null.
        Matcher m = PATTERN_DRAWABLE_REF.matcher(attr.trim());
        if (!m.find()) {
            return null;
        }
        // Loading the referenced resource is one level deeper than the current document, so depth
        // + 1 is passed to the cache.
        return cache.loadDrawableForResourceName(context, m.group(1), depth + 1);
    }

    /**
     * Moves the parser past the whole subtree of the current start tag, including nested elements
     * of the same name, and leaves it on the matching end tag so the caller's next() continues
     * after it; if the parser is not on a start tag, nothing is consumed.
     */
    private static void skipCurrentElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Read before any event is consumed, because the end tag of an element reports the same
        // depth as its start tag.
        int elementDepth = parser.getDepth();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        // Also stops at the end of the document if the closing tag never arrives.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG
                    && parser.getDepth() == elementDepth) {
                return;
            }
        }
    }

    /**
     * Called with the parser on a layer-list start tag; collects the item drawables in document
     * order together with their insets and builds one LayerDrawable from them.
     */
    private static Drawable parseLayerListDrawableElement(
            LsFlutterThemePathCache cache,
            XmlPullParser parser,
            Context context,
            String path,
            int depth)
            throws XmlPullParserException, IOException {
        // The matching end tag has this depth; a nested layer-list inside an item is deeper and is
        // consumed by the recursive call, so it cannot end this loop.
        int rootDepth = parser.getDepth();
        List<Drawable> layers = new ArrayList<>();
        List<int[]> insets = new ArrayList<>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The first next() moves off the layer-list start tag itself.
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && "layer-list".equals(parser.getName())
                    && parser.getDepth() == rootDepth) {
                break;
            }
            // Only item start tags produce layers; other start tags are passed over without a log,
            // and the events inside them are still visited by this loop.
            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                // Missing offsets default to 0; given values go through parseDimenToPixels and are
                // rounded, so 7.6 px becomes 8.
                int left = parseInsetDimenPx(parser, "left", 0, dm);
                int top = parseInsetDimenPx(parser, "top", 0, dm);
                int right = parseInsetDimenPx(parser, "right", 0, dm);
                int bottom = parseInsetDimenPx(parser, "bottom", 0, dm);
                // Attributes are only readable while the parser sits on this start tag, so the
                // reference is captured before the inner loop advances.
                String drawableRef = parser.getAttributeValue(NS_ANDROID, "drawable");
                Drawable inner = null;
                int itemDepth = parser.getDepth();
                int nextEvent = parser.next();
                // Each recognised child is parsed by its own method up to its end tag; if an item
                // has several children, the last one parsed replaces the earlier result.
                while (nextEvent != XmlPullParser.END_DOCUMENT) {
                    if (nextEvent == XmlPullParser.END_TAG
                            && "item".equals(parser.getName())
                            && parser.getDepth() == itemDepth) {
                        break;
                    }
                    if (nextEvent == XmlPullParser.START_TAG) {
                        String childTag = parser.getName();
                        if ("shape".equals(childTag)) {
                            inner = parseShapeDrawableElement(cache, parser, context, path, depth);
                        } else if ("clip".equals(childTag)) {
                            inner = parseClipDrawableElement(cache, parser, context, path, depth);
                        } else if ("layer-list".equals(childTag)) {
                            inner = parseLayerListDrawableElement(cache, parser, context, path, depth);
                        } else if ("selector".equals(childTag)) {
                            inner = parseSelectorDrawableElement(cache, parser, context, path, depth);
                        } else {
                            logDrawableXmlManual(path, "[layer-list item] unsupported child <" + childTag + ">");
                            // The unsupported child is skipped with all of its content, so tags
                            // nested inside it are not mistaken for children of the item.
                            skipCurrentElement(parser);
                        }
                    }
                    nextEvent = parser.next();
                }
                // An inline child takes precedence; android:drawable is used only when no child
                // produced a drawable.
                if (inner == null) {
                    inner = resolveDrawableAttribute(cache, context, path, depth, drawableRef);
                }
                // Items that yield no drawable are dropped together with their insets, which keeps
                // the two lists at the same indexes.
                if (inner != null) {
                    layers.add(inner);
                    insets.add(new int[] {left, top, right, bottom});
                }
            }
            event = parser.next();
        }
        // With no usable items the result is null rather than an empty LayerDrawable.
        if (layers.isEmpty()) {
            return null;
        }
        // LayerDrawable draws its layers in array order, so the first item in the XML ends up at
        // the bottom.
        LayerDrawable layerDrawable = new LayerDrawable(layers.toArray(new Drawable[0]));
        // Index i in insets matches layer i because both lists are appended together; for example,
        // the second kept item with a left offset of 8 px gets setLayerInset(1, 8, 0, 0, 0).
        for (int i = 0; i < insets.size(); i++) {
            int[] ins = insets.get(i);
            layerDrawable.setLayerInset(i, ins[0], ins[1], ins[2], ins[3]);
        }
        return layerDrawable;
    }

    /**
     * Returns defaultPx for a missing or empty attribute; otherwise the trimmed text is converted
     * by the cache's parseDimenToPixels and rounded to the nearest int, so 2.5 becomes 3.
     */
    private static int parseInsetDimenPx(
            XmlPullParser parser, String name, int defaultPx, DisplayMetrics dm) {
        String value = parser.getAttributeValue(NS_ANDROID, name);
        if (TextUtils.isEmpty(value)) {
            return defaultPx;
        }
        return Math.round(LsFlutterThemePathCache.parseDimenToPixels(value.trim(), dm));
    }

    private static Drawable parseClipDrawableElement(
            LsFlutterThemePathCache cache,
            XmlPullParser parser,
            Context context,
            String path,
            int depth)
            throws XmlPullParserException, IOException {
        // Gravity and orientation are read from the clip start tag before the parser moves on.
        int rootDepth = parser.getDepth();
        String gravityAttr = parser.getAttributeValue(NS_ANDROID, "gravity");
        String orientationAttr = parser.getAttributeValue(NS_ANDROID, "clipOrientation");
        int gravity = parseClipGravity(gravityAttr);
        int clipOrientation = parseClipOrientation(orientationAttr);
        Drawable child = null;
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && "clip".equals(parser.getName())
                    && parser.getDepth() == rootDepth) {
                break;
            }
            // Only an inline shape is accepted as content; no drawable attribute is read, so a
            // clip without an inline shape returns null.
            if (event == XmlPullParser.START_TAG) {
                String childTag = parser.getName();
                if ("shape".equals(childTag)) {
                    child = parseShapeDrawableElement(cache, parser, context, path, depth);
                } else {
                    logDrawableXmlManual(path, "[clip] unsupported child <" + childTag + ">");
                    skipCurrentElement(parser);
                }
            }
            event = parser.next();
        }
        if (child == null) {
            return null;
        }
        // A new ClipDrawable is at level 0, so it shows nothing until a caller sets a level.
        return new ClipDrawable(child, gravity, clipOrientation);
    }

    private static Drawable parseInsetDrawableElement(
            LsFlutterThemePathCache cache,
            XmlPullParser parser,
            Context context,
            String path,
            int depth)
            throws XmlPullParserException, IOException {
        // Called with the parser on an inset start tag; the four insets come from that tag and
        // default to 0 px.
        int rootDepth = parser.getDepth();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int insetLeft = parseInsetDimenPx(parser, "insetLeft", 0, dm);
        int insetTop = parseInsetDimenPx(parser, "insetTop", 0, dm);
        int insetRight = parseInsetDimenPx(parser, "insetRight", 0, dm);
        int insetBottom = parseInsetDimenPx(parser, "insetBottom", 0, dm);
        // Captured now because attributes can no longer be read once the parser advances to the
        // children.
        String drawableAttr = parser.getAttributeValue(NS_ANDROID, "drawable");
        Drawable child = null;
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && "inset".equals(parser.getName())
                    && parser.getDepth() == rootDepth) {
                break;
            }
            if (event == XmlPullParser.START_TAG) {
                String childTag = parser.getName();
                if ("shape".equals(childTag)) {
                    child = parseShapeDrawableElement(cache, parser, context, path, depth);
                } else {
                    logDrawableXmlManual(path, "[inset] unsupported child <" + childTag + ">");
                    skipCurrentElement(parser);
                }
            }
            event = parser.next();
        }
        // The drawable attribute is used only when no inline shape produced a child.
        if (child == null) {
            child = resolveDrawableAttribute(cache, context, path, depth, drawableAttr);
        }
        // Without a child there is nothing to inset, so null is returned instead of an empty
        // InsetDrawable.
        if (child == null) {
            return null;
        }
        return new InsetDrawable(child, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Matches single keywords only after trimming; a missing value, a combined value such as
     * "left|center_vertical", or any other word falls back to Gravity.LEFT.
     */
    private static int parseClipGravity(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return Gravity.LEFT;
        }
        switch (attr.trim()) {
            case "left":
                return Gravity.LEFT;
            case "top":
                return Gravity.TOP;
            case "right":
                return Gravity.RIGHT;
            case "bottom":
                return Gravity.BOTTOM;
            case "center":
                return Gravity.CENTER;
            case "fill_horizontal":
                return Gravity.FILL_HORIZONTAL;
            default:
                return Gravity.LEFT;
        }
    }

    /**
     * Only "vertical", in any case, selects VERTICAL; a missing value, "horizontal" or anything
     * else selects HORIZONTAL.
     */
    private static int parseClipOrientation(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return ClipDrawable.HORIZONTAL;
        }
        return "vertical".equalsIgnoreCase(attr.trim()) ? ClipDrawable.VERTICAL : ClipDrawable.HORIZONTAL;
    }

    /**
     * Called with the parser on a selector start tag; items are added in document order, and
     * StateListDrawable uses the first state set that matches, so an unconditional item placed
     * early hides the items after it.
     */
    private static Drawable parseSelectorDrawableElement(
            LsFlutterThemePathCache cache,
            XmlPullParser parser,
            Context context,
            String path,
            int depth)
            throws XmlPullParserException, IOException {
        int rootDepth = parser.getDepth();
        StateListDrawable states = new StateListDrawable();
        int itemDrawables = 0;
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && "selector".equals(parser.getName())
                    && parser.getDepth() == rootDepth) {
                break;
            }
            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                // State attributes and the drawable reference are read while the parser is still
                // on the item start tag.
                int[] stateSet = parseAndroidStateAttrs(parser);
                String drawableAttr = parser.getAttributeValue(NS_ANDROID, "drawable");
                Drawable itemDrawable = null;
                int itemDepth = parser.getDepth();
                int nextEvent = parser.next();
                while (nextEvent != XmlPullParser.END_DOCUMENT) {
                    if (nextEvent == XmlPullParser.END_TAG
                            && "item".equals(parser.getName())
                            && parser.getDepth() == itemDepth) {
                        break;
                    }
                    // Accepts the same child kinds as a layer-list item; inset is not among them
                    // and is skipped as unsupported.
                    if (nextEvent == XmlPullParser.START_TAG) {
                        String childTag = parser.getName();
                        if ("shape".equals(childTag)) {
                            itemDrawable = parseShapeDrawableElement(cache, parser, context, path, depth);
                        } else if ("layer-list".equals(childTag)) {
                            itemDrawable = parseLayerListDrawableElement(cache, parser, context, path, depth);
                        } else if ("selector".equals(childTag)) {
                            itemDrawable = parseSelectorDrawableElement(cache, parser, context, path, depth);
                        } else if ("clip".equals(childTag)) {
                            itemDrawable = parseClipDrawableElement(cache, parser, context, path, depth);
                        } else {
                            logDrawableXmlManual(path, "[selector item] unsupported child <" + childTag + ">");
                            skipCurrentElement(parser);
                        }
                    }
                    nextEvent = parser.next();
                }
                // As in layer-list, android:drawable is consulted only when no inline child
                // produced a drawable.
                if (itemDrawable == null) {
                    itemDrawable = resolveDrawableAttribute(cache, context, path, depth, drawableAttr);
                }
                if (itemDrawable != null) {
                    itemDrawables++;
                    // An item without recognised state attributes gets the wildcard set, which
                    // matches every state; parseAndroidStateAttrs returns null rather than an
                    // empty array in that case.
                    if (stateSet == null || stateSet.length == 0) {
                        states.addState(StateSet.WILD_CARD, itemDrawable);
                    } else {
                        states.addState(stateSet, itemDrawable);
                    }
                }
            }
            event = parser.next();
        }
        // Counts the items actually added, so a selector whose items all failed returns null
        // instead of an empty StateListDrawable.
        if (itemDrawables <= 0) {
            return null;
        }
        return states;
    }

    /**
     * Turns state_* attributes into a state set: "true" adds the attribute id and "false" adds its
     * negation, which StateListDrawable reads as "state must be absent"; state_pressed="false"
     * state_enabled="true" gives {-pressed, enabled}.
     */
    private static int[] parseAndroidStateAttrs(XmlPullParser parser) {
        List<Integer> states = new ArrayList<>();
        int n = parser.getAttributeCount();
        for (int i = 0; i < n; i++) {
            String raw = parser.getAttributeName(i);
            if (raw != null && raw.startsWith("xmlns")) {
                continue;
            }
            String local = localXmlAttrName(raw);
            if (!local.startsWith("state_")) {
                continue;
            }
            int stateId = resolveAndroidStateAttrId(local);
            // Names that resolveAndroidStateAttrId does not know give 0 and are skipped.
            if (stateId == 0) {
                continue;
            }
            // The value is looked up under the Android namespace first and then without a
            // namespace.
            String value = parser.getAttributeValue(NS_ANDROID, local);
            if (TextUtils.isEmpty(value)) {
                value = parser.getAttributeValue(null, local);
            }
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // Values other than true or false, compared after trimming and ignoring case, add
            // nothing.
            if ("true".equalsIgnoreCase(value.trim())) {
                states.add(stateId);
            } else if ("false".equalsIgnoreCase(value.trim())) {
                states.add(-stateId);
            }
        }
        // Null signals "no states" to the caller, which then uses the wildcard set.
        if (states.isEmpty()) {
            return null;
        }
        int[] out = new int[states.size()];
        for (int i = 0; i < states.size(); i++) {
            out[i] = states.get(i);
        }
        return out;
    }

    /**
     * Maps the seven known state names to framework attribute ids; every other name gives 0, which
     * the caller ignores.
     */
    private static int resolveAndroidStateAttrId(String attrName) {
        switch (attrName) {
            case "state_pressed":
                return android.R.attr.state_pressed;
            case "state_selected":
                return android.R.attr.state_selected;
            case "state_enabled":
                return android.R.attr.state_enabled;
            case "state_checked":
                return android.R.attr.state_checked;
            case "state_activated":
                return android.R.attr.state_activated;
            case "state_focused":
                return android.R.attr.state_focused;
            case "state_hovered":
                return android.R.attr.state_hovered;
            default:
                return 0;
        }
    }

    /**
     * Called with the parser on a shape start tag; reads each child element's attributes from its
     * start tag into nullable locals and only builds the GradientDrawable after the matching end
     * tag.
     */
    private static Drawable parseShapeDrawableElement(
            LsFlutterThemePathCache cache,
            XmlPullParser parser,
            Context context,
            String path,
            int depth)
            throws XmlPullParserException, IOException {
        String shapeName = parser.getAttributeValue(NS_ANDROID, "shape");
        // A missing or unrecognised shape value leaves the default rectangle.
        int shapeMode = GradientDrawable.RECTANGLE;
        if ("oval".equals(shapeName)) {
            shapeMode = GradientDrawable.OVAL;
        } else if ("line".equals(shapeName)) {
            shapeMode = GradientDrawable.LINE;
        } else if ("ring".equals(shapeName)) {
            shapeMode = GradientDrawable.RING;
            logDrawableXmlManual(path, "[partial] shape=ring (innerRadius/thickness 等未实现)");
        }
        int rootDepth = parser.getDepth();
        // Null means "not given", which is different from a color value of 0, fully transparent.
        Integer solidColor = null;
        Integer strokeColor = null;
        Integer strokeWidth = null;
        // -1 marks a size that was not given; the size is applied later only when both values are
        // positive.
        int fixedWidth = -1;
        int fixedHeight = -1;
        float[] corners8 = null;
        int gradientType = GradientDrawable.LINEAR_GRADIENT;
        Integer startColor = null;
        Integer endColor = null;
        Integer angleDeg = null;
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG
                    && "shape".equals(parser.getName())
                    && parser.getDepth() == rootDepth) {
                break;
            }
            // Children are read from their start tags and are not skipped, so any tags nested
            // inside them reach this loop as further children and are handled or logged by name.
            if (event == XmlPullParser.START_TAG) {
                String childTag = parser.getName();
                if ("solid".equals(childTag)) {
                    logUnsupportedAttributes(parser, "solid", path, "color");
                    // If several solid elements appear, the last one wins; an unparseable color
                    // leaves null.
                    solidColor = parseColorAttrForDrawable(
                            cache,
                            context,
                            parser.getAttributeValue(NS_ANDROID, "color"));
                } else if ("gradient".equals(childTag)) {
                    logUnsupportedAttributes(
                            parser,
                            "gradient",
                            path,
                            "startColor",
                            "endColor",
                            "angle",
                            "type");
                    // Either color can end up null when it is missing or cannot be resolved, which
                    // later turns the gradient off.
                    startColor =
                            parseColorAttrForDrawable(
                                    cache, context, parser.getAttributeValue(NS_ANDROID, "startColor"));
                    endColor =
                            parseColorAttrForDrawable(
                                    cache, context, parser.getAttributeValue(NS_ANDROID, "endColor"));
                    String angleStr = parser.getAttributeValue(NS_ANDROID, "angle");
                    if (!TextUtils.isEmpty(angleStr)) {
                        try {
                            // Only whole numbers parse: "45" works, while "45.0" throws, is
                            // ignored, and the angle keeps its previous value.
                            angleDeg = Integer.parseInt(angleStr.trim());
                        } catch (NumberFormatException ignored) {
                            // ignore
                        }
                    }
                    String typeAttr = parser.getAttributeValue(NS_ANDROID, "type");
                    // Compared exactly; "linear", a missing type or any other text selects the
                    // linear gradient.
                    if ("radial".equals(typeAttr)) {
                        gradientType = GradientDrawable.RADIAL_GRADIENT;
                    } else if ("sweep".equals(typeAttr)) {
                        gradientType = GradientDrawable.SWEEP_GRADIENT;
                    } else {
                        gradientType = GradientDrawable.LINEAR_GRADIENT;
                    }
                } else if ("size".equals(childTag)) {
                    logUnsupportedAttributes(parser, "size", path, "width", "height");
                    String wStr = parser.getAttributeValue(NS_ANDROID, "width");
                    String hStr = parser.getAttributeValue(NS_ANDROID, "height");
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    if (!TextUtils.isEmpty(wStr)) {
                        // Sizes are converted by parseDimenToPixels and rounded to whole pixels.
                        fixedWidth = Math.round(LsFlutterThemePathCache.parseDimenToPixels(wStr.trim(), dm));
                    }
                    if (!TextUtils.isEmpty(hStr)) {
                        fixedHeight = Math.round(LsFlutterThemePathCache.parseDimenToPixels(hStr.trim(), dm));
                    }
                } else if ("corners".equals(childTag)) {
                    logUnsupportedAttributes(
                            parser,
                            "corners",
                            path,
                            "radius",
                            "topLeftRadius",
                            "topRightRadius",
                            "bottomRightRadius",
                            "bottomLeftRadius");
                    // Replaces any corner radii from an earlier corners element.
                    corners8 = buildCornerRadiiFromCornersTag(parser, context);
                } else if ("stroke".equals(childTag)) {
                    logUnsupportedAttributes(
                            parser, "stroke", path, "width", "color");
                    String sw = parser.getAttributeValue(NS_ANDROID, "width");
                    if (!TextUtils.isEmpty(sw)) {
                        // The width is converted to pixels and rounded; if it is missing,
                        // strokeWidth stays null and no stroke is applied.
                        float w = LsFlutterThemePathCache.parseDimenToPixels(sw.trim(), context.getResources().getDisplayMetrics());
                        strokeWidth = Math.round(w);
                    }
                    strokeColor =
                            parseColorAttrForDrawable(
                                    cache,
                                    context,
                                    parser.getAttributeValue(NS_ANDROID, "color"));
                } else if ("padding".equals(childTag)) {
                    // Padding is not applied to the drawable; only the tag and its attributes are
                    // logged.
                    logDrawableXmlManual(path, "[unsupported child tag] <padding> under <shape>");
                    logUnsupportedAttributes(parser, "padding", path);
                } else {
                    // Any other child tag is logged with its attributes and otherwise ignored.
                    logDrawableXmlManual(
                            path,
                            "[unsupported child tag] <" + childTag + "> under <shape>");
                    logUnsupportedAttributes(parser, childTag, path);
                }
            }
            event = parser.next();
        }

        // A gradient needs both colors; with only one resolved, the shape falls back to the solid
        // color if there is one.
        boolean hasShapeGradient = startColor != null && endColor != null;
        // A radial or sweep gradient with both colors makes the whole shape fail with null, while
        // one missing a color simply has its gradient ignored.
        if (hasShapeGradient && gradientType != GradientDrawable.LINEAR_GRADIENT) {
            logDrawableXmlManual(path, "[unsupported] gradient type=radial|sweep (manual path only linear)");
            return null;
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shapeMode);
        // When both a gradient and a solid color are present, the gradient wins and the solid
        // color is not applied.
        if (hasShapeGradient) {
            shape.setColors(new int[] {startColor, endColor});
            shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // A missing angle counts as 0, which is LEFT_RIGHT.
            shape.setOrientation(angleDegToGradientOrientation(angleDeg != null ? angleDeg : 0));
        } else if (solidColor != null) {
            shape.setColor(solidColor);
        }

        // All-zero radii are not applied, leaving the default square corners.
        if (corners8 != null && cornerRadiiHasPositive(corners8)) {
            shape.setCornerRadii(corners8);
        }

        // A stroke needs a positive width and a color; a width without a resolved color draws no
        // stroke.
        if (strokeWidth != null && strokeWidth > 0 && strokeColor != null) {
            shape.setStroke(strokeWidth, strokeColor);
        }

        // The intrinsic size is set only when both width and height are positive; giving just one
        // leaves the size unset.
        if (fixedWidth > 0 && fixedHeight > 0) {
            shape.setSize(fixedWidth, fixedHeight);
        }
        return shape;
    }

    /**
     * The radius attribute sets a base for all four corners and each per-corner attribute
     * overrides it; the result holds an x,y pair per corner in the order top-left, top-right,
     * bottom-right, bottom-left, as setCornerRadii expects; with a base of 16 px and topLeftRadius
     * 0, the result is {0,0,16,16,16,16,16,16}.
     */
    private static float[] buildCornerRadiiFromCornersTag(XmlPullParser parser, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float baseRadius = 0f;
        String radiusAttr = parser.getAttributeValue(NS_ANDROID, "radius");
        if (!TextUtils.isEmpty(radiusAttr)) {
            baseRadius = LsFlutterThemePathCache.parseDimenToPixels(radiusAttr.trim(), dm);
        }
        float tl = parseCornerRadiusOrBase(parser, "topLeftRadius", baseRadius, dm);
        float tr = parseCornerRadiusOrBase(parser, "topRightRadius", baseRadius, dm);
        float br = parseCornerRadiusOrBase(parser, "bottomRightRadius", baseRadius, dm);
        float bl = parseCornerRadiusOrBase(parser, "bottomLeftRadius", baseRadius, dm);
        return new float[] {tl, tl, tr, tr, br, br, bl, bl};
    }

    private static float parseCornerRadiusOrBase(
            XmlPullParser parser, String attrName, float base, DisplayMetrics dm) {
        String v = parser.getAttributeValue(NS_ANDROID, attrName);
        // A missing corner attribute inherits the base radius, which is 0 when no radius attribute
        // was given.
        if (TextUtils.isEmpty(v)) {
            return base;
        }
        return LsFlutterThemePathCache.parseDimenToPixels(v.trim(), dm);
    }

    /**
     * Returns true at the first radius above zero, so a single rounded corner is enough for the
     * radii to be applied.
     */
    private static boolean cornerRadiiHasPositive(float[] corners) {
        for (float c : corners) {
            if (c > 0f) {
                return true;
            }
        }
        return false;
    }

    /** android:angle 常见为 0/45/90/…；其余角度按 LEFT_RIGHT 处理。 */
    private static GradientDrawable.Orientation angleDegToGradientOrientation(int angleDeg) {
        // Normalises into 0..359, including negatives: -90 becomes (-90 + 360) % 360 = 270, which
        // maps to TOP_BOTTOM, and 405 becomes 45.
        int a = (angleDeg % 360 + 360) % 360;
        // 0 runs left to right, and the direction turns counter-clockwise in 45-degree steps;
        // angles that are not multiples of 45, such as 30, fall back to LEFT_RIGHT.
        switch (a) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * Resolves a color attribute in three steps: a literal starting with "#", then the cache keyed
     * by the trimmed text, then an app color resource whose name is that same text; null means
     * none of these matched.
     */
    private static Integer parseColorAttrForDrawable(
            LsFlutterThemePathCache cache, Context context, String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String t = raw.trim();
        if (t.startsWith("#")) {
            try {
                // Color.parseColor throws on formats it does not accept; the catch makes that
                // null, so the element behaves as if no color was given.
                return Color.parseColor(t);
            } catch (Exception e) {
                return null;
            }
        }
        // Non-literal values are first looked up in the cache using the trimmed attribute text as
        // the key.
        Integer cached = cache.lookupColorArgb(t);
        if (cached != null) {
            return cached;
        }
        if (context != null) {
            // getIdentifier returns 0 when no color resource with that name exists in the app
            // package, which leads to null.
            int id = context.getResources().getIdentifier(t, "color", context.getPackageName());
            if (id != 0) {
                // ContextCompat.getColor reads the resource through the given context.
                return ContextCompat.getColor(context, id);
            }
        }
        return null;
    }


}
