package com.renvenix.diagnosemodule.utils;

import java.util.Locale;

/**
 * Numbers as the hex text of the diagnosis protocol.
 */
public class ByteHexHelper {

    /** One byte as two hex digits, e.g. 10 gives "0A". */
    public static String intToTwoHexString(int value) {
        return String.format(Locale.US, "%02X", value & 0xFF);
    }

    /** A decimal number as a two-byte hex word, e.g. "10" gives "000A". */
    public static String intToHexBytes(String value) {
        return String.format(Locale.US, "%04X", Integer.parseInt(value) & 0xFFFF);
    }
}
