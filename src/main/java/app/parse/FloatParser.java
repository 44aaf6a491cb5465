/*
 * Parses a decimal float such as "-12.5e3" from a string, starting at a given index. Digits
 * accumulate in a long: leading zeros are dropped, and trailing zeros are held back until another
 * nonzero digit arrives. The dot position and an optional exponent then give a power of ten, which
 * is applied from the lookup tables. The offset field is left on the first character not consumed,
 * so a caller can keep reading from there. Float.NaN signals every failure.
 */
package app.parse;

public final class FloatParser {
    /**
     * Entry n holds 10 to the power n for n from 0 to 38, about the largest range a float holds.
     */
    public static final float[] POSITIVE_POWERS_OF_TEN = {1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F,
            1E07F, 1E08F, 1E09F, 1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F,
            1E22F, 1E23F, 1E24F, 1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F,
            1E37F, 1E38F};

    /**
     * Entry n holds 10 to the power minus n for n from 0 to 38.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F,
            1e-08F, 1e-09F, 1e-10F, 1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F,
            1e-21F, 1e-22F, 1e-23F, 1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F,
            1e-34F, 1e-35F, 1e-36F, 1e-37F, 1e-38F};

    /**
     * After parseFloat, this is where parsing stopped, including when NaN is returned.
     */
    public int offset;

    public FloatParser(int offset) {
        this.offset = offset;
    }

    /**
     * Only characters before stringLength are read, so a caller can limit parsing to a prefix of
     * str.
     */
    public float parseFloat(final int currentPosition, final int stringLength, final String str) {
        offset = currentPosition;
        if (offset >= stringLength) {
            return Float.NaN;
        }

        char ch = str.charAt(offset);
        boolean isNeg = false;
        // A minus sign sets isNeg and falls through into the plus case, so either sign is skipped.
        switch (ch) {
            case '-': isNeg = true;
            case '+': offset++;
        }

        final int numStart = offset;
        long parsedNum = 0;
        int numParsedDigits = 0;
        // zeros not yet folded into parsedNum; after parsing, the power of ten to apply
        int exponent = 0;
        int leadingZeroes = 0;
        boolean hasDot = false;
        int dotPos = 0;

        loop:
        for (; offset<stringLength; offset++) {
            ch = str.charAt(offset);
            switch (ch) {
                case '0':
                    // For "1200", the zeros after 1 and 2 stay in exponent, ending with parsedNum
                    // 12, exponent 2 and two counted digits. Zeros before any nonzero digit never
                    // enter parsedNum.
                    if (numParsedDigits != 0) {
                        exponent++;
                    } else {
                        leadingZeroes++;
                    }
                    break;
                case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9':
                    // Held-back zeros are folded in before the new digit: in "102", the 0 waits in
                    // exponent until the 2 arrives, then parsedNum goes 1, 10, 102.
                    numParsedDigits += exponent;
                    for (; exponent>0; exponent--) {
                        if (parsedNum > Long.MAX_VALUE / 10) {
                            return Float.NaN;
                        }
                        parsedNum *= 10;
                    }
                    if (parsedNum > Long.MAX_VALUE / 10) {
                        return Float.NaN;
                    }
                    parsedNum = parsedNum * 10 + ch - '0';
                    numParsedDigits++;
                    // A value just at or below Long.MAX_VALUE / 10, multiplied by 10 and given a
                    // large digit, can pass Long.MAX_VALUE and wrap negative; that case is caught
                    // here.
                    if (parsedNum < 0) {
                        return Float.NaN;
                    }
                    break;
                case '.':
                    if (hasDot) break loop;
                    hasDot = true;
                    // Counted from numStart, after any sign, so leading zeros before the dot are
                    // included.
                    dotPos = offset - numStart;
                    break;
                default:
                    break loop;
            }
        }

        // A bare "." with no sign (dotPos 0, offset 1) ends here as NaN; "5." passes.
        if (hasDot && offset == dotPos + 1) {
            return Float.NaN;
        }

        if (numParsedDigits == 0) {
            if (leadingZeroes == 0) {
                return Float.NaN;
            }
            // Input made only of zeros, such as "000", parses as 0, with one digit assumed so the
            // magnitude check below works.
            numParsedDigits = 1;
        }

        if (hasDot) {
            // Recomputed from the dot position. "12.5" gives 2 - 0 - 3 = -1, so 125 becomes 12.5.
            // "0.05" gives 1 - 2 - 1 = -2, so 5 becomes 0.05. Trailing zeros after the dot are
            // dropped this way.
            exponent = dotPos - leadingZeroes - numParsedDigits;
        }
        if (offset < stringLength) {
            ch = str.charAt(offset);
            if (ch == 'E' || ch == 'e') {
                offset++;
                if (offset == stringLength) {
                    return Float.NaN;
                }
                boolean negExp = false;
                boolean noExponent = false;
                switch (str.charAt(offset)) {
                    case '-': negExp = true;
                    case '+': offset++;
                        break;
                    case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7':  case '8': case '9':
                        break;
                    default:
                        // A letter after 'e' that is neither a sign nor a digit is not an
                        // exponent. Stepping back leaves offset on the 'e', so "3em" parses as 3.
                        noExponent = true;
                        offset--;
                }
                if (!noExponent) {
                    final int expStart = offset;
                    int expValue = 0;
                    loop2:
                    for (; offset<stringLength; offset++) {
                        ch = str.charAt(offset);
                        switch (ch) {
                            case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7':  case '8': case '9':
                                if (expValue > Integer.MAX_VALUE / 10) {
                                    return Float.NaN;
                                }
                                expValue = expValue * 10 + ch - '0';
                                break;
                            default:
                                break loop2;
                        }
                    }
                    // A sign with no digits after it, as in "3e-x", is rejected.
                    if (offset == expStart) {
                        return Float.NaN;
                    }
                    if (negExp) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }

        // This is the decimal magnitude. "1e38" gives 1 + 38 = 39 and is accepted; "1e39" gives 40
        // and returns NaN. Because at least one digit counts, a positive exponent stays at or
        // below 38 and fits the table.
        int digitExponent = numParsedDigits + exponent;

        if (digitExponent > 39 || digitExponent < -44) {
            return Float.NaN;
        }

        // Converting the long to float rounds any value wider than a float's 24-bit significand.
        float result = parsedNum;
        if (parsedNum != 0) {
            if (exponent > 0) {
                result *= POSITIVE_POWERS_OF_TEN[exponent];
            } else if (exponent < 0) {
                // Below 1e-38 the table ends, so scaling is split in steps of 1e-20: -40 becomes
                // 1e-20, then entry 20; -60 takes two steps.
                while (exponent < -38) {
                    // 1e-20 is a double constant; the compound assignment multiplies in double and
                    // narrows the result back to float.
                    result *= 1e-20;
                    exponent += 20;
                }
                result *= NEGATIVE_POWERS_OF_TEN[-exponent];
            }
        }
        if (isNeg) {
            // The sign is applied last, so "-0" yields negative zero.
            result *= -1;
        }

        return result;
    }

    /**
     * Leaves offset at 0.
     */
    public FloatParser() {}
}
