/*
 * Defines named sound signals, each an ordered array of SonEnum elements paired with the
 * ConditionEnum under which it applies. getSoundPattern turns the array into a string by joining
 * each element's symbol in order, and getSons exposes the raw array. Sequences alone do not
 * identify a constant, because several share the same sequence and differ only by condition, or
 * not at all.
 */
package com.xf.sig.moteur.sig;

import androidx.annotation.Keep;

import com.xf.sig.moteur.ror.ConditionEnum;

/**
 * Identical pairs exist, such as NAVIRE_AU_MOUILLAGE_MOINS_100M and
 * NAVIRE_AU_MOUILLAGE_MOINS_100M_H, so a reverse lookup from sequence and condition cannot single
 * out one constant.
 */
public enum GroupeSonEnum {
    @Keep NAVIRE_QUI_VIENS_SUR_TRIBORD((new SonEnum[]{SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_QUI_VIENS_SUR_BABORD((new SonEnum[]{SonEnum.BREF, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_QUI_BATS_EN_ARRIERE((new SonEnum[]{SonEnum.BREF, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_QUI_COMPTE_RATTRAPER_SUR_TRIBORD((new SonEnum[]{SonEnum.PROLONGE, SonEnum.PROLONGE, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_QUI_COMPTE_RATTRAPER_SUR_BABORD((new SonEnum[]{SonEnum.PROLONGE, SonEnum.PROLONGE, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_OK_POUR_SE_FAIRE_RATTRAPER((new SonEnum[]{SonEnum.PROLONGE, SonEnum.BREF, SonEnum.PROLONGE, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_QUI_DOUTE_DES_INTENTIONS((new SonEnum[]{SonEnum.BREF, SonEnum.BREF, SonEnum.BREF, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    /**
     * Has the same one-PROLONGE sequence as NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE, and only the
     * condition tells them apart.
     */
    @Keep NAVIRE_QUI_APPROCHE_D_UN_COUDE((new SonEnum[]{SonEnum.PROLONGE}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep SILENCE((new SonEnum[]{SonEnum.SILENCE}), ConditionEnum.A_LA_VUE_DES_UNS_DES_AUTRES),
    @Keep NAVIRE_A_PROPULSION_MECANIQUE_AVEC_ERRE((new SonEnum[]{SonEnum.PROLONGE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_A_PROPULSION_MECANIQUE_EN_ROUTE_SANS_ERRE((new SonEnum[]{SonEnum.PROLONGE, SonEnum.PROLONGE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_A_PARTICULARITE((new SonEnum[]{SonEnum.PROLONGE, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_EN_REMORQUE((new SonEnum[]{SonEnum.PROLONGE, SonEnum.BREF, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_AU_MOUILLAGE_MOINS_100M((new SonEnum[]{SonEnum.CLOCHE_RAPIDE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    /**
     * Order within the array is significant: CLOCHE_RAPIDE comes before GONG_RAPIDE, and
     * getSoundPattern keeps that order.
     */
    @Keep NAVIRE_AU_MOUILLAGE_PLUS_100M((new SonEnum[]{SonEnum.CLOCHE_RAPIDE, SonEnum.GONG_RAPIDE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_AU_MOUILLAGE_MOINS_100M_H((new SonEnum[]{SonEnum.CLOCHE_RAPIDE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_AU_MOUILLAGE_PLUS_100M_H((new SonEnum[]{SonEnum.GONG_RAPIDE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_QUI_SIGNALE_SA_POSITION((new SonEnum[]{SonEnum.BREF, SonEnum.PROLONGE, SonEnum.BREF}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_ECHOUE((new SonEnum[]{SonEnum.CLOCHE_DISTINCTE, SonEnum.CLOCHE_DISTINCTE, SonEnum.CLOCHE_DISTINCTE}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep NAVIRE_QUI_FAIT_ENTENDRE_UN_AUTRE_SIGNAL((new SonEnum[]{SonEnum.AUTRE_SIGNAL}), ConditionEnum.PAR_VISIBILITE_REDUITE),
    @Keep BATEAU_PILOTE((new SonEnum[]{SonEnum.BREF, SonEnum.BREF, SonEnum.BREF, SonEnum.BREF}), ConditionEnum.PAR_VISIBILITE_REDUITE);

    private final SonEnum[] sons;
    private final ConditionEnum condition;

    GroupeSonEnum(SonEnum[] sonsEnum, ConditionEnum conditionEnum) {
        sons = sonsEnum;
        condition = conditionEnum;
    }

    /**
     * Appends getSymbol of each element with no separator. For example,
     * NAVIRE_QUI_COMPTE_RATTRAPER_SUR_BABORD gives PROLONGE's symbol twice followed by BREF's
     * twice. SILENCE still yields one element's symbol, since its array holds SonEnum.SILENCE.
     */
    public String getSoundPattern() {
        StringBuilder soundPatternString = new StringBuilder();
        for (SonEnum sonEnum : sons) {
            soundPatternString.append(sonEnum.getSymbol());
        }
        return soundPatternString.toString();
    }

    /**
     * Returns the stored array, not a copy, so callers must treat it as read-only or they alter
     * the constant for everyone.
     */
    public SonEnum[] getSons() {
        return sons;
    }

}
