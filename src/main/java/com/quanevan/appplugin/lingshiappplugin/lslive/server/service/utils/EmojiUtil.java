package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Characters outside the basic plane (emoji) travel to the server as their percent-encoded UTF-8
 * bytes, e.g. U+1F600 as "%F0%9F%98%80"; the rest of the text is left as it is.
 */
public class EmojiUtil {
    private static final Pattern sEncoded = Pattern.compile("%F[0-4](?:%[89AB][0-9A-F]){3}");

    public static String getUTF8FromStr(String text) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                for (byte b : new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8)) {
                    builder.append(String.format("%%%02X", b & 0xff));
                }
            } else {
                builder.append((char) codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    public static String getStrFromUTF8(String text) {
        Matcher matcher = sEncoded.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String hex = matcher.group().replace("%", "");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(new String(bytes, StandardCharsets.UTF_8)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
