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
        questions.clear();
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

            // Réponse valide
            List answers = new ArrayList<>();
            SignalAnswer correctAnswer = new SignalAnswer(true, s);
            // The asked signal's sound and title are recorded first so no wrong answer repeats them.
            answers.add(correctAnswer);

            // Les sons et intitulés déjà utilisés. Les réponses ont un son et un intitulé uniques.
            Set<String> codes = new HashSet<>();
            codes.add(s.getSuffix());
            codes.add(s.getLabel());

            List<Signal> pool = QuestionSource.wrongAnswerPool(signals, questionCount, random);
            for (Signal attempt_signal : pool)
            {
                // A repeated sound or title would give two right choices.
                if (answers.size() < 4 && !codes.contains(attempt_signal.getSuffix()) && !codes.contains(attempt_signal.getLabel()))
                {
                    codes.add(attempt_signal.getSuffix());
                    codes.add(attempt_signal.getLabel());
                    answers.add(new SignalAnswer(false, attempt_signal));
                }
            }
            // The correct signal and up to three wrong ones are shuffled so the correct position
            // varies.
            Collections.shuffle(answers);

            // Question
            Question question = new Question(AppUtils.getStringResourceId(activity, s.getLabel(), packageName), answers);
            // Difficulté
            question.setDifficulty(s);

            questions.add(question);
        }

        return questions;
    }

}
