package com.evvimex.flutterisiosapponmac.flutter_is_ios_app_on_mac;

public final class R {
    private R() {}
}
