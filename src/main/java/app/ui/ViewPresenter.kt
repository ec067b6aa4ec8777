package app.ui

import android.view.View
import io.reactivex.rxjava3.core.Observable

/**
 * The host activity's toolbar, as the fragments drive it.
 */
interface ViewPresenter {

    /** Clicks on the toolbar's menu items. */
    fun menuClicks(): Observable<View>

    fun show(
        color: Int,
        title: String,
        nextVisibility: Int,
        previousVisibility: Int,
        printVisibility: Int = View.GONE
    )
}
