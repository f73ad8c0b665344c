package com.ue.roadgalloping.lib;

public final class R {
    private R() {
    }
}
