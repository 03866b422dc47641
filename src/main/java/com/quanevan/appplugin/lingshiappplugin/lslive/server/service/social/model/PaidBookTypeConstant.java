package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AuthorizedPaidContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Paid book type keys (paidBookType as the server sends it) and the families they belong to.
 */
public class PaidBookTypeConstant {
    public static final String NATIONAL_GEOGRAPHIC = "NationalGeographic";
    public static final String BIG_CAT = "Big_Cat";
    public static final String HAIMA_KNIGHT = "HaiMaKnight";
    public static final String HMKETANG = "Hmketang_Book";
    public static final String WATERMELON = "Watermelon";
    public static final String OXFORD = "OPW";
    public static final String AMUSE_LEARN = "AmuseLearn";
    public static final String ATTAINMENT = "Attainment";
    public static final String CHAMPION = "Champion_Book";
    public static final String HULALA = "Hulala_Book";

    /**
     * Paid book types of the famous lectures categories, filled as those categories arrive.
     */
    public static final Set<String> famousLecturesBookType = new HashSet<>();

    private static boolean startsWith(String type, String prefix) {
        return type != null && type.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT));
    }

    // NationalGeographic, NationalGeographicExplain, NationalGeographicInterestingGuide ...
    public static boolean isNGbook(String type) {
        return startsWith(type, NATIONAL_GEOGRAPHIC);
    }

    // Big_Cat_Grading, Big_Cat_Spelling
    public static boolean isBigCat(String type) {
        return startsWith(type, BIG_CAT);
    }

    // HaiMaKnight, HaiMaKnight_G1
    public static boolean isHaiMaKnight(String type) {
        return startsWith(type, HAIMA_KNIGHT);
    }

    public static boolean isAmuseLearn(String type) {
        return startsWith(type, AMUSE_LEARN);
    }

    public static boolean isFamousLectures(String type) {
        return type != null && famousLecturesBookType.contains(type);
    }

    // Champion and Hulala books are given free with the word books.
    public static boolean isFreePaidBook(String type) {
        return CHAMPION.equals(type) || HULALA.equals(type);
    }

    public static boolean isHmKeTang(String type) {
        return HMKETANG.equals(type);
    }

    public static boolean isWatermelon(String type) {
        return startsWith(type, WATERMELON);
    }

    // OPWAutodidacticism and the other Oxford series
    public static boolean isOxford(String type) {
        return startsWith(type, OXFORD);
    }

    public static boolean isAttainmentType(String type) {
        return startsWith(type, ATTAINMENT);
    }

    /**
     * The title the institution's paid content gives this type, else the type key itself.
     */
    public static String getPaidBookTypeName(String type) {
        try {
            Map<String, AuthorizedPaidContentResponse.AuthorizedPaidContent> map = Global.user.getPaidTypeAuthorizeMap();
            AuthorizedPaidContentResponse.AuthorizedPaidContent content = map == null ? null : map.get(type);
            if (content != null && !TextUtils.isEmpty(content.getTitle())) {
                return content.getTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
}
