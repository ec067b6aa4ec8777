/*
 * Abstract binding for one question row, holding the answers group, the number and text views, and
 * the question that the subclass renders into them.
 */
package compass.databinding;

import android.view.View;

import org.lorberix.compass.api.Question;

public abstract class QuestionBindingBase extends androidx.databinding.ViewDataBinding {

	public final android.widget.RadioGroup answers;
	public final android.widget.TextView questionNumber;
	public final android.widget.TextView questionText;

	/**
	 * Set through setVariable in the subclass and read when executeBindings runs.
	 */
	public Question question;

	public QuestionBindingBase(Object bindingComponent,
								  View root, int localFieldCount, android.widget.RadioGroup answers,
								  android.widget.TextView questionNumber,
								  android.widget.TextView questionText) {
		super(bindingComponent, root, localFieldCount);
		this.answers = answers;
		this.questionNumber = questionNumber;
		this.questionText = questionText;
	}

}
