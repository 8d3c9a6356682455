/*
 * Models the rule 35 sound signals for restricted visibility as enum constants. Each constant
 * bundles its rule citations, an Illustration, a raw scene resource id, related RegleEnum entries,
 * the ordered GroupeSonEnum groups it sounds, a period and a lower and upper bound. The Signal
 * methods derive the rest from those fields: string keys come from the illustration's name, the
 * playable sequence interleaves the groups' sounds with long silences, and the suffix joins the
 * groups' sound patterns. fromKey reverses getSuffix by a linear search. The boolean predicates
 * test constant identity, so they must be updated whenever constants are added or renamed.
 */
package com.xf.sig.moteur.sig;

import illustration.Illustration;

import illustrations.AnchoredParticularityIllustration;
import illustrations.AnchoredSignallingIllustration;
import illustrations.AnchoredVesselIllustration;
import illustrations.CompositeUnitIllustration;
import illustrations.GroundedVesselIllustration;
import illustrations.PilotBoatIllustration;
import illustrations.PowerDrivenNoWayIllustration;
import illustrations.PowerDrivenWayIllustration;
import illustrations.TowedVesselIllustration;
import illustrations.Vessel0To12Illustration;
import illustrations.Vessel12To20Illustration;
import illustrations.VesselParticularityIllustration;

import signal.Signal;
import signal.SignalUtils;

import android.content.Context;

import androidx.annotation.Keep;

import com.xf.ripam.moteur.RegleEnum;
import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;

import regle.RegleSignal;

import java.util.LinkedList;
import java.util.Locale;

public enum SignalSonoreParVisibiliteReduiteEnum implements Signal  {
    /**
     * Arguments are, in order: rule citations, illustration, raw resource id, related RegleEnum
     * entries, sound groups in playing order, period in seconds, then lower and upper bound.
     * Entries that are under way use period 120 and bounds 0 to Float.POSITIVE_INFINITY, so
     * hasMinRangeOver100M is false for them.
     */
    @Keep R35_A_NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE(new RegleSignal[]{RegleSignal.of("35", "a")}, new PowerDrivenWayIllustration(), R.raw.scene_r35_a_navire_a_propulsion_mecanique_avec_erre, new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_1, RegleEnum.R25_E_1}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_B_NAVIRE_A_PROPULSION_MECANIQUE_FAISANT_ROUTE_SANS_ERRE(new RegleSignal[]{RegleSignal.of("35", "b")}, new PowerDrivenNoWayIllustration(), R.raw.scene_r35_b_navire_a_propulsion_mecanique_faisant_route_sans_erre, new RegleEnum[]{RegleEnum.R23_A_0, RegleEnum.R23_A_1}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_NON_MAITRE_DE_SA_MANOEUVRE(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_non_maitre_de_sa_manoeuvre, new RegleEnum[]{RegleEnum.R27_A_AVEC_ERRE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_a_capacite_de_manoeuvre_restreinte, new RegleEnum[]{RegleEnum.R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT, RegleEnum.R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_HANDICAPE_PAR_SON_TIRANT_D_EAU(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_handicape_par_son_tirant_d_eau, new RegleEnum[]{RegleEnum.R28_A_0, RegleEnum.R28_A_1}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_A_VOILE(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_a_voile, new RegleEnum[]{RegleEnum.R25_A, RegleEnum.R25_B, RegleEnum.R25_C}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_EN_TRAIN_DE_PECHER(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_en_train_de_pecher, new RegleEnum[]{RegleEnum.R26_C_AVEC_ERRE, RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M, RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M_GRANDE_SENNE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_C_NAVIRE_EN_TRAIN_DE_REMORQUER(new RegleSignal[]{RegleSignal.of("35", "c")}, new VesselParticularityIllustration(), R.raw.scene_r35_c_navire_en_train_de_remorquer, new RegleEnum[]{RegleEnum.R24_A_MOINS_DE_200M, RegleEnum.R24_A_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT, RegleEnum.R24_A_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT, RegleEnum.R24_A_PLUS_DE_200M}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_D_NAVIRE_EN_TRAIN_DE_PECHER_AU_MOUILLAGE(new RegleSignal[]{RegleSignal.of("35", "d")}, new AnchoredParticularityIllustration(), R.raw.scene_r35_d_navire_en_train_de_pecher_au_mouillage, new RegleEnum[]{RegleEnum.R26_C_AU_MOUILLAGE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_D_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE_AU_MOUILLAGE(new RegleSignal[]{RegleSignal.of("35", "d")}, new AnchoredParticularityIllustration(), R.raw.scene_r35_d_navire_a_capacite_de_manoeuvre_restreinte_au_mouillage, new RegleEnum[]{RegleEnum.R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_PLUS_DE_50M, RegleEnum.R27_B_MOUILLAGE_DEUX_FEUX_TETE_DE_MAT_PLUS_DE_50M, RegleEnum.R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_MOINS_DE_50M, RegleEnum.R27_B_MOUILLAGE_DEUX_FEUX_TETE_DE_MAT_MOINS_DE_50M}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PARTICULARITE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_E_NAVIRE_REMORQUE(new RegleSignal[]{RegleSignal.of("35", "e")}, new TowedVesselIllustration(), R.raw.scene_r35_e_navire_remorque, new RegleEnum[]{RegleEnum.R24_E_NAVIRE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_EN_REMORQUE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_F_UNITE_COMPOSITE_A_PROPULSION_MECANIQUE_AVEC_ERRE(new RegleSignal[]{RegleSignal.of("35", "f")}, new CompositeUnitIllustration(), R.raw.scene_r35_f_unite_composite_a_propulsion_mecanique_avec_erre, new RegleEnum[]{RegleEnum.R24_B_0}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_F_UNITE_COMPOSITE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE(new RegleSignal[]{RegleSignal.of("35", "f")}, new CompositeUnitIllustration(), R.raw.scene_r35_f_unite_composite_a_propulsion_mecanique_en_route_sans_erre, new RegleEnum[]{RegleEnum.R24_B_0}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE   }, 120, 0, Float.POSITIVE_INFINITY),
    /**
     * The two 35(g) anchor entries split at 100. MOINS_100M has bounds 0 to 100 and PLUS_100M has
     * 100 to infinity, so only the latter satisfies hasMinRangeOver100M. The anchor and aground
     * entries use period 60 instead of 120.
     */
    @Keep R35_G_NAVIRE_AU_MOUILLAGE_MOINS_100M(new RegleSignal[]{RegleSignal.of("35", "g")}, new AnchoredVesselIllustration(), R.raw.scene_r35_g_navire_au_mouillage_moins_100m, new RegleEnum[]{RegleEnum.R30_B}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_AU_MOUILLAGE_MOINS_100M}, 60, 0, 100),
    @Keep R35_G_NAVIRE_AU_MOUILLAGE_PLUS_100M(new RegleSignal[]{RegleSignal.of("35", "g")}, new AnchoredVesselIllustration(), R.raw.scene_r35_g_navire_au_mouillage_plus_100m, new RegleEnum[]{RegleEnum.R30_C}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_AU_MOUILLAGE_PLUS_100M}, 60, 100, Float.POSITIVE_INFINITY),
    /**
     * The name has no underscore after R35. getCode's pattern makes that underscore optional, so
     * the code still ends in navire_au_mouillage_signale_sa_position.
     */
    @Keep R35G_NAVIRE_AU_MOUILLAGE_SIGNALE_SA_POSITION(new RegleSignal[]{RegleSignal.of("35", "g")}, new AnchoredSignallingIllustration(), R.raw.scene_r35g_navire_au_mouillage_signale_sa_position, new RegleEnum[]{RegleEnum.R30_C}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_SIGNALE_SA_POSITION}, 60, 0, 100),
    /**
     * NAVIRE_ECHOUE appears twice in this group list. getSuffix and getSoundSequence both keep the
     * repetition and the order, so its pattern and sounds are emitted twice.
     */
    @Keep R35_H_NAVIRE_ECHOUE_MOINS_100M(new RegleSignal[]{RegleSignal.of("35", "h")}, new GroundedVesselIllustration(), R.raw.scene_r35_h_navire_echoue_moins_100m, new RegleEnum[]{RegleEnum.R30_D_1}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_ECHOUE, GroupeSonEnum.NAVIRE_AU_MOUILLAGE_MOINS_100M_H, GroupeSonEnum.NAVIRE_ECHOUE}, 60, 0, 100),
    @Keep R35_H_NAVIRE_ECHOUE_PLUS_100M(new RegleSignal[]{RegleSignal.of("35", "h")}, new GroundedVesselIllustration(), R.raw.scene_r35_h_navire_echoue_plus_100m, new RegleEnum[]{RegleEnum.R30_D_0}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_ECHOUE, GroupeSonEnum.NAVIRE_AU_MOUILLAGE_MOINS_100M_H, GroupeSonEnum.NAVIRE_ECHOUE, GroupeSonEnum.NAVIRE_AU_MOUILLAGE_PLUS_100M_H}, 60, 100, Float.POSITIVE_INFINITY),
    /**
     * Its single group is the same as that of the 35(i) and 35(j) entries below, so their suffixes
     * are identical. Because this constant is declared first, fromKey returns it for that suffix.
     */
    @Keep R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE(new RegleSignal[]{RegleSignal.of("35", "h")}, new GroundedVesselIllustration(), R.raw.scene_r35_h_navire_echoue_signal_approprie, new RegleEnum[]{RegleEnum.R30_D_0}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_FAIT_ENTENDRE_UN_AUTRE_SIGNAL}, 60, 100, Float.POSITIVE_INFINITY),
    /**
     * The trailing comma inside the array initializer is legal Java and adds no element.
     */
    @Keep R35_I_NAVIRE_12M_20M_AU_MOUILLAGE(new RegleSignal[]{RegleSignal.of("35", "i")}, new Vessel12To20Illustration(), R.raw.scene_r35_i_navire_12m_20m_au_mouillage, new RegleEnum[]{RegleEnum.R23_A_2, RegleEnum.R23_D_1, RegleEnum.R23_D_2, RegleEnum.R23_D_3}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_FAIT_ENTENDRE_UN_AUTRE_SIGNAL,}, 120, 12, 20),
    @Keep R35_I_NAVIRE_12M_20M_ECHOUE(new RegleSignal[]{RegleSignal.of("35", "i")}, new Vessel12To20Illustration(), R.raw.scene_r35_i_navire_12m_20m_echoue, new RegleEnum[]{RegleEnum.R23_A_2, RegleEnum.R23_D_1, RegleEnum.R23_D_2, RegleEnum.R23_D_3}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_FAIT_ENTENDRE_UN_AUTRE_SIGNAL}, 120, 12, 20),
    @Keep R35_J_NAVIRE_0M_12M(new RegleSignal[]{RegleSignal.of("35", "j")}, new Vessel0To12Illustration(), R.raw.scene_r35_j_navire_0m_12m, new RegleEnum[]{RegleEnum.R23_A_2, RegleEnum.R23_D_1, RegleEnum.R23_D_2, RegleEnum.R23_D_3}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_QUI_FAIT_ENTENDRE_UN_AUTRE_SIGNAL}, 120, 0, 12),
    @Keep R35_K_BATEAU_PILOTE_EN_SERVICE_AVEC_ERRE(new RegleSignal[]{RegleSignal.of("35", "k")}, new PilotBoatIllustration(), R.raw.scene_r35_k_bateau_pilote_en_service_avec_erre, new RegleEnum[]{RegleEnum.R29_EN_ROUTE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE, GroupeSonEnum.BATEAU_PILOTE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_K_BATEAU_PILOTE_EN_SERVICE_FAISANT_ROUTE_SANS_ERRE(new RegleSignal[]{RegleSignal.of("35", "k")}, new PilotBoatIllustration(), R.raw.scene_r35_k_bateau_pilote_en_service_faisant_route_sans_erre, new RegleEnum[]{RegleEnum.R29_EN_ROUTE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE, GroupeSonEnum.BATEAU_PILOTE}, 120, 0, Float.POSITIVE_INFINITY),
    @Keep R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE(new RegleSignal[]{RegleSignal.of("35", "k")}, new PilotBoatIllustration(), R.raw.scene_r35_k_bateau_pilote_en_service_au_mouillage, new RegleEnum[]{RegleEnum.R29_B_MOUILLAGE}, new GroupeSonEnum[]{GroupeSonEnum.NAVIRE_AU_MOUILLAGE_MOINS_100M, GroupeSonEnum.BATEAU_PILOTE}, 60, 0, 100),
    ;
    /**
     * Computed once, when the enum class is initialised.
     */
    public final static String simpleName = SignalSonoreParVisibiliteReduiteEnum.class.getSimpleName();

    /**
     * Rule 35 citations. getSources returns this array and getText passes it to SignalUtils.
     */
    private final RegleSignal[] codes;
    private final Illustration category;
    /**
     * Raw resource id of the scene; getDuration returns this value unchanged.
     */
    private final int labelResId;
    private final RegleEnum[] rules;
    /**
     * Groups in playing order, possibly repeated. This array drives getSuffix and
     * getSoundSequence, and through them fromKey and getVolumeAt.
     */
    private final GroupeSonEnum[] soundGroups;
    private final int periodSeconds;
    /**
     * Bounds are given per constant. Float.POSITIVE_INFINITY marks an open upper bound.
     */
    private final float minRange, maxRange;

    /**
     * Stores the arrays by reference, without copying. getSources and getRules return those same
     * arrays, so a caller that mutates them changes the shared constant.
     */
    SignalSonoreParVisibiliteReduiteEnum(RegleSignal[] codes, Illustration category, int labelResId, RegleEnum[] rules, GroupeSonEnum[] soundGroups, int periodSeconds, float minRange, float maxRange) {
        this.codes = codes;
        this.category = category;
        this.labelResId = labelResId;
        this.rules = rules;
        this.soundGroups = soundGroups;
        this.periodSeconds = periodSeconds;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    @Override
    public boolean isAudible() {
        // Returns false for every constant, as does isRepeating; isVisible returns true for every
        // constant.
        return false;
    }

    @Override
    public String getLabel() {
        // Builds sea_<illustration name>_title. Locale.ROOT keeps the lowercasing independent of
        // the device locale, for example the Turkish dotless i. getDescription and getCategory
        // follow the same pattern with _id and _subtitle, so constants whose illustrations report
        // the same name share all three keys.
        return "sea_" + getRhythm().getName().toLowerCase(Locale.ROOT) + "_title";
    }

    @Override
    public Illustration getRhythm() {
        // The illustration serves as the rhythm. Every key builder reads it through this getter.
        return category;
    }

    @Override
    public String getCode() {
        // Drops the "R35_x_" prefix of the constant name, or "R35x_" where the first underscore
        // is absent. For example, R35_A_NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE gives
        // "sea_<illustration name>_navire_a_propulsion_mecanique_avec_erre". Renaming a constant
        // therefore changes its code.
        return "sea_" + getRhythm().getName().toLowerCase(Locale.ROOT) + "_" + name().toLowerCase(Locale.ROOT).replaceFirst("^r35_?[a-z]_", "");
    }

    @Override
    public boolean isRepeating() {
        return false;
    }

    @Override
    public String getKey() {
        // The key comes from SignalUtils, not from getSuffix, and getSuffix is what fromKey
        // compares against.
        return SignalUtils.toCode(this);
    }

    /**
     * Scans the constants in declaration order and compares each getSuffix with key; a null key or
     * no match gives null. Suffixes are not unique. All the 35(c) and 35(d) entries use
     * NAVIRE_A_PARTICULARITE, and R35_A shares its group with the first 35(f) entry, so such keys
     * resolve to the earliest declared constant.
     */
    public static SignalSonoreParVisibiliteReduiteEnum fromKey(String key) {
        if (key == null) {
            return null;
        }
        // values() returns a fresh copy of the constants array on each call, so every lookup
        // allocates one.
        for (SignalSonoreParVisibiliteReduiteEnum sspvre: values()) {
            if (sspvre.getSuffix().equals(key)) {
                return sspvre;
            }
        }
        return null;
    }

    @Override
    public String getDescription() {
        return "sea_" + getRhythm().getName().toLowerCase(Locale.ROOT) + "_id";
    }
    @Override
    public RegleSignal[] getSources() {
        return codes;
    }

    @Override
    public String getCategory() {
        return "sea_" + getRhythm().getName().toLowerCase(Locale.ROOT) + "_subtitle";
    }

    @Override
    public float getVolumeAt(float visibility) {
        // Sums getDurationFor(visibility) over the full getSoundSequence, including the inserted
        // SILENCE_PROLONGE entries, which contribute whatever duration SonEnum gives them. An
        // empty group list would give 0.
        float volume = 0;
        for(SonEnum sonEnum: getSoundSequence()) {
            volume += sonEnum.getDurationFor(visibility);
        }
        return volume;
    }

    @Override
    public String getSuffix() {
        // Concatenates each group's sound pattern in array order with no separator. A repeated
        // group, as in the 35(h) entries, is appended once per occurrence.
        StringBuilder suffix = new StringBuilder();
        for(GroupeSonEnum gse: soundGroups) {
            suffix.append(gse.getSoundPattern());
        }
        return suffix.toString();
    }

    @Override
    public int getDuration() {
        // Returns the raw scene resource id passed as the third constructor argument.
        return labelResId;
    }

    public RegleEnum[] getRules() {
        return rules;
    }

    public boolean isPilotBoat() {
        // Identity checks against the three 35(k) constants. A new pilot-boat constant must be
        // added here as well.
        return this == R35_K_BATEAU_PILOTE_EN_SERVICE_AVEC_ERRE ||
                this == R35_K_BATEAU_PILOTE_EN_SERVICE_FAISANT_ROUTE_SANS_ERRE ||
                this == R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE;
    }

    public boolean isRestrictedManoeuvre() {
        return  this == R35_C_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE
                || this == R35_D_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE_AU_MOUILLAGE;
    }

    public boolean isAgroundSignal() {
        // Includes the aground entry of 35(i) alongside the three 35(h) entries, but not
        // R35_I_NAVIRE_12M_20M_AU_MOUILLAGE.
        return this == R35_H_NAVIRE_ECHOUE_MOINS_100M
                || this == R35_H_NAVIRE_ECHOUE_PLUS_100M
                || this == R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE
                || this == R35_I_NAVIRE_12M_20M_ECHOUE;
    }

    public boolean hasMinRangeOver100M() {
        // The comparison is inclusive at 100, so entries declared with lower bound 100 return
        // true. Those are the two PLUS_100M variants and R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE;
        // every other entry starts at 0 or 12.
        return minRange >= 100f;
    }

    public boolean isHandicappedByDraught() {
        return  this == R35_C_NAVIRE_HANDICAPE_PAR_SON_TIRANT_D_EAU;
    }

    public boolean isAtAnchor() {
        // Covers the 35(d), 35(g) and 35(i) anchor entries.
        // R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE is not listed, so this returns false for it.
        return this == R35_D_NAVIRE_EN_TRAIN_DE_PECHER_AU_MOUILLAGE
                || this == R35_D_NAVIRE_A_CAPACITE_DE_MANOEUVRE_RESTREINTE_AU_MOUILLAGE
                || this == R35_G_NAVIRE_AU_MOUILLAGE_MOINS_100M
                || this == R35_G_NAVIRE_AU_MOUILLAGE_PLUS_100M
                || this == R35_I_NAVIRE_12M_20M_AU_MOUILLAGE
                || this == R35G_NAVIRE_AU_MOUILLAGE_SIGNALE_SA_POSITION;
    }

    /**
     * The plain anchor signal of rule 35(g), without the blasts that also give the position.
     */
    public boolean isStandardAnchorPosition() {
        return this == R35_G_NAVIRE_AU_MOUILLAGE_MOINS_100M || this == R35_G_NAVIRE_AU_MOUILLAGE_PLUS_100M;
    }

    public boolean isNotUnderControl() {
        return this == R35_C_NAVIRE_NON_MAITRE_DE_SA_MANOEUVRE;
    }

    public boolean isFishing() {
        // Matches the fishing entry under way and the one at anchor. The other 35(c) entries share
        // the same sound group but return false.
        return this == R35_C_NAVIRE_EN_TRAIN_DE_PECHER
                || this == R35_D_NAVIRE_EN_TRAIN_DE_PECHER_AU_MOUILLAGE;
    }

    // A long silence separates consecutive sounds, except between rapid gong/bell strokes (a short blast always gets one)
    @Override
    public LinkedList<SonEnum> getSoundSequence() {
        LinkedList<SonEnum> sequence = new LinkedList<>();
        // last is carried across groups, so the silence rule also applies between one group's last
        // sound and the next group's first.
        SonEnum last = null;
        for(GroupeSonEnum gse: soundGroups) {
            for(int scanI = 0; scanI < gse.getSons().length; scanI++) {
                SonEnum sonEnum = gse.getSons()[scanI];
                // A silence goes before a sound unless the sequence is still empty, or the
                // previous or current sound is GONG_RAPIDE, CLOCHE_RAPIDE or CLOCHE_DISTINCTE. A
                // BREF always gets one unless it is the very first sound, and a null sound counts
                // as non-rapid. Example: CLOCHE_DISTINCTE, CLOCHE_RAPIDE, BREF gives
                // CLOCHE_DISTINCTE, CLOCHE_RAPIDE, SILENCE_PROLONGE, BREF.
                if (!sequence.isEmpty() && ((( last == null || (last != SonEnum.GONG_RAPIDE && last != SonEnum.CLOCHE_RAPIDE && last != SonEnum.CLOCHE_DISTINCTE)) &&
                        (sonEnum == null || (sonEnum != SonEnum.GONG_RAPIDE && sonEnum != SonEnum.CLOCHE_RAPIDE && sonEnum != SonEnum.CLOCHE_DISTINCTE))) || sonEnum == SonEnum.BREF)) {
                    sequence.add(SonEnum.SILENCE_PROLONGE);
                }
                sequence.add(sonEnum);
                last = sonEnum;
            }
        }
        return sequence;
    }

    @Override
    public String getText (Context context, SourceEnum source) {
        // The text depends on the rule citations in codes, not on the sound groups.
        return SignalUtils.getSourceTitle(context, codes, source);
    }

    @Override
    public boolean isVisible() {
        return true;
    }
    // --Static methods

    public static Signal[] valuesExcludingSignalAppropriate() {
        // The array is sized for exactly one exclusion. Enum constants are unique, so
        // R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE is skipped once and the array fills completely in
        // declaration order. Deleting that constant would make the loop write one slot past the
        // end.
        SignalSonoreParVisibiliteReduiteEnum[] sspvres = new SignalSonoreParVisibiliteReduiteEnum[values().length - 1];
        int i = 0;
        for (SignalSonoreParVisibiliteReduiteEnum sspvre : SignalSonoreParVisibiliteReduiteEnum.values()) {
            if(sspvre != R35_H_NAVIRE_ECHOUE_SIGNAL_APPROPRIE) {
                sspvres[i] = sspvre;
                i++;
            }
        }
        // The runtime type is the enum array, so storing a Signal of another type into the
        // returned array throws ArrayStoreException.
        return sspvres;
    }
}
