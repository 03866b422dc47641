/*
 * Loads three string settings from the properties file at "/assets/default.data" through
 * ZipPropertiesUtil when constructed, passing null as the fallback for each key.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.config.ZipPropertiesUtil;

public class ZipDataConfig {

    public String ossAccessKeyId;
    public String ossAccessKeySecret;
    public String iflyAppid;

    public ZipDataConfig() {

        ZipPropertiesUtil util = new ZipPropertiesUtil("/assets/default.data");
        ossAccessKeyId = util.readString("ossAccessKeyId", null);
        ossAccessKeySecret = util.readString("ossAccessKeySecret", null);
        iflyAppid = util.readString("iflyAppid", null);

    }

}
