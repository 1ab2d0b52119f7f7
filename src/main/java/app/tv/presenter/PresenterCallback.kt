/*
 * One-method interface that receives a Leanback Presenter through onPresenterBound.
 */
package app.tv.presenter

import androidx.leanback.widget.Presenter

interface PresenterCallback {
    fun onPresenterBound(view: Presenter)
}
