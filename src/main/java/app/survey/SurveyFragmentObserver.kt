/*
 * Routes LiveData emissions to a SurveyFragment's views, and kind picks how each value is read.
 * With kind 0 the value is a loading flag. With any other kind it is a Survey whose questions go
 * to the list adapter.
 */
package app.survey

import androidx.lifecycle.Observer
import me.emmano.adapt.ModelAdapter
import org.lorberix.compass.api.Question
import org.lorberix.compass.api.Survey
import org.lorberix.compass.survey.SurveyFragment

class SurveyFragmentObserver(
    @JvmField val fragment: SurveyFragment,
    @JvmField val kind: Int
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val isLoading = t as Boolean
                // While loading the flipper shows child 0, and once loading ends it shows child 1.
                fragment.binding?.flipper?.displayedChild = if (isLoading) {
                    0
                } else {
                    1
                }
            }
            else -> {
                val survey = t as Survey
                (fragment.binding?.listView?.adapter as ModelAdapter<Question>)
                    .submitList(survey.questions)
            }
        }
    }
}
