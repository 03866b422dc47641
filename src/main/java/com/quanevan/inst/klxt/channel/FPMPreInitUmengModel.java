/*
 * Gson target for PreInitUmeng parameters: the channel name and the Umeng app key.
 */
package com.quanevan.inst.klxt.channel;

class FPMPreInitUmengModel {
    public String channel;
    public String appKey;
}
