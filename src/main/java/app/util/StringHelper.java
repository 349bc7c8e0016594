package app.util;

public class StringHelper {

    /** A StringBuilder that starts with the given string. */
    public static StringBuilder builderOf(String str) {
        return new StringBuilder(str);
    }
}
