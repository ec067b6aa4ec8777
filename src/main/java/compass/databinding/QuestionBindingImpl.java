/*
 * Renders a question's order and text into the row's two text views. setVariable stores the
 * question and sets bit 0x1, invalidateAll sets 0x2, and executeBindings snapshots and clears the
 * bits under the lock, then rewrites both views when either bit was set.
 */
package compass.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import org.lorberix.compass.BR;
import org.lorberix.compass.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuestionBindingImpl extends QuestionBindingBase {

	public static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Only the answers group is found by id; slots 0 to 2 are located by mapBindings from
		// tags, which the constructor then clears.
		sViewsWithIds.put(R.id.answers, 3);
	}

	public long dirtyFlags = -1;

	public QuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private QuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.RadioGroup) bindings[3],
				(android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		this.questionNumber.setTag(null);
		this.questionText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The field is copied once so the whole pass uses one question even if setVariable runs
		// meanwhile.
		org.lorberix.compass.api.Question question = this.question;
		java.lang.String questionTextValue = null;
		int questionQuestionNumber = 0;
		java.lang.String questionQuestionNumberJavaLangObjectNull = null;

		if ((dirtyFlags & 0x3L) != 0) {

			// With a null question the text stays null and the order stays 0, so the number view
			// shows "0.".
			if (question != null) {
				// read question.text
				questionTextValue = question.getText();
				// read question.questionNumber
				questionQuestionNumber = question.getOrder();
			}

			// read {question.questionNumber}.
			questionQuestionNumberJavaLangObjectNull = "" + questionQuestionNumber + ".";
		}
		// An order of 7 becomes "7."; the concatenated string is never null, while the text value
		// can be.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.questionNumber, questionQuestionNumberJavaLangObjectNull);
			TextViewBindingAdapter.setText(this.questionText, questionTextValue);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The question is a plain field, not an observed one, so only setVariable triggers a
		// rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// question is the only accepted variable. It is stored and a rebind is requested.
		if (BR.question == variableId) {
			this.question = (org.lorberix.compass.api.Question) variable;
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(BR.question);
			requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

}
