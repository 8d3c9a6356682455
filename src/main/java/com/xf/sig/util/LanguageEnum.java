/*
 * Defines a fixed set of languages, each pairing a Locale with a string of characters and three
 * Android resource ids: a color, a drawable and a string. resolve picks an entry from a language
 * code, then falls back to a Locale, then to EN, and it hands its first step to findByLanguage.
 * Both lookups walk values() in declaration order and compare against Locale.getLanguage() with
 * case-sensitive equals. So the first entry with a matching code wins. The enum holds no state
 * beyond its constants, which are built once when the enum class initializes.
 */
package com.xf.sig.util;

import androidx.annotation.Keep;

import com.xf.sig.R;

import java.util.Locale;

/**
 * Both lookups return the first match in this order, and each constant below uses a distinct
 * language code, so any code maps to at most one constant.
 */
public enum LanguageEnum {

    @Keep EN(new Locale("en"), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|." , R.color.lang_en, R.drawable.flag_en, R.string.lang_en), //en
    /**
     * ES and PT put two extra chars before the letter run and also repeat the symbol run. So
     * characters can hold the same char more than once, and code reading it should not assume each
     * char appears only once.
     */
    @Keep ES(new Locale("es"), "\u00d1\u00f1abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|. `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en extra
            "|."
            , R.color.lang_es, R.drawable.flag_es, R.string.lang_es), // es
    /**
     * FR carries the repeated symbol run and then appends its own run after the closing "|.", so
     * its extra chars sit at the end of the string rather than the start.
     */
    @Keep FR(new Locale("fr"), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|. `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en extra
            "|." +
            "\u00c0\u00c2\u00c6\u00c8\u00c9\u00ca\u00cb\u00ce\u00cf\u00d4\u0152\u00d9\u00db\u00dc\u0178\u00c7\u00e0\u00e2\u00e6\u00e8\u00e9\u00ea\u00eb\u00ee\u00ef\u00f4\u0153\u00f9\u00fb", // Only for FR
            R.color.lang_fr, R.drawable.flag_fr, R.string.lang_fr), //fr
    @Keep IT(new Locale("it"), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|. `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en extra
            "|." , R.color.lang_it, R.drawable.flag_it, R.string.lang_it), //it
    /**
     * DE appends its own chars directly after the second "|." with no separator, ending the string
     * there.
     */
    @Keep DE(new Locale("de"), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|. `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en extra
            "|.\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df" // Only for DE
            , R.color.lang_de, R.drawable.flag_de, R.string.lang_de),//de
    @Keep PT(new Locale("pt"), "\u00d1\u00f1abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|. `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en extra
            "|." , R.color.lang_pt, R.drawable.flag_pt, R.string.lang_pt), //pt
    /**
     * IN is built from new Locale("in"). Matching compares against whatever getLanguage() returns
     * for that Locale, so a caller's code must equal that value exactly to select this entry.
     */
    @Keep IN(new Locale("in"), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|."
            , R.color.lang_in, R.drawable.flag_in, R.string.lang_in),// id
    /**
     * RU and the entries after it put their own script runs first, then append the shared Latin
     * letters and the single symbol run.
     */
    @Keep RU(new Locale("ru"),
            "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u0456\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c" + // ru part 01
            "\u0463\u044d\u044e\u044f\u0473\u0475\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u0406\u041a\u041b\u041c\u041d\u041e\u041f" + // ru part 02
            "\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u0462\u042d\u042e\u042f\u0472\u0474" + // ru part 03
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|.", R.color.lang_ru, R.drawable.flag_ru, R.string.lang_ru),// ru
    @Keep AR(new Locale("ar"), // Arabic
            "\u0623\u0627\u0628\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641" +     // ar part 01
            "\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u064a" +                   // ar part 02
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|."
            , R.color.lang_ar, R.drawable.flag_ar, R.string.lang_ar), // ar
    /**
     * ZH has one long run of escapes ahead of the same shared Latin and symbol tail used by RU and
     * AR.
     */
    @Keep ZH(new Locale("zh"), // chinese
            "\u554a\u7231\u5b89\u6697\u6309\u516b\u628a\u7238\u5427\u767d\u767e\u62dc\u73ed\u822c\u677f\u534a\u529e\u5e2e\u5305\u4fdd\u62b1\u62a5\u7206\u676f\u5317\u88ab\u80cc\u5907\u672c\u9f3b\u6bd4\u7b14\u907f\u5fc5\u8fb9\u4fbf\u904d\u8fa8\u53d8\u6807\u8868\u522b\u75c5\u5e76\u8865\u4e0d\u90e8\u5e03\u6b65\u624d\u6750\u91c7\u5f69\u83dc\u53c2\u8349\u5c42\u66fe\u8336\u5bdf\u67e5\u5dee\u4ea7\u957f\u5e38\u573a\u5382\u5531\u8f66\u5f7b\u79f0\u6210\u57ce\u627f\u7a0b\u5403\u51b2\u866b\u51fa\u521d\u9664\u695a\u5904\u5ddd\u7a7f\u4f20\u8239\u7a97\u5e8a\u521b\u6625\u8bcd\u6b64\u6b21\u4ece\u6751\u5b58\u9519\u7b54\u8fbe\u6253\u5927\u5e26\u5f85\u4ee3\u5355\u4f46\u6de1\u86cb\u5f53\u515a\u5bfc\u5230\u9053\u7684\u5f97\u706f\u7b49\u4f4e\u5e95\u5730\u7b2c\u5f1f\u70b9\u5178\u7535\u5e97\u6389\u8c03\u4e01\u5b9a\u51ac\u4e1c\u61c2\u52a8\u90fd\u8bfb\u72ec\u5ea6\u77ed\u65ad\u6bb5\u5bf9\u961f\u591a\u6735\u8eb2\u997f\u513f\u800c\u8033\u4e8c\u53d1\u4e4f\u6cd5\u53cd\u996d\u8303\u65b9\u623f\u9632\u8bbf\u653e\u975e\u98de\u8d39\u5206\u575f\u4efd\u98ce\u5c01\u592b\u670d\u798f\u5e9c\u7236\u526f\u590d\u5bcc\u5987\u8be5\u6539\u6982\u6562\u611f\u5e72\u521a\u94a2\u9ad8\u641e\u544a\u54e5\u6b4c\u9769\u9694\u683c\u4e2a\u7ed9\u8ddf\u6839\u66f4\u5de5\u516c\u529f\u5171\u72d7\u591f\u6784\u59d1\u53e4\u9aa8\u6545\u987e\u56fa\u74dc\u522e\u6302\u602a\u5173\u89c2\u5b98\u9986\u7ba1\u60ef\u5149\u5e7f\u89c4\u9b3c\u8d35\u56fd\u679c\u8fc7\u8fd8\u5b69\u6d77\u5bb3\u542b\u6c49\u597d\u53f7\u559d\u6cb3\u548c\u4f55\u5408\u9ed1\u5f88\u6068\u7ea2\u540e\u5019\u547c\u5ffd\u4e4e\u6e56\u80e1\u864e\u6237\u4e92\u62a4\u82b1\u534e\u5212\u753b\u5316\u8bdd\u6000\u574f\u6b22\u73af\u6362\u9ec4\u56de\u4f1a\u5a5a\u6d3b\u706b\u6216\u8d27\u83b7\u673a\u9e21\u79ef\u57fa\u6781\u53ca\u96c6\u7ea7\u6025\u51e0\u5df1\u5bc4\u7ee7\u9645\u8bb0\u6d4e\u7eaa\u6280\u8ba1\u5b63\u5bb6\u52a0\u5047\u67b6\u4ef7\u95f4\u7b80\u89c1\u5efa\u5065\u4ef6\u6c5f\u5c06\u8bb2\u4ea4\u997a\u811a\u89d2\u53eb\u6559\u8f83\u63a5\u8857\u9636\u7ed3\u8282\u89e3\u59d0\u4ecb\u754c\u4eca\u91d1\u65a4\u4ec5\u7d27\u8fd1\u8fdb\u5c3d\u4eac\u7ecf\u7cbe\u775b\u666f\u9759\u5883\u7a76\u4e5d\u9152\u4e45\u5c31\u65e7\u6551\u5c45\u5c40\u4e3e\u53e5\u5177\u636e\u5267\u62d2\u89c9\u7edd\u51b3\u519b\u5f00\u770b\u5eb7\u8003\u9760\u79d1\u53ef\u8bfe\u523b\u5ba2\u80af\u7a7a\u5b54\u53e3\u82e6\u54ed\u5feb\u7b77\u5757\u51b5\u56f0\u62c9\u6765\u6d6a\u52b3\u8001\u4e50\u4e86\u7d2f\u7c7b\u51b7\u79bb\u674e\u91cc\u7406\u793c\u7acb\u4e3d\u5229\u5386\u529b\u4f8b\u8fde\u8054\u8138\u7ec3\u51c9\u4e24\u8f86\u4eae\u91cf\u8c05\u7597\u6599\u70c8\u6797\u96f6\u3007\u9886\u53e6\u7559\u6d41\u516d\u9f99\u697c\u8def\u65c5\u7eff\u8651\u8bba\u843d\u5988\u9a6c\u5417\u4e70\u5356\u6ee1\u6162\u5fd9\u6bdb\u4e48\u6ca1\u7f8e\u6bcf\u95e8\u4eec\u731b\u68a6\u8ff7\u7c73\u5bc6\u9762\u6c11\u540d\u660e\u547d\u67d0\u6bcd\u6728\u76ee\u62ff\u54ea\u90a3\u7537\u5357\u96be\u8111\u95f9\u5462\u5185\u80fd\u4f60\u5e74\u5ff5\u5a18\u9e1f\u60a8\u725b\u519c\u5f04\u6012\u5973\u6696\u6015\u6392\u6d3e\u5224\u65c1\u8dd1\u57f9\u670b\u76ae\u7bc7\u7247\u7968\u54c1\u5e73\u8bc4\u6f02\u7834\u666e\u4e03\u671f\u9a91\u5176\u5947\u9f50\u8d77\u6c14\u6c7d\u5668\u5343\u524d\u94b1\u5f3a\u5899\u6865\u5de7\u5207\u4e14\u4eb2\u8f7b\u9752\u6e05\u60c5\u8bf7\u5e86\u7a77\u79cb\u6c42\u7403\u533a\u53d6\u53bb\u8da3\u5168\u7f3a\u5374\u786e\u7136\u8ba9\u6270\u70ed\u4eba\u8ba4\u4efb\u65e5\u5bb9\u8089\u5982\u5165\u4e09\u8272\u6740\u5c71\u5584\u5546\u4f24\u4e0a\u5c11\u7ecd\u86c7\u8bbe\u793e\u8c01\u8eab\u6df1\u4ec0\u795e\u751a\u751f\u58f0\u5347\u7701\u5e08\u8bd7\u5341\u65f6\u8bc6\u5b9e\u98df\u59cb\u4f7f\u53f2\u662f\u4e8b\u5e02\u5ba4\u793a\u4f3c\u89c6\u9002\u5f0f\u58eb\u8bd5\u4e16\u52bf\u6536\u624b\u5b88\u9996\u53d7\u4e66\u8212\u719f\u6570\u672f\u6811\u53cc\u6c34\u7761\u987a\u8bf4\u601d\u53f8\u79c1\u6b7b\u56db\u9001\u8bc9\u7b97\u867d\u968f\u5c81\u788e\u6240\u7d22\u4ed6\u5979\u5b83\u53f0\u592a\u6001\u8c08\u7279\u75bc\u63d0\u9898\u4f53\u66ff\u5929\u7530\u6761\u94c1\u542c\u633a\u505c\u901a\u540c\u7edf\u5934\u7a81\u56fe\u571f\u56e2\u63a8\u6258\u5916\u5b8c\u73a9\u665a\u7897\u4e07\u738b\u5f80\u5fd8\u671b\u4e3a\u56f4\u59d4\u4f4d\u536b\u5473\u6e29\u6587\u95fb\u95ee\u6211\u5c4b\u65e0\u4e94\u5348\u6b66\u821e\u7269\u52a1\u897f\u606f\u5e0c\u6790\u4e60\u559c\u6d17\u7ec6\u7cfb\u4e0b\u5413\u590f\u5148\u9c9c\u663e\u73b0\u7ebf\u9650\u9999\u4e61\u76f8\u60f3\u54cd\u8c61\u5411\u50cf\u9879\u6d88\u5c0f\u6821\u7b11\u6548\u4e9b\u978b\u5199\u8c22\u65b0\u5fc3\u4fe1\u661f\u884c\u5f62\u9192\u59d3\u5174\u5e78\u6027\u4f11\u4fee\u9700\u8bb8\u7eed\u9009\u5b66\u96ea\u8840\u5bfb\u7259\u5440\u8a00\u7814\u989c\u773c\u6f14\u9a8c\u9633\u7f8a\u517b\u6837\u8981\u836f\u7237\u4e5f\u591c\u53f6\u4e1a\u4e00\u533b\u8863\u4f9d\u7591\u4ee5\u5df2\u610f\u4e49\u827a\u5fc6\u6613\u8bae\u56e0\u97f3\u9634\u5370\u5e94\u82f1\u5f71\u786c\u6620\u7528\u4f18\u7531\u6cb9\u6709\u53cb\u53c8\u53f3\u9c7c\u4e8e\u8bed\u96e8\u4e0e\u9047\u80b2\u6b32\u5143\u56ed\u539f\u5458\u56ed\u8fdc\u9662\u613f\u7ea6\u6708\u8d8a\u4e91\u8fd0\u6742\u5728\u518d\u54b1\u65e9\u9020\u5219\u600e\u589e\u5c55\u7ad9\u5f20\u4e08\u7ae0\u62db\u627e\u7167\u8005\u8fd9\u7740\u771f\u8bca\u6b63\u6574\u653f\u8bc1\u77e5\u4e4b\u652f\u7ec7\u76f4\u804c\u503c\u53ea\u6307\u7eb8\u6b62\u81f3\u5236\u6cbb\u81f4\u5fd7\u4e2d\u949f\u7ec8\u79cd\u91cd\u4f17\u5468\u6d32\u5dde\u7af9\u4e3b\u4f4f\u795d\u6ce8\u8457\u52a9\u4e13\u8f6c\u5e84\u88c5\u58ee\u51c6\u8d44\u5b50\u4ed4\u5b57\u81ea\u603b\u8d70\u79df\u65cf\u8db3\u7ec4\u5634\u6700\u6628\u5de6\u4f5c\u505a\u5750\u5ea7" +
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // A-Z a-z
            "\u00e9\u00e8 `1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/\u2577" + // en
            "|.",
            R.color.lang_zh, R.drawable.flag_zh, R.string.lang_zh); // zh

    /**
     * Only the constructor assigns this; getLocale returns this same instance, and the lookups
     * read its language part alone.
     */
    private Locale locale;
    public final String characters;
    /**
     * Despite its name, this receives the R.color value, because the constructor stores its first
     * int argument here.
     */
    public final int labelResId;
    public final int flagResId;
    public final int titleResId;

    /**
     * The three ints arrive as color, drawable, string and land in labelResId, flagResId,
     * titleResId in that order. All are plain ints, so swapping two ids in a constant would still
     * compile and silently point at the wrong resource type.
     */
    LanguageEnum(Locale locale, String characters, int labelId, int flagId, int titleId) {
        this.locale = locale;
        this.characters = characters;
        this.labelResId = labelId;
        this.flagResId = flagId;
        this.titleResId = titleId;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * 优先取 languageCode 对应的语言，如果没取到，再取 locale 对应的语言，如果还没有，取英语
     */
    public static LanguageEnum resolve(String languageCode, Locale locale) {
        // Passing null as the default makes null mean "no match", which lets the Locale fallback
        // run. A null or unknown languageCode also ends up here, since String.equals(null) is
        // false. Example: resolve("de", null) returns DE at this step, before the locale is ever
        // checked.
        LanguageEnum enFirst = findByLanguage(languageCode, null);
        if (enFirst != null) {
            return enFirst;
        }
        // The guard keeps locale.getLanguage() below from throwing on a null Locale. resolve(null,
        // null) therefore returns EN here.
        if (locale == null) {
            return EN;
        }
        // Only the language part is compared, so country and variant are ignored. Example:
        // resolve("xx", Locale.CANADA_FRENCH) gets null from findByLanguage; the locale is
        // non-null, so the loop reaches FR because its getLanguage() is "fr".
        LanguageEnum[] values = LanguageEnum.values();
        for (int i = 0, n = values.length; i < n; ++i) {
            LanguageEnum item = values[i];
            if (item.getLocale().getLanguage().equals(locale.getLanguage())) {
                return item;
            }
        }
        // EN is the last fallback, so resolve never returns null, whatever its inputs.
        return EN;
    }

    /**
     * 根据 language code 返回语言，没有匹配时返回 defaultValue
     *
     * @param language Language code
     */
    public static LanguageEnum findByLanguage(String language, LanguageEnum defaultValue) {
        // The scan is linear over all constants. Locale stores its language in lowercase, and
        // equals is case-sensitive. So "de" selects DE, but "DE" or "de-DE" match nothing and
        // yield defaultValue.
        LanguageEnum[] values = LanguageEnum.values();
        for (int i = 0, n = values.length; i < n; ++i) {
            LanguageEnum item = values[i];
            if (item.getLocale().getLanguage().equals(language)) {
                return item;
            }
        }

        // defaultValue is returned as given, including null. Callers such as resolve rely on that
        // null to detect a miss.
        return defaultValue;
    }

}
