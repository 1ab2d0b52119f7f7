/*
 * Declares PageLoader and PresenterSource, two interfaces with no members, usable only as types.
 */
package component

// Bare types named by app.tv.page.PageComponents.
interface PageLoader

interface PresenterSource
