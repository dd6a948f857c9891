/*
 * Reads at most the first three bytes of a file and names its charset from a byte order mark, or
 * returns an empty string when no mark matches.
 */
package com.tormedex.reader.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 按BOM判断编码；没有BOM时返回""，按UTF-8读
 */
public class CharsetDetector {

    public static String detect(File file) throws IOException {
        byte[] head = new byte[3];
        int n;
        try (FileInputStream in = new FileInputStream(file)) {
            // An empty file makes read return -1, and a one-byte file gives 1, so both fall
            // through to the empty result.
            n = in.read(head);
        }
        // Each byte is masked with 0xFF because Java bytes are signed, and 0xEF would otherwise
        // compare as a negative number.
        if (n == 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        return "";
    }
}
