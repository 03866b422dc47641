package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.config;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesUtilBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Properties packed as the first entry of a zip file on the class path (e.g.
 * "/assets/default.data"). When the file is absent nothing is loaded and every read returns the
 * default it is given.
 */
public class ZipPropertiesUtil extends PropertiesUtilBase {

    public ZipPropertiesUtil(String path) {
        InputStream in = ZipPropertiesUtil.class.getResourceAsStream(path);
        if (in == null) {
            return;
        }
        try (ZipInputStream zip = new ZipInputStream(in)) {
            if (zip.getNextEntry() != null) {
                loadFromStream(zip);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
