// Stand-in for kotlinx.coroutines.internal.Symbol (internal to kotlinx-coroutines-core): a named
// marker object, compared by identity.
package app.threadcontext;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
