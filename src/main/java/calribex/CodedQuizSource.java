package calribex;

import app.ui.AppUtils;

import android.app.Activity;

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
import answer.SignalAnswer;
import signal.Signal;

/**
 * Questions ayant 4 propositions correspondant aux signes
 */
public final class CodedQuizSource implements QuestionSource
{

    private final Activity activity;
    private final String packageName;
    /** Nombre de questions */
    private final int count;
    private final List<Question> questions;

    public CodedQuizSource(Activity pActivity, String pPackageName, int pCount)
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
        // This is shuffled once. The first questionCount signals become questions, and the rest
        // form the pool of wrong answers.
        Collections.shuffle(signals);

        // Constuction de la liste de questions.
        int questionCount = Math.min(signals.size(), count);

        Random random = new Random();

        for (int i = 0; i < questionCount; ++i)
        {
            Signal s = signals.get(i);

            // Réponses

            int attempt_index;

            // Réponse valide
            List answers = new ArrayList<>();
            SignalAnswer correctAnswer = new SignalAnswer(true, s);
            // The asked signal's code is recorded first so no wrong answer repeats it.
            answers.add(correctAnswer);

            // Les codes déjà utilisés. Les réponses ont un code unique.
            Set<String> codes = new HashSet<>();
            codes.add(s.getCode());

            // Tant qu'il n'y a pas assez de réponses invalides
            while (true)
            {
                // The index is random in [0, signals.size()). Indices under questionCount are
                // skipped so wrong answers are never signals asked in this quiz. With 20 signals
                // and 5 questions, only indices 5 to 19 qualify.
                attempt_index = (int) (random.nextFloat() * signals.size());
                if (attempt_index < questionCount)
                {
                    continue;
                }

                Signal attempt_signal = signals.get(attempt_index);
                String attempt_code = attempt_signal.getCode();
                // Only codes are compared, so two wrong answers may share a title but never a
                // code.
                if (codes.contains(attempt_code))
                {
                    continue; // réponse déjà utilisée
                }
                else
                {
                    codes.add(attempt_code);
                    answers.add(new SignalAnswer(false, attempt_signal));
                }

                // Four answers, the correct signal and three wrong ones with distinct codes, are
                // shuffled so the correct position varies.
                if (answers.size() >= 4)
                {
                    Collections.shuffle(answers);
                    break;
                }
            }

            // Question
            Question question = new Question(AppUtils.getStringResourceId(activity, s.getLabel(), packageName), answers);
            // Difficulté
            question.setDifficulty(s);

            questions.add(question);
        }

        return questions;
    }

}
