package app.galois;

import androidx.appcompat.widget.x_2;

import util.TextUtils;

/**
 * A finite field GF(size), with multiplication done through exponent and logarithm tables that
 * are built from a primitive polynomial.
 */
public final class GaloisField {
    /**
     * Field of size 1024.
     */
    public static final GaloisField AZTEC_PARAM = new GaloisField(0x409, 1024, 1);

    /**
     * Field of size 4096.
     */
    public static final GaloisField AZTEC_DATA_12 = new GaloisField(0x1069, 4096, 1);

    /**
     * Field of size 64.
     */
    public static final GaloisField AZTEC_DATA_6 = new GaloisField(0x43, 64, 1);

    /**
     * Field of size 16.
     */
    public static final GaloisField AZTEC_DATA_4 = new GaloisField(0x13, 16, 1);

    /**
     * Field of size 256 with generator base 1.
     */
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(0x012d, 256, 1);

    /**
     * The same field as {@link #DATA_MATRIX_FIELD_256}.
     */
    public static final GaloisField AZTEC_DATA_8 = DATA_MATRIX_FIELD_256;

    /**
     * Field of size 256 with generator base 0.
     */
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(0x011d, 256, 0);

    /**
     * The same field as {@link #AZTEC_DATA_6}.
     */
    public static final GaloisField FIELD_64 = AZTEC_DATA_6;

    /**
     * The primitive polynomial that defines the field.
     */
    public final int primitive;

    /**
     * The number of elements in the field.
     */
    public final int size;

    /**
     * The generator base of the field.
     */
    public final int generatorBase;

    /**
     * Powers of the primitive element: {@code expTable[i]} is x<sup>i</sup>.
     */
    public final int[] expTable;

    /**
     * Discrete logarithms, the inverse of {@link #expTable}.
     */
    public final int[] logTable;

    /**
     * The zero polynomial.
     */
    public final x_2 zero;

    /**
     * The constant polynomial one.
     */
    public final x_2 one;

    /**
     * @param primitive    the primitive polynomial, its bits being the coefficients
     * @param size         the number of elements in the field, a power of two
     * @param generateBase the generator base
     */
    public GaloisField(int primitive, int size, int generateBase) {
        // Only a size that is a power of two works with the masking in the table loop.
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generateBase;
        // The reduction below relies on size being a power of two.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Each step multiplies by x. When a bit reaches position size, XOR with the primitive
        // reduces it and the mask keeps it below size. For example, in GF(16) with 0x13: 8 doubles
        // to 16, and 16 ^ 0x13 = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // multiply by the primitive element x
            if (x >= size) {
                x ^= primitive;
                x &= (size - 1);
            }
        }
        // For a primitive polynomial the powers repeat after size-1 steps, so expTable[size-1] is
        // 1 again. Stopping before it keeps logTable[1] at 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new x_2(this, new int[]{0});
        one = new x_2(this, new int[]{1});
    }

    public x_2 buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient gives the shared zero polynomial, whatever the degree.
        if (coefficient == 0) {
            return zero;
        }
        // Only coefficients[0] is set; the other degree entries stay zero.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new x_2(this, coefficients);
    }

    public int inverse(int coefficient) {
        if (coefficient == 0) {
            throw new ArithmeticException();
        }
        // Logarithms lie in 0..size-2, so the index lies in 1..size-1. In GF(16), 2 has log 1, so
        // its inverse is expTable[14].
        return expTable[size - logTable[coefficient] - 1];
    }

    /**
     * Multiplies two elements of the field.
     *
     * @param a the multiplicand
     * @param b the multiplier
     * @return the result of the multiplication
     */
    public int multiply(int a, int b) {
        // Zero has no logarithm, so it must be handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents repeat with period size-1. In GF(16), logs 10 and 9 give 19 % 15 = 4.
        return (expTable[(logTable[a] + logTable[b]) % (size - 1)]);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(primitive)).append(',');
        return TextUtils.appendSize(sb, this.size, ')');
    }
}
