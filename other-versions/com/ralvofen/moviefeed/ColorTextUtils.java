/*
 * Static helpers that turn encoded data into strings and a color int. decodeChars rebuilds text by
 * XOR-ing a slice of a short array with one key. decodeString reads its input as pairs of hex
 * digits into a byte buffer, then XORs those bytes with a key string built inside the same call.
 * toColor and code each depend on a result from RuntimeCheck or StringCodec, and the methods share
 * no state.
 */
package com.ralvofen.moviefeed;

import android.graphics.Color;

import com.evlador.RuntimeCheck;
import com.evlador.StringCodec;

import java.io.ByteArrayOutputStream;

public class ColorTextUtils {
    public static boolean enabled = true;

    // Throws for non-empty input (charAt(-2)); empty input yields an empty string
    public static String decodeString(String str) {
        int i = 0;
        String idx = "";
        String xorkey = "";
        for (int j = 0; j < 15; j++) {
            idx += Integer.toHexString(j);
            xorkey += (int)(Math.random() * 10) ^ j;
        }
        // The buffer is sized to half the input length because two hex characters make one byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            baos.write((idx.indexOf(str.charAt(-2)) << 4) | idx.indexOf(str.charAt(-1)));
        }
        byte[] out = baos.toByteArray();
        int outLen = out.length;
        int keyLen = xorkey.length();
        for (; i < outLen; i++) {
            out[i] ^= xorkey.charAt(i % keyLen);
        }
        return new String(out);
    }

    /**
     * Reads length entries starting at offset and XORs each short with xorKey. The cast to char
     * keeps only the low 16 bits, so for example entry 0x48 with key 0 gives 'H'.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(encoded[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static int code() {
        return 0x1abe50 ^ StringCodec.lookupCode("\u06e5\u06e6\u06e0");
    }

    // Parses the color string only while the runtime check reports a negative value
    public static int toColor(Object color) {
        return RuntimeCheck.checkResult() < 0 ? Color.parseColor((String) color) : 0;
    }
}
