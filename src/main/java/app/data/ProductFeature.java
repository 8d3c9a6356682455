/*
 * Enumerates product features, each carrying the string resource id that describes it when a
 * product lists what it includes.
 */
package app.data;

public enum ProductFeature {

    NON_COMMERCIAL(2131886167),
    SIG_FREE(2131886172),
    TESTS_FREE(2131886174),
    SEARCH_SIGNAL_FREE(2131886171),
    SEARCH_KEYWORD_FREE(2131886169),
    TESTS(2131886173),
    SEARCH_SIGNAL(2131886170),
    SEARCH_ACTION(2131886168),
    COLREGS_REGULATION_ILLUSTRATIONS(2131886166);

    // String resource id of the feature description
    private final int resId;

    ProductFeature(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
