/*
 * Scores how alike two strings are using cosine similarity over character counts. Only characters
 * that encode to two bytes in GB2312 are counted, each keyed by its GB2312 position.
 * containsChinese is a separate check on the range 0x4E00 to 0x9FA5, which callers use to decide
 * whether to compare at all.
 */
package top.cyrebex.ss.antibadword;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * 余弦相似度算法
 * <p>可用来判断汉字串之间的相似度或差异</p>
 */
public class CosineSimilarAlgorithm {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * 余弦算法
     * 任一参数为 null 时抛出 NullPointerException
     *
     * @param str1 String A
     * @param str2 String B
     * @return 余弦相似度
     */
    public static double getSimilarity(String str1, String str2) {
        if (str1 == null || str2 == null) {
            throw new NullPointerException();
        }

        if (str1.trim().isEmpty() && str2.trim().isEmpty()) {
            return 1D;
        } else if (str1.equals(str2)) {
            return 1.0d;
        } else {
            // Each value holds the counts for one character: index 0 for str1 and index 1 for
            // str2.
            HashMap<Integer, int[]> algorithmMap = new HashMap<>(32, 0.75f);

            int i;
            short charIndex;
            int[] counts;
            for (i = 0; i < str1.length(); ++i) {
                charIndex = getGB2312Id(str1.charAt(i));
                if (charIndex != -1) {
                    counts = algorithmMap.get((int) charIndex);
                    if (counts != null && counts.length == 2) {
                        ++counts[0];
                    } else {
                        counts = new int[2];
                        ++counts[0];
                        algorithmMap.put((int) charIndex, counts);
                    }
                }
            }

            for (i = 0; i < str2.length(); ++i) {
                charIndex = getGB2312Id(str2.charAt(i));
                if (charIndex != -1) {
                    counts = algorithmMap.get((int) charIndex);
                    if (counts != null && counts.length == 2) {
                        ++counts[1];
                    } else {
                        counts = new int[2];
                        ++counts[1];
                        algorithmMap.put((int) charIndex, counts);
                    }
                }
            }

            double result;
            double denominator;
            double norm1;
            double norm2;
            denominator = norm1 = norm2 = 0D;
            // Example: str1 XY and str2 XZ give X [1,1], Y [1,0] and Z [0,1]. The dot product is
            // 1, norm1 and norm2 are both 2, so the result is 1/sqrt(4) = 0.5.
            for (int[] c : algorithmMap.values()) {
                denominator += c[0] * c[1];
                norm1 += c[0] * c[0];
                norm2 += c[1] * c[1];
            }

            result = denominator / Math.sqrt(norm1 * norm2);
            // If either string has no counted characters, the dot product and one norm are both
            // zero, so 0/0 gives NaN and 0 is returned.
            return Double.isNaN(result) ? 0D : result;
        }
    }

    /**
     * @param ch char
     * @return 返回gb2312编码下的序位，非双字节字符返回 -1
     */
    public static short getGB2312Id(char ch) {
        byte[] buffer = Character.toString(ch).getBytes(GB2312);

        // Single-byte characters such as ASCII give a length other than two and return -1, so they
        // are never counted.
        if (buffer.length != 2) {
            return -1;
        } else {
            int b0 = buffer[0] & 255;
            int b1 = buffer[1] & 255;
            // Both bytes start at 0xA1 (161) with 94 positions per row, so bytes 176 and 161 give
            // 15 * 94 + 0 = 1410.
            return (short)((b0 - 161) * 94 + (b1 - 161));
        }

    }

    /**
     * 判断字符是否为中文（包括繁体）
     * @param c 字符
     * @return 是（true）否（false）
     */
    public static boolean isChinese(char c) {
        if(c>=0x4e00 && c<=0x9fa5)
            return true;
        else
            return false;
    }

    /**
     * 判断字符是否包含中文
     * @param str 字符
     * @return 是（true）否（false）
     */
    public static boolean containsChinese(String str) {
        char[] ch = str.toCharArray();
        for (char c : ch) if (isChinese(c)) return true;
        return false;
    }
}
