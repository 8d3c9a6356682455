package app.items;

/**
 * Tags for list rows, each with a fixed int from getValue; the values are distinct and skip
 * numbers, and unlike ordinal() they do not shift if constants are reordered.
 */
public enum ItemType {
    OUTPUT(1),
    ELIGIBLE_RESULT(2),
    NO_RESULT(4),
    PRECISE_RESULT(6),
    REFINE_RESULT(7),
    REGLE(43),
    ABOUT(47),
    HEADER(49),
    SIGNAL_SONORE_DE_MANOEUVRE(50),
    CARD(51),
    EMPTY(52),
    FULL_3D(53),
    CARD_HINT(54),
    ROR_QUIZ(55),
    SIGNAL_SONORE_PAR_VISIBILITE_REDUITE(56),
    SON(57),
    GROUPE_SON(58),
    SIGNAL_DETRESSE(59),
    PURCHASE(60),
    CONTENT(62);

    private final int value;

    ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
