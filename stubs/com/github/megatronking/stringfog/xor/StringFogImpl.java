// A stand-in for StringFog's xor coder with the String API that StringFog calls (the served one
// takes byte[]): it encodes nothing and hands back the text, so hidden strings stay empty.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {

    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}
