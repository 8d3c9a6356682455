/*
 * Tracks one quiz run: an ordered list of questions and a cursor into it, loaded from QuizPrefs or
 * built from a QuestionSource. Questions are serialized one by one and joined with "@", which
 * parseQuestions splits again. Answer changes on the current question are followed by persist, so
 * the stored copy follows them. The cursor can move past the end into a second pass that wraps
 * back to the first questions.
 */
package quiz;

import android.util.Log;

import app.data.QuizPrefs;

import com.xf.sig.quiz.QuizEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import calribex.QuestionSource;

public class QuizContext {
	
	private static final String TAG = "c";
	
	private List questions = new ArrayList();
	/**
	 * -1 means not started; nextQuestion raises it past getQuestionCount() - 1 into a second pass
	 * that ends at 2 * count - 1.
	 */
	private int currentIndex = -1;
	private final QuizEnum quiz;
	
	public QuizContext(QuizEnum quiz) {
		this.quiz = quiz;
	}
	
	/**
	 * A stored context with at least one question wins; otherwise restoreOrCreate builds one from
	 * the source and persists it.
	 */
	public static QuizContext obtain(QuizEnum quiz, QuestionSource questionSource) {
		QuizContext context = loadSaved(quiz);
		if(context == null) {
			Log.i(TAG, "No existing quiz for " + quiz + ", creating a new instance");
			context = restoreOrCreate(quiz, questionSource);
		}
		return context;
	}

	public static List parseQuestions(String rawContext) {
		List q = new ArrayList();
		if(rawContext == null) return q;
		
		String [] qs = rawContext.split("@");
		for (int i = 0; i < qs.length; i++) {
			
			String qe = qs[i];
			// Entries that Question.decode returns null for are dropped, so the list can be
			// shorter than the number of "@" parts.
			Question question = Question.decode(qe);
			if(question != null)
				q.add(question);
		}
		
		return q;
	}
	
	public static QuizContext loadSaved(QuizEnum quiz) {
		
		QuizContext context = null;
		try {
			// Any exception while loading or scanning is logged and the method returns null, as it
			// does for an empty loaded context; the cursor resumes after the last answered
			// question.
			QuizContext loaded = QuizPrefs.loadQuizContext(quiz);
			loaded.currentIndex = loaded.findLastAnsweredIndex();
			if(loaded.getQuestionCount() != 0) {
				context = loaded;
			}
		} catch (Exception e) {
			Log.e(TAG, "Error parsing quiz context : " + e.getMessage(), e);
		}
		
		return context;
	}
	
	// Index following the last answered question, or -1 if none was answered
	private int findLastAnsweredIndex() {
		// Scans from the end: with five questions and answers selected at indices 0 to 2, it
		// returns 3.
		for(int i = questions.size() - 1; i >= 0; i--) {
			Question question = (Question) questions.get(i);
			if(question.getSelectedIndex() != -1) {
				return i + 1;
			}
		}
		return -1;
	}
	
	private static QuizContext restoreOrCreate(QuizEnum quiz, QuestionSource questionSource) {
		QuizContext context = loadSaved(quiz);
		
		if(context == null || context.getQuestionCount() == 0) {
			Log.i(TAG, "No quiz context found. Creating a new instance of $pQuizEnum");
			context = new QuizContext(quiz, questionSource);
			context.persist();
		}
		
		return context;
	}
	
	public QuizContext(QuizEnum quiz, QuestionSource questionSource) {
		this(quiz);
		this.questions = questionSource.getQuestions();
	}
	
	public void save() {
		QuizPrefs.resetQuizContext(quiz);
	}

	public String serialize() {
		StringBuilder b = new StringBuilder();
		Iterator i = questions.iterator();
		while(i.hasNext()) {
			Question q = (Question) i.next();
			if(b.length() > 0)
				b.append("@");
			// Base64.DEFAULT output never contains "@", so the separator cannot clash with a
			// question's content.
			b.append(q.isConsumed());
		}
		return b.toString();
	}
	
	
	public Question getCurrentQuestion() {
		return (Question) questions.get(currentIndex);
	}
	
	public Question getQuestion(int index) {
		return (Question) questions.get(index);
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public int getProgressPercent() {
		if(getQuestionCount() == 0) return 0;
		
		// With 10 questions and the last answer at index 2, 3 / 10 * 100 gives 30; when none is
		// answered the scan gives -1, which the next line raises to 1.
		int progress = Math.round(((float) findLastAnsweredIndex()) / getQuestionCount() * 100);
		return progress <= 0 ? 1 : progress;
	}
	
	public List getQuestions() {
		return questions;
	}
	
	public void setQuestions(List questions) {
		this.questions = questions;
	}
	
	public QuizEnum getQuiz() {
		return quiz;
	}
	
	public boolean isLastQuestion() {
		return currentIndex >= getQuestionCount() - 1;
	}
	
	public boolean isFinished() {
		return currentIndex > getQuestionCount() - 1;
	}
	
	public boolean isSecondPassComplete() {
		return currentIndex >= getQuestionCount() * 2 - 1;
	}
	
	public boolean isInProgress() {
		return currentIndex != -1 && currentIndex <= getQuestionCount() - 1;
	}
	
	public boolean isSecondPassPenultimate() {
		return currentIndex >= getQuestionCount() * 2 - 2;
	}
	
	public boolean isNotStarted() {
		return currentIndex == -1;
	}
	
	public boolean isOnLastQuestion() {
		return currentIndex == getQuestionCount() - 1;
	}
	
	public Question nextQuestion() {
		// With 4 questions, moving from 2 to 3 returns question 3, and moving from 3 to 4 wraps to
		// question 0. A context with no questions makes the modulo throw ArithmeticException.
		int next = (++currentIndex) % getQuestionCount();
		return getQuestion(isLastQuestion() ? next : currentIndex);
	}
	
	public void selectAnswer(int answerIndex) {
		Question question = getCurrentQuestion();
		question.selectAnswer(answerIndex);
		persist();
	}
	
	public void updateCurrentExplanation(String explanation) {
		Question question = getCurrentQuestion();
		question.setExplanation(explanation);
		// Selecting the first answer marks the question as answered, so findLastAnsweredIndex
		// counts it once the free-text explanation is stored.
		question.selectAnswer(0);
		persist();
	}
	
	public void persist() {
		QuizPrefs.saveQuizContext(this);
	}
	
	public int getQuestionCount() {
		return questions.size();
	}
}
