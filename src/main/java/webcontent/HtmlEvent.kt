package webcontent

/** What an insights web-content screen (promotions, an insight's HTML detail) sends to its view model. */
interface HtmlEvent
