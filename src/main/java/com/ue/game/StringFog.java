/*
 * Static wrapper that routes each string through one shared StringFogImpl from the stringfog xor
 * library, passing the same fixed key to encrypt, decrypt and overflow.
 */
package com.ue.game;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {

    private static final StringFogImpl IMPL = new StringFogImpl();

    public static String encrypt(String data) {
        return IMPL.encrypt(data, "i3VLf$6y@KBx");
    }

    public static String decrypt(String data) {
        return IMPL.decrypt(data, "i3VLf$6y@KBx");
    }

    public static boolean overflow(String original) {
        return IMPL.overflow(original, "i3VLf$6y@KBx");
    }
}
