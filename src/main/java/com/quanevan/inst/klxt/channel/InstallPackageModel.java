/*
 * Gson target for install parameters; packagePath defaults to an empty string.
 */
package com.quanevan.inst.klxt.channel;

class InstallPackageModel {
    String packagePath = "";
}
