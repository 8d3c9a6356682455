package app.galois;

/**
 * This class contains utility methods for performing mathematical operations over the Galois Fields. Operations use a given primitive polynomial in calculations.
 */
public final class GaloisField {

	public static final GaloisField field4096;
	public static final GaloisField field1024;
	public static final GaloisField field64;
	public static final GaloisField field16;
	public static final GaloisField field256Zero;
	public static final GaloisField field256;
	public static final GaloisField defaultField;
	public static final GaloisField smallField;

	private final int primitive;
	private final int size;
	private final int generatorBase;

	private final int[] expTable;
	private final int[] logTable;

    private final GaloisPoly zero;
    private final GaloisPoly one;

	/**
	 * size must be a power of two, since size - 1 is used as a bit mask; b is only stored here.
	 */
	public GaloisField(int primitive, int size, int b) {
		this.primitive = primitive;
		this.size = size;
		this.generatorBase = b;

		expTable = new int[size];
		logTable = new int[size];

		// expTable[i] is 2^i: x doubles and is reduced by the primitive once it reaches size. In
		// GF(16) with 0x13, 8 doubles to 16, which reduces to 3.
		int x = 1;
		for (int i = 0; i < size; i++) {
			expTable[i] = x;
			x = x * 2;
			if (x >= size) {
				x = (x ^ primitive) & (size - 1);
			}
		}
		// Stops before size - 1 because expTable[size - 1] is 1 again; logTable[0] stays 0 and has
		// no meaning, so log rejects 0.
		for (int i = 0; i < size - 1; i++) {
			logTable[expTable[i]] = i;
		}

		zero = new GaloisPoly(this, new int[] {0});
		one = new GaloisPoly(this, new int[] {1});
	}

	static {
		/*
        Pre-computed (primitive, size, b) tuples.
         */

		field4096 = new GaloisField(0x1069, 0x1000, 1);   // x^12 + x^6 + x^5 + x^3 + 1
		field1024 = new GaloisField(0x409, 0x400, 1);     // x^10 + x^3 + 1
		field256Zero = new GaloisField(0x11d, 0x100, 0);  // x^8 + x^4 + x^3 + x^2 + 1

		field256 = new GaloisField(0x12d, 0x100, 1);      // x^8 + x^5 + x^3 + x^2 + 1

		field64 = new GaloisField(0x43, 0x40, 1);         // x^6 + x + 1
		field16 = new GaloisField(0x13, 0x10, 1);         // x^4 + x + 1

		// Aliases: the same instances as field256 and field64.
		defaultField = field256;
		smallField = field64;
	}

	static int add(int a, int b) {
		// Characteristic 2: addition and subtraction are both XOR.
		return a ^ b;
	}

    /**
     * Builds the monomial coefficient * x^degree.
     * @param degree The monomial degree
     * @param coefficient The monomial coefficient
     * @return The calculated monomial
     */
    GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }

        if (coefficient == 0) {
            return zero;
        }

        // Highest power first, so only index 0 is set and the rest stay zero.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    /**
     * Returns 2 to the specified power in this field (e.g. 2^a).
     */
	int exp(int a) {
		return expTable[a];
	}

    /**
     * Returns the generator base of the field.
     * @return The used base of the field.
     */
	public int getGeneratorBase() {
		return generatorBase;
	}

    /**
     * Returns the zero polynomial of the field.
     */
	GaloisPoly getZero() {
		return zero;
	}

    /**
     * Calculates the multiplicative inverse of a field element.
     * @param a The field element; must not be 0.
     * @return Inverse of the element
     */
    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }

        // Powers of 2 cycle every size - 1, so the inverse is 2^(size - 1 - log a). In GF(16), a =
        // 2 has log 1 and inverse expTable[14].
        return expTable[size - logTable[a] - 1];
    }

    /**
     * Returns the base 2 logarithm of the given element in this field.
     * @param a The value whose logarithm should be calculated.
     * @return The logarithm of the given value.
     */
    int log(int a) {
		if (a == 0) {
			throw new IllegalArgumentException();
		}
        return logTable[a];
    }

    /**
     * Multiply two field elements.
     * Adds the logarithms of both elements (see {@link #log(int)}) and returns the exponential of the sum (see {@link #exp(int)}).
     * @param a Input element a
     * @param b Input element b
     * @return The product of both elements.
     */
    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // The log sum can reach 2 * (size - 2), so it is reduced modulo size - 1 before indexing.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
