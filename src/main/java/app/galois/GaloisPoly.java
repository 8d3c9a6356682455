package app.galois;

/**
 * The instances of this class represent polynomials over a finite field.
 */
final class GaloisPoly {

	/**
	 * Invariant: coefficients run highest power first and the first is non-zero, except for the
	 * zero polynomial {0}.
	 */
	private final GaloisField field;
	private final int[] coefficients;

    /**
     * The constructor parses the coefficients and builds the polynomial.
     * This constructor removes the leading zeros of the provided coefficients 
     * to make sure that the first coefficient, representing the highest power, is non-zero.
     * @param field The associated finite field.
     * @param coefficients The coefficients, highest power first.
     */
    GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array has no degree and is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }

        this.field = field;

        int length = coefficients.length;

        // E.g. {0, 0, 3, 1} becomes {3, 1}; all zeros become {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }

            if (firstNonZero == length) {
                this.coefficients = new int[] {0};
            }
            else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        }
        else {
            // Kept by reference without copying, so callers must not change the array afterwards;
            // getCoefficients hands out the same array.
            this.coefficients = coefficients;
        }
    }

    /**
     * Add a polynomial to the instance of this class and return the new polynomial. In fields of characteristic 2 addition is the same as subtraction.
     * Coefficients are added with XOR.
     * @param other The polynomial to add to the current instance polynomial.
     * @return The new polynomial (result of previous polynomial addition).
     */
    GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        // Returns the operand itself; no new polynomial is built.
        if (isZero()) {
            return other;
        }

        if (other.isZero()) {
            return this;
        }

        // Arrays align at the low-order end. E.g. lengths 4 and 2 give lengthDiff 2: the first two
        // coefficients of the longer are copied, the last two are XORed.
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;

        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temporary = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temporary;
        }

        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        // The constructor strips leading zeros left when the top terms cancel.
        return new GaloisPoly(field, sumDiff);
    }

    /**
     * Division between polynomials in the Finite Field.
     * @param other The divisor.
     * @return Returns the quotient and the remainder of the division.
     */
    GaloisPoly[] divide(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        GaloisPoly quotient = field.getZero();
        GaloisPoly remainder = this;

        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        // Computed once so each step multiplies instead of dividing.
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

        // Each step cancels the remainder's leading term, so its degree strictly drops. The zero
        // check is needed because zero has degree 0 and would loop forever against a constant
        // divisor.
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            GaloisPoly term = other.multiplyByMonomial(degreeDifference, scale);
            GaloisPoly iterationQuotient = field.buildMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }

        return new GaloisPoly[] {quotient, remainder};
    }

    /**
     * Returns the polynomial with the built coefficients. 
     * The LAST coefficient represents the power of 0 (X^0).
     * @return The coefficients of this polynomial.
     */
	int[] getCoefficients() {
        return coefficients;
    }

    /**
     * Returns the coefficient for the power of x (x^degree)
     * @param degree The power of x.
     * @return The coefficient for the provided power.
     */
	int getCoefficient(int degree) {
        // Indexed from the end: for {3, 0, 1}, getCoefficient(0) is 1 and getCoefficient(2) is 3.
        // A degree above getDegree() throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Returns the maximum power of x.
     * @return The maximum power of x.
     */
	int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Check if the represented polynomial is zero.
     * @return A checking to verify if the represented polynomial is zero.
     */
	boolean isZero() {
        // Relies on the leading-zero stripping: only {0} has a zero first coefficient.
        return coefficients[0] == 0;
    }

    /**
     * Multiply a polynomial to the instance of this class and returns the polynomial with the resulting coefficients.
     * @param other The polynomial to be multiplied with the current polynomial.
     * @return The polynomial with the new coefficients.
     */
    GaloisPoly multiply(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        if (isZero() || other.isZero()) {
            return field.getZero();
        }

        int[] left = coefficients;
        int leftLen = left.length;
        int[] right = other.coefficients;
        int rightLen = right.length;

        // E.g. degree 2 times degree 1: lengths 3 and 2 give 4 coefficients, degree 3.
        int[] product = new int[leftLen + rightLen - 1];

        for (int i = 0; i < leftLen; i++) {
            int leftCoefficient = left[i];
            for (int j = 0; j < rightLen; j++) {
                // Terms of equal power are summed with XOR.
                product[i + j] = GaloisField.add(product[i + j], field.multiply(leftCoefficient, right[j]));
            }
        }

        return new GaloisPoly(field, product);
    }

    /**
     * Computes the product of the polynomial by a monomial coefficient (a*x^b) and return the polynomial with the new coefficients.
     * The monomial is composed by a pair of degree and coefficient values.
     * @param degree The degree of the monomial.
     * @param coefficient The coefficient of the monomial.
     * @return Polynomial with the new coefficients due to the monomial product.
     */
    GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }

        if (coefficient == 0) {
            return field.getZero();
        }

        int size = coefficients.length;
        // With highest power first, multiplying by x^degree means appending degree zeros at the
        // low end; the loop leaves them as zero.
        int[] product = new int[degree + size];

        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }

        return new GaloisPoly(field, product);
    }

	@Override
	public String toString() {
        // Checked first, so the zero polynomial prints as "0".
        if (isZero()) {
            return "0";
        }

        // Capacity hint only.
        StringBuilder result = new StringBuilder(8 * getDegree());

        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);

            if (coefficient == 0) {
                continue;
            }

            if (coefficient < 0) {
            	if (degree == getDegree()) {
            		result.append("-");
				}
            	else {
					result.append(" - ");
				}
                coefficient = -coefficient;
            }
            else {
                if (result.length() > 0) {
                    result.append(" + ");
                }
            }

            // Coefficients are written as powers of the generator a through log, e.g. 2 as a; a
            // coefficient of 1 is omitted except on the constant term.
            if (degree == 0 || coefficient != 1) {
                // Zero coefficients were skipped above, so log never receives 0 here.
                int log = field.log(coefficient);
                if (log == 0) {
                    result.append('1');
                }
				else {
                    if (log == 1) {
                        result.append('a');
                    }
					else {
                        result.append("a^");
                        result.append(log);
                    }
                }
            }

            if (degree != 0) {
                if (degree == 1) {
                    result.append('x');
                }
                else {
                    result.append("x^");
                    result.append(degree);
                }
            }
        }

        return result.toString();
    }
}
