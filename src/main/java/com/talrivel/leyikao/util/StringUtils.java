package com.talrivel.leyikao.util;

/** Text helpers of the exam screens. */
public class StringUtils {

    /** Length counting a Chinese (non-ASCII) character as 1 and an ASCII one as 0.5. */
    public static double signTextLength(String text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 0.5 : 1;
        }
        return length;
    }

    /** Turns paragraphs into line breaks so that a question's HTML keeps no blank lines around it. */
    public static String amendHtmlText(String html) {
        if (html == null) {
            return "";
        }
        String text = html.trim().replaceAll("(?i)</p>\\s*<p[^>]*>", "<br/>")
                .replaceAll("(?i)</?p[^>]*>", "");
        return text.replaceAll("(?i)(<br\\s*/?>\\s*)+$", "");
    }
}
