/*
 * Lists the quizzes, each tagged with a free or premium access policy and a fixed code, and maps a
 * quiz to its string resource and product icon. getStringRes builds a resource name from a caller
 * prefix and the constant name, then resolves it through AppUtils. getIconRes reads the policy of
 * the quiz held by the given context, not of this constant. @Keep keeps the constants from removal
 * by code shrinking.
 */
package com.xf.sig.quiz;

import app.ui.AppUtils;

import android.app.Activity;

import app.data.Product;

import androidx.annotation.Keep;

import com.xf.sig.util.security.PolicyEnum;

import java.util.Locale;

import quiz.QuizContext;

public enum QuizEnum
{
    @Keep
    A(PolicyEnum.FREE, "00000a"),
    @Keep
    B(PolicyEnum.FREE, "00000b"),
    @Keep
    C(PolicyEnum.PREMIUM, "00000c"),
    @Keep
    D(PolicyEnum.PREMIUM, "00000d"),
    @Keep
    E(PolicyEnum.PREMIUM, "00000e"),
    @Keep
    F(PolicyEnum.PREMIUM, "00000f"),
    @Keep
    G(PolicyEnum.PREMIUM, "00000g"),
    @Keep
    H(PolicyEnum.PREMIUM, "00000h"),
    @Keep
    I(PolicyEnum.PREMIUM, "00000i"),
    @Keep
    J(PolicyEnum.PREMIUM, "00000j"),
    @Keep
    K(PolicyEnum.PREMIUM, "00000k");


    private final PolicyEnum policy;
    /**
     * Fixed per constant and separate from the constant name; getStringRes builds on the name, not
     * on this code.
     */
    private final String code;


    private QuizEnum(PolicyEnum policy, String code)
    {
        this.policy = policy;
        this.code = code;
    }

    public final String getCode()
    {
        return code;
    }

    public final PolicyEnum getPolicy()
    {
        return policy;
    }


    /**
     * Builds prefix + "_quiz_" + the constant name lower-cased in the default locale, so prefix
     * "title" on K gives "title_quiz_k", and returns the id AppUtils resolves for that name in the
     * activity's package.
     */
    public final int getStringRes(Activity activity, String prefix)
    {
        String str = name();
        Locale locale = Locale.getDefault();
        String s = str.toLowerCase(locale);
        String resName = prefix + "_quiz_" + s;
        int resId = AppUtils.getStringResourceId(activity, resName, activity.getPackageName());
        return resId;
    }

    /**
     * The icons of the quiz rows, given by this quiz itself.
     */
    public final QuizEnum getIconSet()
    {
        return this;
    }

    /**
     * The icon of the product that opens the quiz: the free one, or premium.
     */
    public final int getIconRes(QuizContext quiz)
    {
        // The policy name, such as FREE or PREMIUM, must also name a Product constant, or
        // Enum.valueOf throws IllegalArgumentException.
        return Product.valueOf(quiz.getQuiz().getPolicy().name()).getIconResId();
    }

}
