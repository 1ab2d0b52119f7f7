/*
 * Groups the model, presenter source and loader that a page needs.
 */
package app.tv.page

import component.PageLoader
import component.PresenterSource
import model.PageModel

interface PageComponents {
    val model: PageModel
    val presenterSelector: PresenterSource
    val loader: PageLoader
}
