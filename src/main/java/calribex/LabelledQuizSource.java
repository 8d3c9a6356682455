package calribex;

import app.ui.AppUtils;

import android.app.Activity;
import android.util.Log;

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

        for (int i = 0; i < questionCount; ++i)
        {
            Signal s = signals.get(i);

            // Réponses

            int attempt_index;

            // Réponse valide
            List answers = new ArrayList<>();
            // The correct label goes in first, and its code and title are recorded so no wrong
            // answer repeats them.
            answers.add(new ResourceAnswer(true, AppUtils.getStringResourceId(activity, s.getLabel(), packageName)));

            // Les codes et intitulés déjà utilisés. Les réponses ont un code et
            // un intitulé uniques.
            Set<String> codes = new HashSet<>();
            codes.add(s.getCode());
            Set<String> stringResourceNames = new HashSet<>();
            stringResourceNames.add(s.getLabel());

            // Tant qu'il n'y a pas assez de réponses invalides
            while (true)
            {
                // The index is random in [0, signals.size()). Indices below questionCount are
                // skipped so wrong answers come only from signals not asked. With 20 signals and 5
                // questions, only indices 5 to 19 qualify.
                attempt_index = (int) (random.nextFloat() * signals.size());
                if (attempt_index < questionCount)
                {
                    continue;
                }

                Signal attempt_signal = signals.get(attempt_index);
                String attempt_code = attempt_signal.getCode();
                String attempt_title_resource = attempt_signal.getLabel();
                // A repeated code or title would show two matching choices, so either one rejects
                // the pick.
                if (codes.contains(attempt_code) || stringResourceNames.contains(attempt_title_resource))
                {
                    continue; // code ou intitulé déjà utilisé
                }
                else
                {
                    codes.add(attempt_code);
                    stringResourceNames.add(attempt_title_resource);

                    answers.add(new ResourceAnswer(false, AppUtils.getStringResourceId(activity, attempt_title_resource, packageName)));
                }

                // Stops at four answers, the correct one plus three wrong ones. The shuffle moves
                // the correct one.
                if (answers.size() >= 4)
                {
                    Collections.shuffle(answers);
                    break;
                }
            }

            // Question (même intitulé pour tous les signaux)
            Question question = new Question(2131886815, answers);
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
