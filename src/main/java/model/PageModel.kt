package model

// A bare type named by app.tv.page.PageComponents.
interface PageModel
