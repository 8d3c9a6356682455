/*
 * Turns signals into single-answer questions. getQuestions gathers the manoeuvre,
 * reduced-visibility sound and main distress signals into one list, shuffles it and takes the
 * first count of them, or all if there are fewer. Each question is titled by the string resource
 * named after its signal's label, takes its difficulty from that signal, and holds one correct
 * SignalAnswer for it.
 */
package calribex;

import app.ui.AppUtils;

import android.app.Activity;

import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quiz.Question;
import answer.SignalAnswer;
import signal.Signal;

/**
 * Questions portant chacune sur un signal, avec une seule réponse (valide).
 */
public final class ShuffledSignalSource implements QuestionSource
{
    private final Activity activity;
    private final String packageName;

    /** Nombre de signaux à tirer */
    private final int count;

    private final List<Question> questions;

    public ShuffledSignalSource(Activity pActivity, String pPackageName, int pCount)
    {
        activity = pActivity;
        packageName = pPackageName;
        count = pCount;
        questions = new ArrayList<>();
    }

    @Override
    public List<Question> getQuestions()
    {
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when getQuestions runs again.
        questions.clear();
        // Construction de la liste de signaux.
        ArrayList<Signal> signals = new ArrayList<>();
        Collections.addAll(signals, SignalDeManoeuvreEnum.getSignauxManoeuvre());
        Collections.addAll(signals, SignalSonoreParVisibiliteReduiteEnum.valuesExcludingSignalAppropriate());
        Collections.addAll(signals, SignalDeDetresseEnum.getSignauxPrincipaux());
        // Shuffling before the cut makes the first questionCount entries a random pick; count 5
        // from 20 signals gives 5 random signals.
        Collections.shuffle(signals);

        // Constuction de la liste de questions.
        int questionCount = Math.min(signals.size(), count);
        for (int i = 0; i < questionCount; ++i)
        {
            Signal s = signals.get(i);
            // Question
            Question question = new Question(AppUtils.getStringResourceId(activity, s.getLabel(), packageName));
            // Difficulté
            question.setDifficulty(s);

            // Réponses
            SignalAnswer answer = new SignalAnswer(true, s);
            question.addAnswer(answer);

            questions.add(question);
        }

        return questions;
    }

}
