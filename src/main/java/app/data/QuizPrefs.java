/*
 * Keeps app settings and quiz progress in one private SharedPreferences file. Most settings are
 * mirrored in public static fields. loadPreferences copies stored values into the fields and
 * savePreferences writes them back, so in-memory changes persist only after a save. Best scores
 * are stored under the bare quiz code, while saved contexts and histories use a PrefKey prefix
 * followed by that code. Every write goes through apply, which updates the in-memory preferences
 * at once and writes to disk in the background.
 */
package app.data;

import quiz.QuizContext;

import android.content.Context;
import android.content.SharedPreferences;

import com.xf.sig.SigApplication;
import com.xf.sig.quiz.QuizEnum;
import com.xf.sig.util.LanguageEnum;

public abstract class QuizPrefs {
    /**
     * The file name is taken from the application's log prefix, so changing that prefix points
     * every read and write at a different file.
     */
    public static final String PREFS_NAME = SigApplication.logPrefix;

    public static int appStartCount;
    public static String languageCode;

    /**
     * Passes LanguageEnum.EN as the fallback argument when looking up the current languageCode.
     */
    public static LanguageEnum getLanguage2() {
        return LanguageEnum.findByLanguage(languageCode, LanguageEnum.EN);
    }

    public static boolean dayEnabled = false;
    public static boolean htpsDismissed = false;
    public static boolean seaAtNightDismissed = false;
    public static boolean sceneEnabled = true;
    public static boolean tagEnabled = true;
    public static boolean settingsEnabled = false;
    public static boolean waveEnabled = true;
    public static boolean aisEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean quizMigrated = false;
    public static boolean appRated = false;
    public static boolean hintCardDismissed = false;
    public static boolean showIllustrations = true;
    /**
     * Starts at 0 here, but loadPreferences uses -1 when nothing is stored, so the value differs
     * before and after the first load.
     */
    public static int cardIndex;
    public static float soundPlayRate = 1.0F;

    /**
     * Removes only the best score, stored under the bare quiz code. The saved context and history
     * use prefixed keys and are kept.
     */
    public static void resetQuiz(QuizEnum quizEnum) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(quizEnum.getCode());
        editor.apply();
    }

    public static void resetQuizContext(QuizEnum quizEnum) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key is the context prefix plus the quiz code, so code "x" gives "quizz.context.x".
        editor.remove(PrefKey.QUIZZ_CONTEXT.key + quizEnum.getCode());
        editor.apply();
    }

    /**
     * Loads the stored context at its saved position and deletes it once it is on its last question
     * or at 100 percent progress. Otherwise it is left as is.
     */
    public static void clearIfCompleted(QuizEnum quizEnum) {
        QuizContext quizContext = QuizContext.loadSaved(quizEnum);
        if (quizContext != null && (quizContext.isLastQuestion() || quizContext.getProgressPercent() == 100)) {
            resetQuizContext(quizEnum);
        }
    }

    public static void resetQuizHistory(QuizEnum quizEnum) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(PrefKey.QUIZZ_HISTORY.key + quizEnum.getCode());
        editor.apply();
    }

    /**
     * Returns 0 when no score has been saved for this quiz.
     */
    public static int getQuizScore(QuizEnum quizEnum) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getInt(quizEnum.getCode(), 0);
    }

    public static boolean isArabic() {
        // Requires loadPreferences to have run first. languageCode starts null, and calling equals
        // on null throws.
        return languageCode.equals(LanguageEnum.AR.getLocale().getLanguage());
    }

    /**
     * Each missing key falls back to its default. "?" marks an unset language, and the search
     * quota starts at SigApplication.logLimit.
     */
    public static void loadPreferences() {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        showIllustrations = sp.getBoolean(PrefKey.SHOW_ILLUSTRATIONS.key, true);
        htpsDismissed = sp.getBoolean(PrefKey.HTPS_DISMISSED.key, false);
        seaAtNightDismissed = sp.getBoolean(PrefKey.SEAATNIGHT_DISMISSED.key, false);
        sceneEnabled = sp.getBoolean(PrefKey.SCENE_ENABLED.key, true);
        tagEnabled = sp.getBoolean(PrefKey.TAG_ENABLED.key, true);
        dayEnabled = sp.getBoolean(PrefKey.DAY_ENABLED.key, false);
        waveEnabled = sp.getBoolean(PrefKey.WAVE_ENABLED.key, true);
        aisEnabled = sp.getBoolean(PrefKey.AIS_ENABLED.key, true);
        quizMigrated = sp.getBoolean(PrefKey.QUIZ_MIGRATED.key, false);
        soundEnabled = sp.getBoolean(PrefKey.SOUND_ENABLED.key, true);
        appRated = sp.getBoolean(PrefKey.APP_RATED.key, false);
        settingsEnabled = sp.getBoolean(PrefKey.SETTINGS_ENABLED.key, false);
        appStartCount = sp.getInt(PrefKey.APP_START_COUNT.key, 0);
        languageCode = sp.getString(PrefKey.APP_LANGUAGE_CODE.key, "?");
        searchQuota = sp.getInt(PrefKey.SEARCH_QUOTA.key, SigApplication.logLimit);
        cardIndex = sp.getInt(PrefKey.CARD_INDEX.key, -1);
        hintCardDismissed = sp.getBoolean(PrefKey.HINT_CARD_DISMISSED.key, false);
        soundPlayRate = sp.getFloat(PrefKey.SOUND_PLAY_RATE.key, 1.0F);
    }

    /**
     * Loaded and saved with the other settings, and reset to SigApplication.logLimit by
     * resetPreferences.
     */
    public static int searchQuota;

    /**
     * Always returns a new context for the quiz. When nothing is stored, parseQuestions receives
     * null.
     */
    public static QuizContext loadQuizContext(QuizEnum quizEnum) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        QuizContext quizContext = new QuizContext(quizEnum);
        quizContext.setQuestions(QuizContext.parseQuestions(sp.getString(PrefKey.QUIZZ_CONTEXT.key + quizEnum.getCode(), null)));
        return quizContext;
    }

    /**
     * Clears every key, including scores, histories and saved quiz contexts, then writes defaults
     * back. Keys not rewritten here, such as show.illustrations and quiz.migrated, fall back to
     * loadPreferences' defaults. The static fields are untouched, so call loadPreferences
     * afterwards. A savePreferences call before that would write the old in-memory values back.
     */
    public static void resetPreferences() {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(PrefKey.HTPS_DISMISSED.key, false);
        editor.putBoolean(PrefKey.SEAATNIGHT_DISMISSED.key, false);
        editor.putBoolean(PrefKey.SCENE_ENABLED.key, true);
        editor.putBoolean(PrefKey.DAY_ENABLED.key, false);
        editor.putBoolean(PrefKey.WAVE_ENABLED.key, true);
        editor.putBoolean(PrefKey.AIS_ENABLED.key, true);
        editor.putBoolean(PrefKey.SOUND_ENABLED.key, true);
        editor.putBoolean(PrefKey.APP_RATED.key, false);
        editor.putInt(PrefKey.APP_START_COUNT.key, 0);
        editor.putString(PrefKey.APP_LANGUAGE_CODE.key, "?");
        editor.putInt(PrefKey.SEARCH_QUOTA.key, SigApplication.logLimit);
        editor.putInt(PrefKey.CARD_INDEX.key, -1);
        editor.putBoolean(PrefKey.HINT_CARD_DISMISSED.key, false);
        editor.putFloat(PrefKey.SOUND_PLAY_RATE.key, 1.0F);
        editor.apply();
    }

    /**
     * Writes each field that loadPreferences reads, so the two methods must change together when a
     * setting is added.
     */
    public static void savePreferences() {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PrefKey.SHOW_ILLUSTRATIONS.key, showIllustrations);
        editor.putBoolean(PrefKey.HTPS_DISMISSED.key, htpsDismissed);
        editor.putBoolean(PrefKey.SEAATNIGHT_DISMISSED.key, seaAtNightDismissed);
        editor.putBoolean(PrefKey.SCENE_ENABLED.key, sceneEnabled);
        editor.putBoolean(PrefKey.TAG_ENABLED.key, tagEnabled);
        editor.putBoolean(PrefKey.DAY_ENABLED.key, dayEnabled);
        editor.putBoolean(PrefKey.WAVE_ENABLED.key, waveEnabled);
        editor.putBoolean(PrefKey.AIS_ENABLED.key, aisEnabled);
        editor.putBoolean(PrefKey.SETTINGS_ENABLED.key, settingsEnabled);
        editor.putBoolean(PrefKey.QUIZ_MIGRATED.key, quizMigrated);
        editor.putBoolean(PrefKey.SOUND_ENABLED.key, soundEnabled);
        editor.putBoolean(PrefKey.APP_RATED.key, appRated);
        editor.putInt(PrefKey.APP_START_COUNT.key, appStartCount);
        editor.putString(PrefKey.APP_LANGUAGE_CODE.key, languageCode);
        editor.putInt(PrefKey.SEARCH_QUOTA.key, searchQuota);
        editor.putInt(PrefKey.CARD_INDEX.key, cardIndex);
        editor.putBoolean(PrefKey.HINT_CARD_DISMISSED.key, hintCardDismissed);
        editor.putFloat(PrefKey.SOUND_PLAY_RATE.key, soundPlayRate);
        editor.apply();
    }

    /**
     * Keeps only the best score. With 70 stored, saving 60 does nothing and saving 85 replaces it.
     */
    public static void saveQuizScore(QuizEnum quizEnum, int score) {
        int oldScore = getQuizScore(quizEnum);
        if (score > oldScore) {
            SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(quizEnum.getCode(), score);
            editor.apply();
        }
    }

    public static void saveQuizContext(QuizContext quizContext) {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Uses the same prefix-plus-code key that loadQuizContext and resetQuizContext use, so the
        // three methods address one entry per quiz.
        editor.putString(PrefKey.QUIZZ_CONTEXT.key + quizContext.getQuiz().getCode(), quizContext.serialize());
        editor.apply();
    }

    /**
     * Builds an HTML list with one item per stored key, for example "<ul><li>a=1</li></ul>". An
     * empty file gives "<ul></ul>".
     */
    public static String dumpPreferences() {
        SharedPreferences sp = SigApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String s = "<ul>";
        for (String key : sp.getAll().keySet()) {
            s += "<li>" + key + "=" + sp.getAll().get(key) + "</li>";
        }
        s += "</ul>";
        return s;
    }

    /**
     * Key names in the preferences file. QUIZZ_CONTEXT and QUIZZ_HISTORY end with a dot because a
     * quiz code is appended. Changing a value leaves data stored under the old key unread.
     */
    enum PrefKey {
        QUIZZ_CONTEXT("quizz.context."),
        QUIZZ_HISTORY("quizz.history."),
        HTPS_DISMISSED("htps.dismissed"),
        SEAATNIGHT_DISMISSED("sea.at.night.dismissed"),
        SCENE_ENABLED("scene.enabled"),
        TAG_ENABLED("tag.enabled"),
        SETTINGS_ENABLED("settings.enabled"),
        DAY_ENABLED("day.enabled"),
        QUIZ_MIGRATED("quiz.migrated"),
        WAVE_ENABLED("wave.enabled"),
        APP_RATED("app.rated"),
        APP_START_COUNT("app.start.count"),
        APP_LANGUAGE_CODE("app.language.code"),
        SEARCH_QUOTA("search.quota"),
        SOUND_PLAY_RATE("sound.play.rate"),
        CARD_INDEX("card.index"),
        HINT_CARD_DISMISSED("hint.card.dismissed"),
        AIS_ENABLED("ais.enabled"),
        SOUND_ENABLED("sound.enabled"),
        RULE_SOURCES("rule.sources"),
        SHOW_ILLUSTRATIONS("show.illustrations");

        final String key;

        PrefKey(String key) {
            this.key = key;
        }
    }
}
