/*
 * A base fragment that turns values from a clock source into snackbars and ties Rx subscriptions
 * to its view. In onViewCreated it subscribes to eventSource and registers that subscription
 * through addDisposable. onDestroyView clears the shared container, so each new view starts with
 * fresh subscriptions. Snackbars appear only when the concrete fragment also implements
 * SnackbarHost. onStop closes the soft keyboard.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import org.lorberix.compass.R
import org.lorberix.mobility.base.ui.extensions.showSnackbar

abstract class BaseFragment : Fragment() {

    /**
     * BaseViewModel implements ClockSource, so a subclass can return its view model here to route
     * that model's events to the snackbar handler.
     */
    open val eventSource: ClockSource = ClockSource.DefaultClockSource.INSTANCE

    private val service: ServerTimeSync by inject()

    /**
     * clear() disposes the members but leaves the container open, so it can be reused by the next
     * view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscriptions are released with the view that added them, before the base class tears it down.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // if keyboard is showing, lets close it before leaving this fragment
        val activity = requireActivity()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.takeIf { imm -> imm.isAcceptingText }
            ?.apply { hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // eventSource is read when the view is created, so an override takes effect here. Values
        // that are neither Int nor String are dropped. So is every value when the fragment is not
        // a SnackbarHost.
        addDisposable(eventSource.getClock().subscribe { that ->
            if (this is SnackbarHost) {
                when (that) {
                    is Int -> coordinator.showSnackbar(null, that)
                    is String -> Snackbar.make(coordinator, that, Snackbar.LENGTH_LONG).apply {
                        setAction(context.getString(R.string.dismiss)) { dismiss() }
                        setActionTextColor(ContextCompat.getColor(context, R.color.white))
                        setBackgroundTint(ContextCompat.getColor(context, R.color.toastBackground))
                        setTextColor(ContextCompat.getColor(context, R.color.toastText))
                        // The message text may wrap to four lines before it is cut off.
                        this.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 4
                    }.show()
                }
            }
        })
    }

    internal fun addDisposable(disposable: Disposable): Boolean {
        // The unlocked check is a fast path. The check is repeated under the lock so that a
        // container disposed between the two checks still disposes the incoming subscription.
        // Returns whether it was added.
        if (disposables.isDisposed) {
            disposable.dispose()
            return false
        } else synchronized(disposables) {
            return when {
                disposables.isDisposed -> {
                    disposable.dispose()
                    false
                }
                else -> disposables.add(disposable)
            }
        }
    }
}
