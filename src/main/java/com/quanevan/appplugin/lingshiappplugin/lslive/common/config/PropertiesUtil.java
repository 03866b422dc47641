package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * Properties read from a file on the class path, e.g. "/assets/config.properties". When the file
 * is absent the set is empty and every read returns the default it is given.
 */
public class PropertiesUtil extends PropertiesUtilBase {

    public PropertiesUtil(String path) {
        InputStream in = PropertiesUtil.class.getResourceAsStream(path);
        loadFromStream(in);
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
