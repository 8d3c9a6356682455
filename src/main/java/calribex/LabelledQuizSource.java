package calribex;

import app.ui.AppUtils;

import android.app.Activity;
import android.util.Log;

import com.xf.sig.R;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import quiz.Question;
import answer.ResourceAnswer;
import signal.Signal;

/**
 * Les réponses proposées sont identiques aux intitulés des signaux.
 */
public final class LabelledQuizSource implements QuestionSource
{

    private final Activity activity;
    private final String packageName;
    private final int count;
    private final List<Question> questions;

    public LabelledQuizSource(Activity pActivity, String pPackageName, int pCount)
    {
        activity = pActivity;
        packageName = pPackageName;
        this.count = pCount;
        questions = new ArrayList<>();
    }

    @Override
    public List<Question> getQuestions()
    {
        // Construction de la liste de signaux.
        ArrayList<Signal> signals = new ArrayList<>();
        Collections.addAll(signals, SignalDeManoeuvreEnum.getSignauxManoeuvre());
        Collections.addAll(signals, SignalSonoreParVisibiliteReduiteEnum.valuesExcludingSignalAppropriate());
        Collections.addAll(signals, SignalDeDetresseEnum.getSignauxPrincipaux());
        // This is shuffled once per call. The first questionCount signals are asked, and the rest
        // supply the wrong answers.
        Collections.shuffle(signals);

        // Constuction de la liste de questions.
        int questionCount = Math.min(signals.size(), count);

        Log.i(TAG, "questionCount=" + questionCount);
        
        Random random = new Random();

        questions.clear();

        for (int i = 0; i < questionCount; ++i)
        {
            Signal s = signals.get(i);

            // Réponses

            // Réponse valide
            List answers = new ArrayList<>();
            // The correct label goes in first, and its sound and title are recorded so no wrong
            // answer repeats them.
            answers.add(new ResourceAnswer(true, AppUtils.getStringResourceId(activity, s.getLabel(), packageName)));

            // Les sons et intitulés déjà utilisés. Les réponses ont un son et
            // un intitulé uniques.
            Set<String> codes = new HashSet<>();
            codes.add(s.getSuffix());
            Set<String> stringResourceNames = new HashSet<>();
            stringResourceNames.add(s.getLabel());

            List<Signal> pool = QuestionSource.wrongAnswerPool(signals, questionCount, random);
            for (Signal attempt_signal : pool)
            {
                String attempt_title_resource = attempt_signal.getLabel();
                // A repeated sound or title would show two matching choices, so either one rejects
                // the pick.
                if (answers.size() < 4 && !codes.contains(attempt_signal.getSuffix()) && !stringResourceNames.contains(attempt_title_resource))
                {
                    codes.add(attempt_signal.getSuffix());
                    stringResourceNames.add(attempt_title_resource);

                    answers.add(new ResourceAnswer(false, AppUtils.getStringResourceId(activity, attempt_title_resource, packageName)));
                }
            }
            // The correct one plus up to three wrong ones; the shuffle moves the correct one.
            Collections.shuffle(answers);

            // Question (même intitulé pour tous les signaux)
            Question question = new Question(R.string.sig_quiz_sound_question, answers);
            // Difficulté
            question.setDifficulty(s);

            questions.add(question);
        }

        return questions;
    }

    private static final String TAG = LabelledQuizSource.class.getSimpleName();

    public static final class Companion
    {
    }

    public static final Companion companion = new Companion();

}
