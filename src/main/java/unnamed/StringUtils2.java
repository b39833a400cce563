package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts given as text.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * Keeps the number of an amount text ("￥1.50元" → "1.50"); "0" when it holds none.
     */
    public static String normalizeAmount(String amount) {
        if (amount == null) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < amount.length(); i++) {
            char c = amount.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' && !dot) {
                dot = true;
                sb.append(c);
            } else if (c == '-' && sb.length() == 0) {
                sb.append(c);
            }
        }
        String result = sb.toString();
        if (result.isEmpty() || "-".equals(result) || ".".equals(result) || "-.".equals(result)) {
            return "0";
        }
        try {
            return new BigDecimal(result).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * The amount with at most {@code scale} decimals (half up), without trailing zeros.
     */
    public static String roundTo(String amount, int scale) {
        try {
            BigDecimal value = new BigDecimal(normalizeAmount(amount)).setScale(scale, RoundingMode.HALF_UP);
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
