/*
 * Maps an app type code and an industry type to the folder that holds the app's data.
 * getOldDataFolder returns an absolute path under shared external storage. getNewDataFolder
 * returns the matching folder name placed under the app-specific external files directory. Both
 * first fill in defaults: an empty app type becomes "4" and an empty industry type becomes the
 * Education type's string. Both treat Education differently only for app types "4" and "6".
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;

import java.io.File;

public class InstConstants {

    /**
     * These absolute paths are built once when the class loads, and each ends with a separator so
     * callers can append file names directly.
     */
    public static String kDataFolder_inst = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tyty_inst" + File.separator;
    public static String kDataFolder_klxt = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "klxt" + File.separator;
    public static String kDataFolder_inst_qp = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qp" + File.separator;
    public static String kDataFolder_klxt_qp = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qp" + File.separator;
    public static String kDataFolder_online = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tyty" + File.separator;
    public static String kDataFolder_tyty_usa = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Seedlink" + File.separator;
    public static String kDataFolder_story_inst = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "story_inst" + File.separator;
    public static String kDataFolder_ali_cat = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "klxt" + File.separator;
    /**
     * Bare folder names, relative to the app's external files directory, used by getNewDataFolder.
     */
    public static String kNewDataFolder_inst = "tyty_inst" ;
    public static String kNewDataFolder_klxt = "klxt" ;
    public static String kNewDataFolder_inst_qp = "qp" ;
    public static String kNewDataFolder_klxt_qp = "qp" ;
    public static String kNewDataFolder_online = "tyty" ;
    public static String kNewDataFolder_tyty_usa = "Seedlink" ;
    public static String kNewDataFolder_story_inst = "story_inst" ;
    public static String kNewDataFolder_ali_cat = "klxt";


    /**
     * Returns one of the kDataFolder_ paths; e.g. ("6", Education) gives the klxt path, ("6", any
     * other industry) gives the qp path, and an app type not listed in the switch returns an empty
     * string.
     */
    public static String getOldDataFolder(String appType , String industryType){
        Log.d("hy", "getDataFolder appType == " + appType +" industryType == " + industryType);
        String currentDir = "";
        // Defaulting happens before the switch so a null app type never reaches a switch on a
        // String, which would throw.
        if (TextUtils.isEmpty(appType)) {
            appType = "4";
            Log.d("hy", "getDataFolder appType == null");
        }
        if (TextUtils.isEmpty(industryType)) {
            industryType = eIndustryType.Education.toString();
            Log.d("hy", "getDataFolder industryType == null");
        }
        // Each nested branch ends with its own break, so neither case "4" nor case "6" falls
        // through.
        switch (appType) {
            case "4":
                if (industryType.equals(eIndustryType.Education.toString())) {
                    currentDir = InstConstants.kDataFolder_inst;
                    break;
                } else {
                    currentDir = InstConstants.kDataFolder_inst_qp;
                    break;
                }
            case "6":
                if (industryType.equals(eIndustryType.Education.toString())) {
                    currentDir = InstConstants.kDataFolder_klxt;
                    break;
                } else {
                    currentDir = InstConstants.kDataFolder_klxt_qp;
                    break;
                }
            case "7":
                currentDir = InstConstants.kDataFolder_online;
                break;
            case "17":
                currentDir = InstConstants.kDataFolder_ali_cat;
                break;
            case "9":
                currentDir = InstConstants.kDataFolder_story_inst;
                break;
            case "11":
                currentDir = InstConstants.kDataFolder_tyty_usa;
                break;
            default:
                break;
        }
        return currentDir;
    }


    /**
     * Same mapping as getOldDataFolder, but the folder name is joined to
     * context.getExternalFilesDir(null); e.g. ("7", null) resolves to that directory plus "tyty"
     * and a trailing separator.
     */
    public static String getNewDataFolder(Context context,String appType , String industryType){
        Log.d("hy", "getDataFolder appType == " + appType +" industryType == " + industryType);
        String currentDir = "";
        if (TextUtils.isEmpty(appType)) {
            appType = "4";
            Log.d("hy", "getDataFolder appType == null");
        }
        if (TextUtils.isEmpty(industryType)) {
            industryType = eIndustryType.Education.toString();
            Log.d("hy", "getDataFolder industryType == null");
        }
        switch (appType) {
            case "4":
                if (industryType.equals(eIndustryType.Education.toString())) {
                    currentDir = InstConstants.kNewDataFolder_inst;
                    break;
                } else {
                    currentDir = InstConstants.kNewDataFolder_inst_qp;
                    break;
                }
            case "6":
                if (industryType.equals(eIndustryType.Education.toString())) {
                    currentDir = InstConstants.kNewDataFolder_klxt;
                    break;
                } else {
                    currentDir = InstConstants.kNewDataFolder_klxt_qp;
                    break;
                }
            case "7":
                currentDir = InstConstants.kNewDataFolder_online;
                break;
            case "17":
                currentDir = InstConstants.kNewDataFolder_ali_cat;
                break;
            case "9":
                currentDir = InstConstants.kNewDataFolder_story_inst;
                break;
            case "11":
                currentDir = InstConstants.kNewDataFolder_tyty_usa;
                break;
            default:
                break;
        }
        // Needs external storage available for getExternalFilesDir(null) to return a directory;
        // the result always ends with a separator.
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + currentDir +File.separator;
    }



}
