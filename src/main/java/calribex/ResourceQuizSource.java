/*
 * Builds four-choice questions from string resources named by a prefix. getQuestions looks up
 * <prefix>_1, <prefix>_2 and so on until a lookup gives no positive id, and passes each name it
 * finds to buildQuestion. buildQuestion reads the four answer resources under that name, marks the
 * first as correct and shuffles them. The full list is then shuffled and cut to at most count
 * questions.
 */
package calribex;

import app.ui.AppUtils;

import android.app.Activity;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quiz.Question;
import answer.ResourceAnswer;

public final class ResourceQuizSource implements QuestionSource
{
    private final Activity activity;
    private final String packageName;
    private final String questionPrefix;

    private final List<Question> questions;
    
    /** Nombre maximal de questions */
    private final int count;

    /**
     * @param pQuestionResourcePrefix Préfixe des noms de ressources des questions
     */
    public ResourceQuizSource(Activity pActivity, String pPackageName, String pQuestionResourcePrefix, int pCount)
    {
        activity = pActivity;
        packageName = pPackageName;
        questionPrefix = pQuestionResourcePrefix;
        
        count = pCount;

        questions = new ArrayList<>();
    }
    
    // <prefixe> : intitulé de la question
    //  <prefixe>_1 .. <prefixe>_4 : réponses, la première étant la bonne
    
    private Question buildQuestion(String pQuestionPrefix)
    {
        List answers = new ArrayList<>();
        
        // i runs from 1 to 4, so each question always has exactly four answers, and i == 1 flags
        // only <name>_1 as right; for q_3 the right answer is q_3_1.
        for(int i = 1; i < 5; i++)
        {
            String name = (pQuestionPrefix + "_" + i);
            answers.add(new ResourceAnswer(i == 1, AppUtils.getStringResourceId(activity, name, packageName)));
        }

        // The flags are set before shuffling, so the right answer leaves the first position but
        // keeps its flag.
        Collections.shuffle(answers);
        
        Question q = new Question(AppUtils.getStringResourceId(activity, pQuestionPrefix, packageName), answers);

        return q; 
        
    }
    
    private static final String TAG = ResourceQuizSource.class.getSimpleName();
    
    @Override
    public List<Question> getQuestions()
    {
        // Questions <prefixe>_1, <prefixe>_2, ... jusqu'à la première ressource absente
        List<Question> questions = new ArrayList<>();
        
        // There is no upper bound: only the first id of zero or less stops the loop, so with q_1,
        // q_2 and q_4 present the list ends at q_2.
        for(int i = 1;;i++)
        {
            String qn = questionPrefix + "_" + i; 
            
            int qid = AppUtils.getStringResourceId(activity, qn, packageName);

            if(SigApplication.DEBUG)Log.i(TAG, "Reading question " + qn + " : " + qid);
            
            if(qid <= 0)
            {
                break;
            }
            
            questions.add(buildQuestion(qn));
        }

        
        Collections.shuffle(questions);
        
        // With fewer questions than count, for example 3 found and count 10, all 3 are returned as
        // a subList view of the list built here.
        return questions.subList(0, Math.min(questions.size(), count));
    }
    
    public static final class Companion
    {
    }
    
    public static final Companion companion = new Companion();
    
}
