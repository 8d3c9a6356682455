package numbers;

/**
 * The smallest of the numbers, Integer.MAX_VALUE when there are none.
 */
public final class ReducedNumber {

    private final Iterable numbers;

    public ReducedNumber(final Iterable numbers) {
        this.numbers = numbers;
    }

    public int intValue() {
        int min = Integer.MAX_VALUE;
        for (Object number : numbers) {
            min = Math.min(min, ((Number) number).intValue());
        }
        return min;
    }
}
