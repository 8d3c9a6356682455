package com.xf.ripam.moteur;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import static com.xf.ripam.moteur.RegleEnum.S.*;

/**
 * The lights and shapes of a vessel as rules 23 to 30 prescribe them for one state (R94, R98 and
 * R99 are vessels with no rule signal of their own: sailing, power-driven and submarine). Each
 * constant holds all that its rule prescribes: lights for the night, shapes for the day. A "jour"
 * constant is the day look only of a state whose lights another constant of the same key holds.
 */
public enum RegleEnum {

    @Keep R23_A_0(NavireEnum.NAVIRE_PLUS_50M, false, FORE_MAST, AFT_MAST, SIDES, STERN),
    @Keep R23_A_0_BIS(NavireEnum.CHALUTIER_PLUS_50M, false, FORE_MAST, AFT_MAST, SIDES, STERN),
    @Keep R23_A_1(NavireEnum.NAVIRE_MOINS_50M, false, FORE_MAST, SIDES, STERN),
    @Keep R23_A_2(NavireEnum.NAVIRE_MOINS_20M, false, FORE_MAST, SIDES, STERN),
    @Keep R23_B_X(NavireEnum.AEROGLISSEUR, false, FORE_MAST, AFT_MAST, SIDES, STERN, FLASHING_YELLOW),
    @Keep R23_B_MOINS_DE_50M(NavireEnum.AEROGLISSEUR, false, FORE_MAST, SIDES, STERN, FLASHING_YELLOW),
    @Keep R23_C(NavireEnum.AVION, false, FORE_MAST, SIDES, STERN, FLASHING_RED),
    /** The high-intensity flashing red light is seen by day too. */
    @Keep R23_C_JOUR(NavireEnum.AVION, true, FLASHING_RED),
    @Keep R23_D_1(NavireEnum.NAVIRE_MOINS_12M, false, ALL_ROUND_WHITE, SIDES),
    @Keep R23_D_2(NavireEnum.NAVIRE_MOINS_7M, false, ALL_ROUND_WHITE),
    @Keep R23_D_3(NavireEnum.NAVIRE_MOINS_12M, false, ALL_ROUND_WHITE, SIDES),
    @Keep R24_A_MOINS_DE_200M(NavireEnum.REMORQUEUR, false, TWO_MASTHEAD, SIDES, STERN, TOWING),
    @Keep R24_A_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT(NavireEnum.REMORQUEUR, false, TWO_MASTHEAD, AFT_MAST, SIDES, STERN, TOWING),
    @Keep R24_A_PLUS_DE_200M(NavireEnum.REMORQUEUR, false, THREE_MASTHEAD, SIDES, STERN, TOWING, DIAMOND),
    @Keep R24_A_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT(NavireEnum.REMORQUEUR, false, THREE_MASTHEAD, AFT_MAST, SIDES, STERN, TOWING, DIAMOND),
    /** Pushing and pushed vessels rigidly connected are lit as one power-driven vessel. */
    @Keep R24_B_0(NavireEnum.POUSSEUR, false, FORE_MAST, AFT_MAST, SIDES, STERN),
    @Keep R24_E_NAVIRE(NavireEnum.BARGE, false, SIDES_AFT, STERN),
    @Keep R25_A(NavireEnum.VOILIER, false, SIDES, STERN),
    @Keep R25_B(NavireEnum.VOILIER, false, COMBINED_LANTERN),
    @Keep R25_C(NavireEnum.VOILIER, false, RED_OVER_GREEN, SIDES, STERN),
    @Keep R25_E_1(NavireEnum.VOILIER, false, FORE_MAST, SIDES, STERN, CONE_DOWN, MOTOR_SAILING),
    @Keep R26_C_1(NavireEnum.PECHEUR, false, RED_OVER_WHITE, CONES_TOGETHER, FISHING),
    @Keep R26_C_2(NavireEnum.PECHEUR, false, RED_OVER_WHITE, ALL_ROUND_WHITE, CONES_TOGETHER, CONE_UP, FISHING),
    /** A fishing vessel at anchor shows her fishing signals, not the anchor ones. */
    @Keep R26_C_AU_MOUILLAGE(NavireEnum.PECHEUR, false, RED_OVER_WHITE, CONES_TOGETHER, FISHING, ANCHORED),
    @Keep R26_C_AVEC_ERRE(NavireEnum.PECHEUR, false, RED_OVER_WHITE, SIDES, STERN, CONES_TOGETHER, FISHING),
    @Keep R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M(NavireEnum.PECHEUR, false, RED_OVER_WHITE, SIDES, STERN, CONES_TOGETHER, FISHING),
    /** Annex II: a purse seiner hampered by her gear adds two alternately flashing yellow lights. */
    @Keep R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M_GRANDE_SENNE(NavireEnum.PECHEUR, false, RED_OVER_WHITE, SIDES, STERN, PURSE_SEINE, CONES_TOGETHER, FISHING),
    @Keep R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M(NavireEnum.PECHEUR, false, RED_OVER_WHITE, ALL_ROUND_WHITE, SIDES, STERN, CONES_TOGETHER, CONE_UP, FISHING),
    @Keep R27_A_2(NavireEnum.NAVIRE, true, TWO_BALLS, NUC),
    @Keep R27_A_X(NavireEnum.NAVIRE, false, TWO_RED, TWO_BALLS, NUC),
    @Keep R27_A_AVEC_ERRE(NavireEnum.NAVIRE, false, TWO_RED, SIDES, STERN, TWO_BALLS, NUC),
    @Keep R27_B_2(NavireEnum.NAVIRE, true, BALL_DIAMOND_BALL, RAM),
    /** Rule 27(e): a vessel too small to show all the signals of diving operations. */
    @Keep R27_B_X(NavireEnum.NAVIRE_MOINS_12M, false, RED_WHITE_RED, FLAG_A, RAM, DIVING),
    @Keep R27_B_SANS_ERRE(NavireEnum.NAVIRE, false, RED_WHITE_RED, BALL_DIAMOND_BALL, RAM),
    @Keep R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT(NavireEnum.NAVIRE_MOINS_50M, false, RED_WHITE_RED, FORE_MAST, SIDES, STERN, BALL_DIAMOND_BALL, RAM),
    @Keep R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT(NavireEnum.NAVIRE_PLUS_50M, false, RED_WHITE_RED, FORE_MAST, AFT_MAST, SIDES, STERN, BALL_DIAMOND_BALL, RAM),
    /** At anchor the masthead lights are off: the anchor signals of rule 30 go with rule 27(b). */
    @Keep R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_PLUS_DE_50M(NavireEnum.NAVIRE_PLUS_50M, false, RED_WHITE_RED, ALL_ROUND_WHITE, ANCHOR_AFT, BALL_DIAMOND_BALL, BALL, RAM, ANCHORED),
    @Keep R27_B_MOUILLAGE_DEUX_FEUX_TETE_DE_MAT_PLUS_DE_50M(NavireEnum.NAVIRE_PLUS_50M, false, RED_WHITE_RED, ALL_ROUND_WHITE, ANCHOR_AFT, BALL_DIAMOND_BALL, BALL, RAM, ANCHORED),
    @Keep R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_MOINS_DE_50M(NavireEnum.NAVIRE_MOINS_50M, false, RED_WHITE_RED, ALL_ROUND_WHITE, BALL_DIAMOND_BALL, BALL, RAM, ANCHORED),
    @Keep R27_B_MOUILLAGE_DEUX_FEUX_TETE_DE_MAT_MOINS_DE_50M(NavireEnum.NAVIRE_MOINS_50M, false, RED_WHITE_RED, ALL_ROUND_WHITE, BALL_DIAMOND_BALL, BALL, RAM, ANCHORED),
    /** Rule 27(d): two reds and two balls on the obstructed side, two greens and two diamonds on the other. */
    @Keep R27_D_SANS_ERRE_B_AVEC_OBSTRUCTION(NavireEnum.NAVIRE, false, RED_WHITE_RED, OBSTRUCTION, BALL_DIAMOND_BALL, TWO_BALLS, TWO_DIAMONDS, RAM),
    @Keep R27_D_AVEC_ERRE_UN_FEU_TETE_DE_MAT_AVEC_OBSTRUCTION(NavireEnum.NAVIRE_MOINS_50M, false, RED_WHITE_RED, OBSTRUCTION, FORE_MAST, SIDES, STERN, BALL_DIAMOND_BALL, TWO_BALLS, TWO_DIAMONDS, RAM),
    @Keep R27_D_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT_AVEC_OBSTRUCTION(NavireEnum.NAVIRE_PLUS_50M, false, RED_WHITE_RED, OBSTRUCTION, FORE_MAST, AFT_MAST, SIDES, STERN, BALL_DIAMOND_BALL, TWO_BALLS, TWO_DIAMONDS, RAM),
    @Keep R27_F(NavireEnum.NAVIRE, false, THREE_GREEN, THREE_BALLS_TRIANGLE, MINE_CLEARANCE),
    @Keep R27_F_0(NavireEnum.NAVIRE_PLUS_50M, false, THREE_GREEN, FORE_MAST, AFT_MAST, SIDES, STERN, THREE_BALLS_TRIANGLE, MINE_CLEARANCE),
    @Keep R27_F_1(NavireEnum.NAVIRE_MOINS_50M, false, THREE_GREEN, FORE_MAST, SIDES, STERN, THREE_BALLS_TRIANGLE, MINE_CLEARANCE),
    @Keep R27_F_X(NavireEnum.NAVIRE, true, THREE_BALLS_TRIANGLE, MINE_CLEARANCE),
    @Keep R28_A_0(NavireEnum.NAVIRE_PLUS_50M, false, FORE_MAST, AFT_MAST, SIDES, STERN, THREE_RED, CYLINDER, CBD),
    @Keep R28_A_1(NavireEnum.NAVIRE_MOINS_50M, false, FORE_MAST, SIDES, STERN, THREE_RED, CYLINDER, CBD),
    @Keep R28_A_X(NavireEnum.NAVIRE, true, CYLINDER, CBD),
    @Keep R29_EN_ROUTE(NavireEnum.BATEAU_PILOTE, false, WHITE_OVER_RED, SIDES, STERN),
    @Keep R29_B_MOUILLAGE(NavireEnum.BATEAU_PILOTE, false, WHITE_OVER_RED, ALL_ROUND_WHITE, BALL, ANCHORED),
    @Keep R30_A_1(NavireEnum.NAVIRE_PLUS_50M, false, ALL_ROUND_WHITE, ANCHOR_AFT, BALL, ANCHORED),
    @Keep R30_A_2(NavireEnum.NAVIRE_MOINS_50M, false, ALL_ROUND_WHITE, ANCHOR_AFT, BALL, ANCHORED),
    @Keep R30_A_3(NavireEnum.NAVIRE, true, BALL, ANCHORED),
    /** Under 50 metres one all-round white light may replace the two. */
    @Keep R30_B(NavireEnum.NAVIRE_MOINS_50M, false, ALL_ROUND_WHITE, BALL, ANCHORED),
    /** 100 metres and more: the working lights also light the decks. */
    @Keep R30_C(NavireEnum.NAVIRE_PLUS_50M, false, ALL_ROUND_WHITE, ANCHOR_AFT, DECK_LIGHTS, BALL, ANCHORED),
    /** Aground: the anchor lights plus two all-round red lights; three balls by day. */
    @Keep R30_D_0(NavireEnum.NAVIRE_PLUS_50M, false, ALL_ROUND_WHITE, ANCHOR_AFT, TWO_RED, THREE_BALLS, ANCHORED),
    @Keep R30_D_1(NavireEnum.NAVIRE_MOINS_50M, false, ALL_ROUND_WHITE, TWO_RED, THREE_BALLS, ANCHORED),
    @Keep R94(NavireEnum.VOILIER, true),
    @Keep R98(NavireEnum.NAVIRE_PLUS_50M, true),
    @Keep R98_A(NavireEnum.NAVIRE_MOINS_20M, true),
    @Keep R98_BIS(NavireEnum.CHALUTIER_PLUS_50M, true),
    /** Not in the rules: the flashing yellow light navies give their submarines. */
    @Keep R99(NavireEnum.SOUS_MARIN, false, FORE_MAST, SIDES, STERN, FLASHING_YELLOW);

    /** A light, a shape or a state. */
    enum S {
        FORE_MAST, AFT_MAST, SIDES, SIDES_AFT, STERN, COMBINED_LANTERN, ALL_ROUND_WHITE, ANCHOR_AFT,
        DECK_LIGHTS, TWO_MASTHEAD, THREE_MASTHEAD, TOWING, FLASHING_YELLOW, FLASHING_RED,
        RED_OVER_GREEN, GREEN_OVER_WHITE, RED_OVER_WHITE, WHITE_OVER_RED, TWO_RED, OBSTRUCTION,
        THREE_RED, RED_WHITE_RED, THREE_GREEN, PURSE_SEINE,
        DIAMOND, CONE_DOWN, CONES_TOGETHER, CONE_UP, TWO_BALLS, BALL_DIAMOND_BALL, FLAG_A,
        THREE_BALLS_TRIANGLE, CYLINDER, BALL, THREE_BALLS, TWO_DIAMONDS,
        ANCHORED, FISHING, TRAWLING, CBD, RAM, NUC, MOTOR_SAILING, MINE_CLEARANCE, DIVING
    }

    private final NavireEnum vesselType;
    private final boolean jour;
    private final Set<S> signals = EnumSet.noneOf(S.class);

    RegleEnum(NavireEnum vesselType, boolean jour, S... signals) {
        this.vesselType = vesselType;
        this.jour = jour;
        this.signals.addAll(Arrays.asList(signals));
    }

    /**
     * The first constant whose name starts with the key, or by preference a later one of the
     * asked look: "R23_C" gives R23_C_JOUR by day, "R27_A" gives R27_A_X by night.
     */
    public static RegleEnum trouverParCle(boolean jour, String cle) {
        RegleEnum found = null;
        for (RegleEnum regle : values()) {
            if (regle.name().startsWith(cle) && (found == null || regle.jour == jour && found.jour != jour)) {
                found = regle;
            }
        }
        return found;
    }

    /** The vessel drawn. */
    public NavireEnum getVesselType() {
        return vesselType;
    }

    public NavireEnum getName() {
        return vesselType;
    }

    private boolean has(S s) {
        return signals.contains(s);
    }

    /** A state shown by a label over the vessel. */
    public boolean hasBridgeMarks() { return isAnchored() || isFishing() || isTrawling() || isDraughtLimited() || isManoeuvreRestricted() || isNotInCommand() || isSailingPowered() || isMineClearing() || isDiving(); }
    public boolean isAnchored() { return has(ANCHORED); }
    public boolean isFishing() { return has(FISHING); }
    public boolean isTrawling() { return has(TRAWLING); }
    public boolean isDraughtLimited() { return has(CBD); }
    public boolean isManoeuvreRestricted() { return has(RAM); }
    public boolean isNotInCommand() { return has(NUC); }
    public boolean isSailingPowered() { return has(MOTOR_SAILING); }
    public boolean isMineClearing() { return has(MINE_CLEARANCE); }
    public boolean isDiving() { return has(DIVING); }
    /** Rules 23 to 30 tell no manoeuvre, channel, overtaking or crossing. */
    public boolean isManeuvering() { return false; }
    public boolean isInNarrowChannel() { return false; }
    public boolean isOvertaking() { return false; }
    public boolean isCrossing() { return false; }

    // Lights
    public boolean hasForeMastSigns() { return has(FORE_MAST); }
    public boolean hasAftMastSigns() { return has(AFT_MAST); }
    public boolean hasSideSigns() { return has(SIDES); }
    public boolean hasSideRearSigns() { return has(SIDES_AFT); }
    public boolean hasSternSign() { return has(STERN); }
    public boolean hasSternSides() { return has(COMBINED_LANTERN); }
    public boolean hasMainSign() { return has(ALL_ROUND_WHITE); }
    public boolean hasAftSign() { return has(ANCHOR_AFT); }
    public boolean hasAftSignalB() { return has(DECK_LIGHTS); }
    public boolean hasBallStack() { return has(DECK_LIGHTS); }
    public boolean hasFlagPole() { return false; }
    public boolean hasMastLights() { return has(TWO_MASTHEAD); }
    public boolean hasMastTriple() { return has(THREE_MASTHEAD); }
    public boolean hasSternSignalB() { return has(TOWING); }
    public boolean hasHorizonSignalA() { return has(FLASHING_YELLOW); }
    public boolean hasHorizonSignalB() { return has(FLASHING_RED); }
    public boolean hasSideLights() { return has(RED_OVER_GREEN); }
    public boolean hasSideLightsRev() { return has(GREEN_OVER_WHITE); }
    public boolean hasSideLightsB() { return has(RED_OVER_WHITE); }
    public boolean hasBackLights() { return has(WHITE_OVER_RED); }
    public boolean hasPairSigns() { return has(TWO_RED) || has(OBSTRUCTION); }
    public boolean hasTriplets() { return has(OBSTRUCTION); }
    public boolean hasAltLights() { return has(THREE_RED); }
    public boolean hasRedWhiteRedLights() { return has(RED_WHITE_RED); }
    public boolean hasSideTriple() { return has(THREE_GREEN); }
    public boolean hasCentreLights() { return has(PURSE_SEINE); }

    // Shapes
    public boolean hasConeUp() { return has(DIAMOND); }
    public boolean hasConeDown() { return has(CONE_DOWN); }
    public boolean hasConeBoth() { return has(CONES_TOGETHER); }
    public boolean hasConeUpAft() { return has(CONE_UP); }
    public boolean hasBallAft() { return has(TWO_BALLS); }
    public boolean hasBallStackTwo() { return has(BALL_DIAMOND_BALL); }
    public boolean hasFlagAlpha() { return has(FLAG_A); }
    public boolean hasBallTriple() { return has(THREE_BALLS_TRIANGLE); }
    public boolean hasCylinder() { return has(CYLINDER); }
    public boolean hasBall() { return has(BALL); }
    public boolean hasBallPair() { return has(THREE_BALLS); }
    public boolean hasDoubleCone() { return has(TWO_DIAMONDS); }
}
