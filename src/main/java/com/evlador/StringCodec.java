/*
 * Static helpers that turn encoded input into Strings, load classes by name and compute an int
 * from a string hash. The XOR helpers decode a slice of a short array with one int key, and
 * decodeString parses a hex string into bytes and XORs them with a randomly built key.
 */
package com.evlador;

public class StringCodec {
    public static boolean flag = false;

    /**
     * Delegates to Class.forName, so the class is initialized and an unknown name throws
     * ClassNotFoundException.
     */
    public static Class<?> loadClass(String s) throws ClassNotFoundException {
        return Class.forName(s);
    }

    // XORs each char of the given slice with the key
    public static String decodeXorString(short[] arr, int offset, int count, int key) {
        // Caller must keep offset+count within arr; each XOR result is cut to a 16-bit char, e.g.
        // 0x43 ^ 0x02 gives 0x41, 'A'.
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Same body as decodeXorString.
     */
    public static String decodeXorStringAlt(short[] arr, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashSeed() {
        return 0x1aa7bf ^ hashOf("\u06df\u06e4\u06e3");
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }

    // Hex-decodes the input, then XORs it with a randomly built key
    public static String decodeString(String src) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(src.length() / 2);
        for (int i = 0; i < src.length(); i += 2) {
            // Two hex chars make one byte, high digit first, e.g. "4a" gives (4<<4)|10 = 74; an
            // odd-length src throws on charAt(i + 1).
            baos.write((hex.indexOf(src.charAt(i)) << 4) | hex.indexOf(src.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        String tag = "a";
        while (tag.length() > 0) {
            tag = "";
            if ("".length() == 0) tag = "a";
        }
        int obfLen = tag.length();
        int keyLen = key.length();
        for (int i = 0; i < obfLen; i++) {
            data[i] ^= key.charAt(i % keyLen);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) { }
        // Bytes are read with the platform default charset.
        return new String(data);
    }
}
