/*
 * Reads an entire file and decodes it as UTF-8 into one String.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * 文件读取
 */
public class FileUtils {
    /** 读出整个UTF-8文件，失败返回null */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }
}
